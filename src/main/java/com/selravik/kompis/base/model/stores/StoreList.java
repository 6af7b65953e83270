package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The store list of a country and language, as returned by the store service.
 */
public class StoreList implements Serializable {

    @SerializedName("StoreRefList")
    private StoreRefList mStoreRefList;

    /**
     * Null when the response had no StoreRefList key.
     */
    public StoreRefList getStoreRefList() {
        return mStoreRefList;
    }

    @Override
    public String toString() {
        return "StoreList [mStoreRefList=" + mStoreRefList + "]";
    }
}
