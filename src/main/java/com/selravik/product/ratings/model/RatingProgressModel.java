package com.selravik.product.ratings.model;

/**
 * One bar of the ratings summary: its caption, how far it is filled out of its maximum, and the
 * value written next to it.
 */
public class RatingProgressModel {

    private final String mTitle;
    private final int mProgress;
    private final int mMax;
    private final String mValue;

    public RatingProgressModel(final String title, final int progress, final int max, final String value) {
        mTitle = title;
        mProgress = progress;
        mMax = max;
        mValue = value;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    public String getValue() {
        return mValue;
    }
}
