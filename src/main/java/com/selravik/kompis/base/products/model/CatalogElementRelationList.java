package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Relations of a retail item to other catalog elements.
 */
public class CatalogElementRelationList implements Serializable {

    @SerializedName("CatalogElementRelation")
    private List<CatalogElementRelation> mCatalogElementRelation;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<CatalogElementRelation> getCatalogElementRelationList() {
        return mCatalogElementRelation == null ? Collections.<CatalogElementRelation>emptyList() : mCatalogElementRelation;
    }

    @Override
    public String toString() {
        return "CatalogElementRelationList [mCatalogElementRelation=" + mCatalogElementRelation + "]";
    }
}
