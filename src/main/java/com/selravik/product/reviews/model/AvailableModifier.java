package com.selravik.product.reviews.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A class representing Filter objects that returned as list with {@link ProductReviews} objects
 *
 * @see ProductReviews
 */
public class AvailableModifier {
    /**
     * JSON keys for instance variables to be used later by parser
     */
    @SerializedName("Key")
    private String mKey;
    @SerializedName("Label")
    private String mLabel;
    @SerializedName("Values")
    private List<FilterValues> mValues;

    /**
     * Get the values under Key, the values is a list as the Key may have more than one value
     * under it
     *
     * @return list of {@link FilterValues FilterValues} objects
     */
    public List<FilterValues> getValues() {
        // Gson leaves the field null when "Values" is absent. The empty fallback list is
        // immutable, and when values exist the parsed list itself is returned.
        return mValues == null ? Collections.emptyList() : mValues;
    }

    /**
     * Get Key under AvailableFilters and AvailableSorting
     *
     * @return the Key name for an object, an empty string if it doesn't exist
     */
    public String getKey() {
        // A missing key and an empty key both come back as "", so callers cannot tell them apart.
        return mKey == null ? "" : mKey;
    }

    /**
     * Get the caption for Key object
     *
     * @return string represents object caption, empty string if it doesn't exist
     */
    public String getLabel() {
        return mLabel == null ? "" : mLabel;
    }
}
