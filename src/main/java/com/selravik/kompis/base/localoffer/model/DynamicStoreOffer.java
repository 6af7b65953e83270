/*
 * Gson-mapped holder of the StorePriceList key. The getter returns null when the key was absent,
 * and toString shows the nested list.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The prices of a store offer.
 */
public class DynamicStoreOffer implements Serializable {

    @SerializedName("StorePriceList")
    private StorePriceList mStorePriceList;

    public StorePriceList getStorePriceList() {
        return mStorePriceList;
    }

    @Override
    public String toString() {
        return "DynamicStoreOffer [mStorePriceList=" + mStorePriceList + "]";
    }
}
