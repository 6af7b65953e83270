package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The sub-category tree below a catalog element.
 */
public class CatalogElementSubCategoryTree implements Serializable {

    @Expose
    @SerializedName("CatalogElementTree")
    private CatalogElementListArray mCatalogElementTree;

    /**
     * Null when the tree key was absent.
     */
    public CatalogElementListArray getCatalogElementTree() {
        return mCatalogElementTree;
    }

    @Override
    public String toString() {
        return "CatalogElementSubCategoryTree [mCatalogElementTree=" + mCatalogElementTree + "]";
    }
}
