/*
 * Gson model of a catalog's id, name and address, filled by reflection from the CatalogId,
 * CatalogName and CatalogUrl keys and read through getters only.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The catalog a catalog listing or a catalog reference belongs to.
 */
public class Catalog implements Serializable {

    @SerializedName("CatalogId")
    private String mId;

    @SerializedName("CatalogName")
    private String mName;

    /**
     * Holds the CatalogUrl value as a plain string, and getUri returns it unparsed.
     */
    @SerializedName("CatalogUrl")
    private String mUri;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String toString() {
        return "Catalog [mId=" + mId + ", mName=" + mName + ", mUri=" + mUri + "]";
    }
}
