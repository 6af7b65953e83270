/*
 * Holds a product listing response: a product count, sort alternatives, available filters and
 * per-item retail data, each read from its JSON key.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.sort.model.SortList;

import java.util.Collections;
import java.util.List;

public class ProductListing {

    /**
     * Accepts either ProductCount or totalProductCount; if the JSON has both, Gson keeps the last
     * one it reads, and a missing count stays 0.
     */
    @SerializedName(value = "ProductCount", alternate = "totalProductCount")
    private int mProductCount;
    @SerializedName("SortAlternativeList")
    private SortList mSortList;
    @SerializedName("AvailableFilters")
    private AvailableFilters mAvailablefilters;
    @SerializedName("RetailItemComm")
    private List<RetailItemCommunication> mRetailItemComm;

    public List<RetailItemCommunication> getRetailItemComm() {
        // A null list becomes an immutable empty list, so callers can iterate without a null
        // check, but add or remove on that result throws UnsupportedOperationException.
        return (null == mRetailItemComm) ? Collections.emptyList() : mRetailItemComm;
    }

    /**
     * Unlike getRetailItemComm, returns null as it is when the key was missing.
     */
    public AvailableFilters getAvailableFilters() {
        return mAvailablefilters;
    }

    public int getProductCount() {
        return mProductCount;
    }

    public SortList getSortList() {
        return mSortList;
    }

    /**
     * The only setter here, so filters can be replaced after parsing while the other fields come
     * only from JSON.
     */
    public void setAvailableFilters(AvailableFilters mAvailablefilters) {
        this.mAvailablefilters = mAvailablefilters;
    }

}
