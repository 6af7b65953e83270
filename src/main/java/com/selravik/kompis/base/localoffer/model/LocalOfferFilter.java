/*
 * An index range and offer type, mapped by Gson to the keys indexfrom, indexto and offertype.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

public class LocalOfferFilter {

    /**
     * Package-private, so other classes in this package can read and write the fields directly.
     */
    @SerializedName("indexfrom")
    int mIndexFrom;

    @SerializedName("indexto")
    int mIndexTo;

    /**
     * Starts as an empty string, not null, and has no setter here.
     */
    @SerializedName("offertype")
    String mOfferType = "";

    public int getIndexFrom() {
        return mIndexFrom;
    }

    public int getIndexTo() {
        return mIndexTo;
    }

    public String getOfferType() {
        return mOfferType;
    }

    public void setIndexFrom(int indexFrom) {
        this.mIndexFrom = indexFrom;
    }

    public void setIndexTo(int indexTo) {
        this.mIndexTo = indexTo;
    }

}
