package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Catalog references of a retail item.
 */
public class CatalogRefList implements Serializable {

    @SerializedName("CatalogRef")
    private List<CatalogRef> mCatalogRef;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<CatalogRef> getCatalogRef() {
        return mCatalogRef == null ? Collections.<CatalogRef>emptyList() : mCatalogRef;
    }

    @Override
    public String toString() {
        return "CatalogRefList [mCatalogRef=" + mCatalogRef + "]";
    }
}
