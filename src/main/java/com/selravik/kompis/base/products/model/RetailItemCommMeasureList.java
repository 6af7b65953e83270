package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Measures of a retail item.
 */
public class RetailItemCommMeasureList implements Serializable {

    @SerializedName("RetailItemCommMeasure")
    private List<RetailItemCommMeasure> mRetailItemCommMeasure;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommMeasure> getRetailItemCommMeasure() {
        return mRetailItemCommMeasure == null ? Collections.<RetailItemCommMeasure>emptyList() : mRetailItemCommMeasure;
    }

    @Override
    public String toString() {
        return "RetailItemCommMeasureList [mRetailItemCommMeasure=" + mRetailItemCommMeasure + "]";
    }
}
