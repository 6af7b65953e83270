package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Child items (packages) of a retail item.
 */
public class RetailItemCommChildList implements Serializable {

    @SerializedName("RetailItemCommChild")
    private List<RetailItemCommChild> mRetailItemCommChild;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommChild> getRetailItemCommChild() {
        return mRetailItemCommChild == null ? Collections.<RetailItemCommChild>emptyList() : mRetailItemCommChild;
    }

    @Override
    public String toString() {
        return "RetailItemCommChildList [mRetailItemCommChild=" + mRetailItemCommChild + "]";
    }
}
