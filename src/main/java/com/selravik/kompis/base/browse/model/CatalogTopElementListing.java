/*
 * Groups one catalog with its language and country context and its element list, each read from a
 * capitalised JSON key.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogTopElementListing implements Serializable {

    @SerializedName("Catalog")
    private Catalog mCatalog;
    /**
     * No getter exists for this context, so outside the class it shows only in toString.
     */
    @SerializedName("GlobalisationContext")
    private GlobalisationContext mGlobalisationContext;
    @SerializedName("CatalogElementList")
    private CatalogElementListArray mCatalogElementList;

    @Override
    public String toString() {
        // Null parts print as "null" through string concatenation; nested parts print through
        // their own toString.
        return "CatalogTopElementListing [mCatalog=" + mCatalog + ", mGlobalisationContext="
                + mGlobalisationContext + ", mCatalogElementList=" + mCatalogElementList + "]";
    }

    public Catalog getCatalog() {
        return mCatalog;
    }

    public CatalogElementListArray getCatalogElementList() {
        return mCatalogElementList;
    }
}
