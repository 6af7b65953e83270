package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Attachments (documents) of a retail item.
 */
public class RetailItemCommAttachmentList implements Serializable {

    @SerializedName("RetailItemCommAttachment")
    private List<RetailItemCommAttachment> mRetailItemCommAttachment;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommAttachment> getRetailItemCommAttachment() {
        return mRetailItemCommAttachment == null ? Collections.<RetailItemCommAttachment>emptyList() : mRetailItemCommAttachment;
    }

    @Override
    public String toString() {
        return "RetailItemCommAttachmentList [mRetailItemCommAttachment=" + mRetailItemCommAttachment + "]";
    }
}
