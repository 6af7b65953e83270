/*
 * Wraps the list of store references that Gson reads under the StoreRef key.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreRefList implements Serializable {

    private static final long serialVersionUID = -5527720046923479427L;

    @SerializedName("StoreRef")
    private ArrayList<StoreRef> mStoreRef;

    @Override
    public String toString() {
        return "StoreRefList [mStoreRef=" + this.mStoreRef + "]";
    }

    public void setStoreRef(List<StoreRef> storeRefList) {
        // Copies the given list into a new ArrayList, so later changes to the caller's list do not
        // reach this object; a null argument throws NullPointerException.
        this.mStoreRef = new ArrayList<>(storeRefList);
    }

    public ArrayList<StoreRef> getStoreRef() {
        return this.mStoreRef;
    }

}
