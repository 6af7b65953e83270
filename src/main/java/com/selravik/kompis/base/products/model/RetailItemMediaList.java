package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Media (videos) of a retail item.
 */
public class RetailItemMediaList implements Serializable {

    @SerializedName("RetailItemMedia")
    private List<RetailItemMedia> mRetailItemMedia;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemMedia> getRetailItemMedia() {
        return mRetailItemMedia == null ? Collections.<RetailItemMedia>emptyList() : mRetailItemMedia;
    }

    @Override
    public String toString() {
        return "RetailItemMediaList [mRetailItemMedia=" + mRetailItemMedia + "]";
    }
}
