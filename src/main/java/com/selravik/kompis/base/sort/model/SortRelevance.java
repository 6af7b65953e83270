/*
 * Holds a sort code and sort type that Gson fills from the JSON keys SortCode and SortType, and is
 * Serializable with a fixed version id.
 */
package com.selravik.kompis.base.sort.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Api Response Model for Sort Relevance API
 */
public class SortRelevance implements Serializable {

    private static final long serialVersionUID = -3245499199392158339L;

    @SerializedName("SortCode")
    private String mSortCode;
    @SerializedName("SortType")
    private String mSortType;

    public String getSortCode() {
        // An absent SortCode comes back as an empty string, so this getter never returns null,
        // unlike getSortType.
        return mSortCode != null ? mSortCode : "";
    }

    public String getSortType() {
        return mSortType;
    }
}
