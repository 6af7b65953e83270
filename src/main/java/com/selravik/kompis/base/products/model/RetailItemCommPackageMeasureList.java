package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Package measures of a retail item.
 */
public class RetailItemCommPackageMeasureList implements Serializable {

    @SerializedName("RetailItemCommPackageMeasure")
    private List<RetailItemCommPackageMeasure> mRetailItemCommPackageMeasure;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommPackageMeasure> getRetailItemCommPackageMeasure() {
        return mRetailItemCommPackageMeasure == null ? Collections.<RetailItemCommPackageMeasure>emptyList() : mRetailItemCommPackageMeasure;
    }

    @Override
    public String toString() {
        return "RetailItemCommPackageMeasureList [mRetailItemCommPackageMeasure=" + mRetailItemCommPackageMeasure + "]";
    }
}
