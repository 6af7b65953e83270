/*
 * Gson model for an attachment with a type, a URL and a sort number, and with value-based equality
 * over all three fields. equals and hashCode use the same fields, so two attachments parsed from
 * identical JSON match in sets and maps.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCommAttachment implements Serializable {

    @SerializedName("AttachmentType")
    private String mAttachmentType;
    @SerializedName("AttachmentUrl")
    private String mAttachmentUrl;
    @SerializedName("SortNo")
    private String mSortNo;

    public String getAttachmentUrl() {
        // Relative URLs are resolved against the site host
        if (mAttachmentUrl.matches("^(http|https)://.*$")) {
            return mAttachmentUrl;
        }
        return "http://www.store.example" + mAttachmentUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RetailItemCommAttachment)) {
            return false;
        }
        RetailItemCommAttachment other = (RetailItemCommAttachment) obj;
        // Each pair of fields counts as equal when both are null or when equals holds, so a null
        // on one side only is a mismatch.
        if (mAttachmentType == null) {
            if (other.mAttachmentType != null) {
                return false;
            }
        } else if (!mAttachmentType.equals(other.mAttachmentType)) {
            return false;
        }
        if (mAttachmentUrl == null) {
            if (other.mAttachmentUrl != null) {
                return false;
            }
        } else if (!mAttachmentUrl.equals(other.mAttachmentUrl)) {
            return false;
        }
        if (mSortNo == null) {
            if (other.mSortNo != null) {
                return false;
            }
        } else if (!mSortNo.equals(other.mSortNo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int prime = 31;
        // Computes (type * 31 + url) * 31 + sortNo, using 0 for any null field; int overflow
        // simply wraps.
        hash = (mAttachmentType == null ? 0 : mAttachmentType.hashCode()) * prime;
        hash = (hash + (mAttachmentUrl == null ? 0 : mAttachmentUrl.hashCode())) * prime;
        hash = hash + (mSortNo == null ? 0 : mSortNo.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        return "RetailItemCommAttachment [mAttachmentType=" + mAttachmentType + ", mAttachmentUrl="
                + mAttachmentUrl + ", mSortNo=" + mSortNo + "]";
    }

    public String getAttachmentType() {
        return mAttachmentType;
    }


    public String getSortNo() {
        return mSortNo;
    }

}
