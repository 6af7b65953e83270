package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Model class containing retail item fee list.
 */
public class RetailItemFeeList implements Serializable {

    @SerializedName("RetailItemFee")
    private List<RetailItemFee> mRetailItemFee;

    public RetailItemFeeList() {
        // Intentionally empty
    }

    /**
     * Returns mRetailItemFee value
     *
     * @return List<RetailItemFee>
     */
    public List<RetailItemFee> getRetailItemFee() {
        // Returns null when the JSON had no RetailItemFee key, unlike the list getters that fall
        // back to an empty value.
        return mRetailItemFee;
    }

    @Override
    public String toString() {
        return "RetailItemFeeList [" + "mRetailItemFee=" + mRetailItemFee + "]";
    }
}
