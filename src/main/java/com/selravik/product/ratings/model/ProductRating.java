package com.selravik.product.ratings.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rating summary of one product: its average, the average as text, and how many reviews it
 * has.
 */
public class ProductRating {

    @SerializedName("averageOverallRating")
    @Expose
    private float mAverageOverallRating;

    @SerializedName("displayValue")
    @Expose
    private String mDisplayValue;

    @SerializedName("totalReviewCount")
    @Expose
    private int mTotalReviewCount;

    /**
     * A rating known without a request, for example from the extras of the ratings screen.
     */
    public ProductRating(final float averageOverallRating, final String displayValue, final int totalReviewCount) {
        mAverageOverallRating = averageOverallRating;
        mDisplayValue = displayValue;
        mTotalReviewCount = totalReviewCount;
    }

    public float getAverageOverallRating() {
        return mAverageOverallRating;
    }

    public String getDisplayValue() {
        return mDisplayValue;
    }

    public int getTotalReviewCount() {
        return mTotalReviewCount;
    }
}
