/*
 * Models one environment entry from the product JSON: a product type text, a sort number kept as a
 * string, and a list of environment texts. The getter for that list never returns null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Model class containing retail item customer environment detail.
 */
public class RetailItemCustomerEnvironment implements Serializable {

    @SerializedName("ProductTypeText")
    private String mProductTypeText;

    @SerializedName("SortNo")
    private String mSortNo;

    @SerializedName("RetailItemEnvironmentTextList")
    private List<RetailItemEnvironmentText> mRetailItemEnvironmentTextList;

    public RetailItemCustomerEnvironment() {
        // Intentionally empty
    }

    /**
     * @return RetailItemEnvironmentTextList
     */
    public List<RetailItemEnvironmentText> getRetailItemEnvironmentTextList() {
        // When the key is absent, the shared immutable empty list comes back. Callers can iterate
        // it without a null check, but adding to it throws UnsupportedOperationException.
        return mRetailItemEnvironmentTextList == null ? Collections.<RetailItemEnvironmentText>emptyList() : mRetailItemEnvironmentTextList;
    }

    /**
     * Returns mProductTypeText value
     *
     * @return String
     */
    public String getProductTypeText() {
        return mProductTypeText;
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
        return "RetailItemCustomerEnvironment [" + "mProductTypeText=" + mProductTypeText + ", mSortNo=" + mSortNo + ", mRetailItemEnvironmentTextList=" +
                mRetailItemEnvironmentTextList + "]";
    }
}
