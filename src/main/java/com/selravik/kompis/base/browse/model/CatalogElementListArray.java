package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Catalog elements of one catalog level.
 */
public class CatalogElementListArray implements Serializable {

    @SerializedName("CatalogElement")
    private List<CatalogElement> mCatalogElement;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<CatalogElement> getCatalogElementList() {
        return mCatalogElement == null ? Collections.<CatalogElement>emptyList() : mCatalogElement;
    }

    @Override
    public String toString() {
        return "CatalogElementListArray [mCatalogElement=" + mCatalogElement + "]";
    }
}
