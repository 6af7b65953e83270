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
