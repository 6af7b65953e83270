package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Good-to-know texts of a retail item.
 */
public class RetailItemGoodToKnowList implements Serializable {

    @SerializedName("RetailItemGoodToKnow")
    private List<RetailItemGoodToKnow> mRetailItemGoodToKnow;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemGoodToKnow> getRetailItemGoodToKnow() {
        return mRetailItemGoodToKnow == null ? Collections.<RetailItemGoodToKnow>emptyList() : mRetailItemGoodToKnow;
    }

    @Override
    public String toString() {
        return "RetailItemGoodToKnowList [mRetailItemGoodToKnow=" + mRetailItemGoodToKnow + "]";
    }
}
