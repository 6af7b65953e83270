package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class containing retail item environment text detail.
 */
public class RetailItemEnvironmentText implements Serializable {

    @SerializedName("EnvironmentText")
    private String mEnvironmentText;

    /**
     * The sort number is text, so direct comparison orders "10" before "9". Parse it first for
     * numeric order.
     */
    @SerializedName("SortNo")
    private String mSortNo;

    public RetailItemEnvironmentText() {
        // Intentionally empty
    }

    /**
     * Returns mEnvironmentText value
     *
     * @return String
     */
    public String getEnvironmentText() {
        return mEnvironmentText;
    }

    /**
     * Returns mSortNo value
     *
     * @return String
     */
    public String getSortNo() {
        return mSortNo;
    }

    @Override
    public String toString() {
        return "RetailItemEnvironmentText [" + "mEnvironmentText=" + mEnvironmentText + ", mSortNo=" + mSortNo + "]";
    }
}
