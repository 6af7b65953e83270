package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Selection criteria (colour, size and so on) of a product range.
 */
public class GPRCommSelectionCriteriaList implements Serializable {

    @SerializedName("GPRCommSelectionCriteria")
    private List<GPRCommSelectionCriteria> mGPRCommSelectionCriteria;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<GPRCommSelectionCriteria> getGPRCommSelectionCriteria() {
        return mGPRCommSelectionCriteria == null ? Collections.<GPRCommSelectionCriteria>emptyList() : mGPRCommSelectionCriteria;
    }

    @Override
    public String toString() {
        return "GPRCommSelectionCriteriaList [mGPRCommSelectionCriteria=" + mGPRCommSelectionCriteria + "]";
    }
}
