/*
 * Holds a catalog and its element list, read by Gson from the "Catalog" and "CatalogElementList"
 * keys, and Serializable so the whole object can be passed on.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.browse.model.Catalog;

import java.io.Serializable;

/**
 * The Class CatalogRef.
 */
@SuppressWarnings("serial")
public class CatalogRef implements Serializable {

    @SerializedName("Catalog")
    private Catalog mCatalog;

    @SerializedName("CatalogElementList")
    private CatalogElementList mCatalogElementList;

    public CatalogElementList getCatalogElementList() {
        // A missing list reads as a new empty CatalogElementList, so callers need no null check,
        // but the field itself stays null and each call builds a fresh empty list.
        return mCatalogElementList == null ? new CatalogElementList() : mCatalogElementList;
    }

    @Override
    public String toString() {
        return "CatalogRef [mCatalog=" + mCatalog + ", mCatalogElementList=" + mCatalogElementList
                + "]";
    }

    /**
     * Gets the catalog.
     *
     * @return the catalog
     */
    public Catalog getCatalog() {
        return mCatalog;
    }
}
