/*
 * Gson model for a single care-instruction line, holding its text and a string sort number; the
 * class has no setters, so both are read-only after deserialization.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCareInstructionText implements Serializable {

    @SerializedName("CareInstructionText")
    private String mCareInstructionText;
    @SerializedName("SortNo")
    private String mSortNo;

    @Override
    public String toString() {
        return "RetailItemCareInstructionText [mCareInstructionText=" + mCareInstructionText
                + ", mSortNo=" + mSortNo + "]";
    }


    public String getCareInstructionText() {
        return mCareInstructionText;
    }

    public String getSortNo() {

        return mSortNo;
    }


}
