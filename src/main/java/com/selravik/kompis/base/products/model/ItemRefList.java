package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Item references of a selection criteria value.
 */
public class ItemRefList implements Serializable {

    @SerializedName("ItemRef")
    private List<ItemRef> mItemRef;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<ItemRef> getItemRefList() {
        return mItemRef == null ? Collections.<ItemRef>emptyList() : mItemRef;
    }

    @Override
    public String toString() {
        return "ItemRefList [mItemRef=" + mItemRef + "]";
    }
}
