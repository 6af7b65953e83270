/*
 * Gson model for one care-instruction block: a header, a product type text, a sort number and a
 * nested list of instruction texts, all read through getters.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCareInstruction implements Serializable {

    @SerializedName("CareInstructionHeader")
    private String mCareInstructionHeader;
    @SerializedName("ProductTypeText")
    private String mProductTypeText;
    /**
     * The sort number is kept as a string, so ordering by it compares text unless a caller parses
     * it.
     */
    @SerializedName("SortNo")
    private String mSortNo;
    @SerializedName("RetailItemCareInstructionTextList")
    private RetailItemCareInstructionTextList mRetailItemCareInstructionTextList;

    /**
     * Never returns null: when the JSON had no text list, a newly built list object is returned,
     * fresh on each call and never stored, so changes to it are not kept.
     */
    public RetailItemCareInstructionTextList getRetailItemCareInstructionTextList() {
        return mRetailItemCareInstructionTextList == null ?
                new RetailItemCareInstructionTextList()
                : mRetailItemCareInstructionTextList;
    }

    @Override
    public String toString() {
        return "RetailItemCareInstruction [mCareInstructionHeader=" + mCareInstructionHeader
                + ", mProductTypeText=" + mProductTypeText + ", mSortNo=" + mSortNo
                + ", mRetailItemCareInstructionTextList=" + mRetailItemCareInstructionTextList +
                "]";
    }


    public String getCareInstructionHeader() {
        return mCareInstructionHeader;
    }

    public String getProductTypeText() {
        return mProductTypeText;
    }

    public String getSortNo() {

        return mSortNo;
    }

}
