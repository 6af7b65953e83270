package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A relation from a retail item to another item, for example "MUST_BE_COMPLETED_WITH". The related
 * item is named by its type and number, as in {@link ItemRef}.
 */
public class CatalogElementRelation implements Serializable {

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("RelationSemantics")
    private String mRelationSemantics;

    public String getItemType() {
        return mItemType;
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getRelationSemantics() {
        return mRelationSemantics;
    }

    @Override
    public String toString() {
        return "CatalogElementRelation [mItemType=" + mItemType + ", mItemNo=" + mItemNo + ", mRelationSemantics="
                + mRelationSemantics + "]";
    }
}
