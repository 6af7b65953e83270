package com.selravik.product.reviews.model;

import com.google.gson.annotations.SerializedName;

/**
 * A class represents Filter Values objects nested under AvailableFilters objects
 *
 * @see AvailableModifier
 * @see ProductReviews
 */
public class FilterValues {
    /**
     * Json keys for class variables
     */
    @SerializedName("Label")
    private String mLabel;
    @SerializedName("Title")
    private String mTitle;
    @SerializedName("Value")
    private String mValue;

    /**
     * @return Label of the filter value, empty string if it doesn't exist
     */
    public String getLabel() {
        // All three getters turn a missing JSON value into "". They never return null, but absent
        // and empty look the same.
        return mLabel == null ? "" : mLabel;
    }

    /**
     * @return Title of the filter value, empty string if it doesn't exist
     */
    public String getTitle() {
        return mTitle == null ? "" : mTitle;
    }

    /**
     * @return Value of the filter value, empty string if it doesn't exist
     */
    public String getValue() {
        return mValue == null ? "" : mValue;
    }
}
