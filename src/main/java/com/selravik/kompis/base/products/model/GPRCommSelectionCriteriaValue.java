/*
 * Pairs one selection criterion value with the list of item references that have it, both read by
 * Gson from the JSON keys on the fields.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class holds selection criteria values with article numbers.
 */
@SuppressWarnings("serial")
public class GPRCommSelectionCriteriaValue implements Serializable {

    @SerializedName("SelectionCriteriaValue")
    private String mSelectionCriteriaValue;

    @SerializedName("ItemRefList")
    private ItemRefList mItemRefList;

    /**
     * Returns null when "ItemRefList" is absent, unlike GPRUISelectionCriteriaValue, which swaps a
     * null list for an empty one.
     */
    public ItemRefList getItemRefList() {
        return mItemRefList;
    }

    public String getSelectionCriteriaValue() {
        return mSelectionCriteriaValue;
    }

    @Override
    public String toString() {
        return "GPRCommSelectionCriteriaValue [mSelectionCriteriaValue=" + mSelectionCriteriaValue
                + ", mItemRefList=" + mItemRefList + "]";
    }

}
