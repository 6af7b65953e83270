/*
 * Holds a Gson-read list of retail item communications for local offers, with available filters, a
 * last-update time and a store number. getLocalOfferRICList supplies an empty-list fallback when
 * the list is missing. copy builds a new instance that points at the same filters and list.
 * getPersistableId returns a fixed key for the object.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.Persistable;

import java.util.Collections;
import java.util.List;

public class LocalOfferProductsResponse implements Persistable {

    @SerializedName("AvailableFilters")
    AvailableFilters mAvailableFilters;

    @Expose
    @SerializedName("LastUpdateTime")
    private long mLastUpdatedTime;

    @SerializedName("RetailItemComm")
    List<LocalOfferRetailItemCommunication> mLocalOfferRICList;

    /**
     * Has no JSON key annotation; setStoreNo and copy write it.
     */
    private String mStoreNo;

    public List<LocalOfferRetailItemCommunication> getLocalOfferRICList() {
        // Passes the field to JavaUtil.safeValue with Collections.emptyList, an immutable empty
        // list, as the fallback.
        return JavaUtil.safeValue(mLocalOfferRICList, Collections.<LocalOfferRetailItemCommunication>emptyList());
    }

    /**
     * Shallow: the copy shares the same AvailableFilters and list objects, so changing the list
     * through one instance shows through the other. The long and String values are carried over as
     * they are.
     */
    public LocalOfferProductsResponse copy() {
        LocalOfferProductsResponse localOfferResponse = new LocalOfferProductsResponse();
        localOfferResponse.setAvailableFilters(mAvailableFilters);
        localOfferResponse.setStoreNo(mStoreNo);
        localOfferResponse.setLastUpdatedTime(mLastUpdatedTime);
        localOfferResponse.setLocalOfferRICList(mLocalOfferRICList);
        return localOfferResponse;
    }

    /**
     * Private, so within this class only copy uses it.
     */
    private void setAvailableFilters(AvailableFilters mAvailableFilters) {
        this.mAvailableFilters = mAvailableFilters;
    }

    public AvailableFilters getAvailableFilters() {
        return mAvailableFilters;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    @Override
    public String getPersistableId() {
        // Returns the same ID for every instance, whatever its store number.
        return "LOCAL_OFFER_PRODUCTS";
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.mLastUpdatedTime = lastUpdatedTime;
    }

    public void setLocalOfferRICList(List<LocalOfferRetailItemCommunication> localOfferRICList) {
        this.mLocalOfferRICList = localOfferRICList;
    }

    public void setStoreNo(String storeNo) {
        this.mStoreNo = storeNo;
    }

}
