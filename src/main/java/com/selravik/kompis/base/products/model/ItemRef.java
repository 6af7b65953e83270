/*
 * Refers to one item by type, number and URL, read by Gson from the "ItemType", "ItemNo" and
 * "ItemUrl" keys.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Class ItemRef.
 */
@SuppressWarnings("serial")
public class ItemRef implements Serializable {

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemUrl")
    private String mItemURI;

    public String getItemType() {
        return mItemType;
    }

    public String getItemNo() {
        return mItemNo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ItemRef itemRef = (ItemRef) obj;

        // Equality uses only the item number, so two refs with the same number but a different
        // type or URL are equal, and so are two refs whose numbers are both null.
        return mItemNo != null ? mItemNo.equals(itemRef.mItemNo) : itemRef.mItemNo == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps the two consistent in sets and
        // maps; a null number hashes to 0.
        return mItemNo != null ? mItemNo.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ItemRef [mItemType=" + mItemType + ", mItemNo=" + mItemNo + ", mItemURI=" + mItemURI
                + "]";
    }
}
