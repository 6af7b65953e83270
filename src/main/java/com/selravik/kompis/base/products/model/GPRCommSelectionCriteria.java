/*
 * Describes one selection criterion with its code, display name, sort number and list of values,
 * as parsed by Gson from the JSON keys on the fields. Each getter returns its field as is, so any
 * key missing in the JSON comes back as null.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class holds selection criteria name and values.
 */
@SuppressWarnings("serial")
public class GPRCommSelectionCriteria implements Serializable {

    @SerializedName("SelectionCriteriaCode")
    private String mSelectionCriteriaCode;

    @SerializedName("SelectionCriteriaName")
    private String mSelectionCriteriaName;

    /**
     * Kept as a string, so a text comparison puts "10" before "9", and a numeric order needs the
     * value parsed first.
     */
    @SerializedName("SortNo")
    private String mSortNo;

    @SerializedName("GPRCommSelectionCriteriaValueList")
    private GPRCommSelectionCriteriaValueList mGPRCommSelectionCriteriaValueList;

    public GPRCommSelectionCriteriaValueList getGPRCommSelectionCriteriaValueList() {
        return mGPRCommSelectionCriteriaValueList;
    }

    public String getSelectionCriteriaCode() {
        return mSelectionCriteriaCode;
    }

    public String getSelectionCriteriaName() {
        return mSelectionCriteriaName;
    }

    public String getSortNo() {
        return mSortNo;
    }

    @Override
    public String toString() {
        // Printing the value list relies on that list's own toString.
        return "GPRCommSelectionCriteria [mSelectionCriteriaCode=" + mSelectionCriteriaCode
                + ", mSelectionCriteriaName=" + mSelectionCriteriaName + ", mSortNo=" + mSortNo
                + ", mGPRCommSelectionCriteriaValueList=" + mGPRCommSelectionCriteriaValueList
                + "]";
    }

}
