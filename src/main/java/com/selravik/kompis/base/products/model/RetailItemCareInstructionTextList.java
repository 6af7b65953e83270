package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Texts of one care instruction.
 */
public class RetailItemCareInstructionTextList implements Serializable {

    @SerializedName("RetailItemCareInstructionText")
    private List<RetailItemCareInstructionText> mRetailItemCareInstructionText;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCareInstructionText> getRetailItemCareInstructionText() {
        return mRetailItemCareInstructionText == null ? Collections.<RetailItemCareInstructionText>emptyList() : mRetailItemCareInstructionText;
    }

    @Override
    public String toString() {
        return "RetailItemCareInstructionTextList [mRetailItemCareInstructionText=" + mRetailItemCareInstructionText + "]";
    }
}
