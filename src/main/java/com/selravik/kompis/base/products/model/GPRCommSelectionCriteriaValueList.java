package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Values of one selection criterion.
 */
public class GPRCommSelectionCriteriaValueList implements Serializable {

    @SerializedName("GPRCommSelectionCriteriaValue")
    private List<GPRCommSelectionCriteriaValue> mGPRCommSelectionCriteriaValue;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<GPRCommSelectionCriteriaValue> getGPRCommSelectionCriteriaValueList() {
        return mGPRCommSelectionCriteriaValue == null ? Collections.<GPRCommSelectionCriteriaValue>emptyList() : mGPRCommSelectionCriteriaValue;
    }

    @Override
    public String toString() {
        return "GPRCommSelectionCriteriaValueList [mGPRCommSelectionCriteriaValue=" + mGPRCommSelectionCriteriaValue + "]";
    }
}
