/*
 * One offer filter option read by Gson, giving a code, a name and a count. The count arrives as a
 * String, not a number. There are no setters, so only deserialization fills these fields.
 */
package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfferFilter implements Serializable {

    private static final long serialVersionUID = 412158144567094219L;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("Count")
    private String mCount;

    @SerializedName("OfferName")
    private String mOfferName;

    public String getCode() {
        return mCode;
    }

    public String getCount() {
        return mCount;
    }

    public String getOfferName() {
        return mOfferName;
    }

}
