package com.selravik.kompis.base.sort.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Sort alternatives offered for a product listing.
 */
public class SortList implements Serializable {

    @SerializedName("SortRelevance")
    private List<SortRelevance> mSortRelevance;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<SortRelevance> getSortRelevance() {
        return mSortRelevance == null ? Collections.<SortRelevance>emptyList() : mSortRelevance;
    }

    @Override
    public String toString() {
        return "SortList [mSortRelevance=" + mSortRelevance + "]";
    }
}
