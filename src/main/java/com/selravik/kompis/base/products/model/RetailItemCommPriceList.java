package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Prices of a retail item.
 */
public class RetailItemCommPriceList implements Serializable {

    @SerializedName("RetailItemCommPrice")
    private List<RetailItemCommPrice> mRetailItemCommPrice;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommPrice> getRetailItemCommPrice() {
        return mRetailItemCommPrice == null ? Collections.<RetailItemCommPrice>emptyList() : mRetailItemCommPrice;
    }

    @Override
    public String toString() {
        return "RetailItemCommPriceList [mRetailItemCommPrice=" + mRetailItemCommPrice + "]";
    }
}
