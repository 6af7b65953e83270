package com.selravik.product.reviews.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * A class holds and exposes a response from the Ratings&Reviews server when querying get reviews
 * request, so these fields are exists only when response exists and parsed by Gson.
 */
public class ProductReviews {
    /**
     * JSON keys for instance variables to be used later by Gson parser
     */
    @SerializedName("AvailableFilters")
    private List<AvailableModifier> mAvailableFilters;
    @SerializedName("AvailableSorting")
    private List<AvailableModifier> mAvailableSorting;
    @SerializedName("Reviews")
    private List<Review> mReviews;
    @SerializedName("Offset")
    private int mOffset;
    /**
     * Absent int keys leave these fields at 0, so a missing "TotalResults" reads the same as zero
     * results.
     */
    @SerializedName("TotalResults")
    private int mTotalResult;

    /**
     * @return list of filter objects which are currently available for the requested reviews
     */
    public List<AvailableModifier> getAvailableFilters() {
        // Missing lists come back as an immutable empty list, and adding to it throws
        // UnsupportedOperationException. A parsed list is returned directly, so changes to it show
        // up here.
        return mAvailableFilters == null ? Collections.emptyList() : mAvailableFilters;
    }

    /**
     * @return list of {@link AvailableModifier} objects describing the available sorting options
     */
    public List<AvailableModifier> getAvailableSorting() {
        return mAvailableSorting == null ? Collections.emptyList() : mAvailableSorting;
    }

    /**
     * @return the offset which we started requesting reviews from
     */
    public int getOffset() {
        // 0 both when "Offset" is absent and when the page starts at the first review.
        return mOffset;
    }

    /**
     * @return list of {@link Review} objects that returned by Ratings&Reviews server
     */
    public List<Review> getReviews() {
        return mReviews == null ? Collections.emptyList() : mReviews;
    }

    /**
     * @return the total number of reviews that returned by Ratings&Reviews server
     */
    public int getTotalResult() {
        return mTotalResult;
    }

}
