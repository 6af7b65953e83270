package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Images of a retail item.
 */
public class RetailItemImageList implements Serializable {

    @SerializedName("RetailItemImage")
    private List<RetailItemImage> mRetailItemImage;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemImage> getRetailItemImage() {
        return mRetailItemImage == null ? Collections.<RetailItemImage>emptyList() : mRetailItemImage;
    }

    @Override
    public String toString() {
        return "RetailItemImageList [mRetailItemImage=" + mRetailItemImage + "]";
    }
}
