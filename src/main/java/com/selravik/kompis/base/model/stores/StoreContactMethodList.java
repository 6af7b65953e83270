package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Contact methods (phone, e-mail, fax) of a store.
 */
public class StoreContactMethodList implements Serializable {

    @SerializedName("StoreContactMethod")
    private List<StoreContactMethod> mStoreContactMethod;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<StoreContactMethod> getStoreContactMethod() {
        return mStoreContactMethod == null ? Collections.<StoreContactMethod>emptyList() : mStoreContactMethod;
    }

    @Override
    public String toString() {
        return "StoreContactMethodList [mStoreContactMethod=" + mStoreContactMethod + "]";
    }
}
