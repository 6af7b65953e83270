/*
 * Holds store offers and available filters read by Gson, with a store number and last-update time
 * set through setters. getPersistableId gives it a fixed ID distinct from the products response.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.util.ArrayList;
import java.util.List;

public class LocalOfferResponse implements Persistable {

    @SerializedName("AvailableFilters")
    AvailableFilters mAvailableFilters;

    private long mLastUpdatedTime;

    private String mStoreNo;

    /**
     * Starts as an empty ArrayList, so getStoreOfferList returns an empty list, not null, when the
     * key is absent.
     */
    @SerializedName("StoreOfferList")
    List<StoreOffer> mStoreOfferList = new ArrayList<>();

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    @Override
    public String getPersistableId() {
        return "LOCAL_OFFER";
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public List<StoreOffer> getStoreOfferList() {
        // Returns the field itself, so callers that change the list change this object's contents.
        return mStoreOfferList;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.mLastUpdatedTime = lastUpdatedTime;
    }

    public void setStoreNo(String storeNo) {
        this.mStoreNo = storeNo;
    }

}
