package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.browse.model.CatalogElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Catalog elements of a catalog reference.
 */
public class CatalogElementList implements Serializable {

    @SerializedName("CatalogElement")
    private List<CatalogElement> mCatalogElement;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<CatalogElement> getCatalogElement() {
        return mCatalogElement == null ? Collections.<CatalogElement>emptyList() : mCatalogElement;
    }

    @Override
    public String toString() {
        return "CatalogElementList [mCatalogElement=" + mCatalogElement + "]";
    }
}
