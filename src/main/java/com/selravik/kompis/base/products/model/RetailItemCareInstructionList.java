package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Care instructions of a retail item.
 */
public class RetailItemCareInstructionList implements Serializable {

    @SerializedName("RetailItemCareInstruction")
    private List<RetailItemCareInstruction> mRetailItemCareInstruction;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCareInstruction> getRetailItemCareInstruction() {
        return mRetailItemCareInstruction == null ? Collections.<RetailItemCareInstruction>emptyList() : mRetailItemCareInstruction;
    }

    @Override
    public String toString() {
        return "RetailItemCareInstructionList [mRetailItemCareInstruction=" + mRetailItemCareInstruction + "]";
    }
}
