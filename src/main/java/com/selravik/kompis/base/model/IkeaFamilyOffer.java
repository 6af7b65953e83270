/*
 * Serializable holder for an offer's type and its main, sub and validity texts. Gson fills it from
 * hyphenated JSON keys, and every field can also be changed through a setter. Being Serializable,
 * it can be passed inside Android bundles or intents.
 */
package com.selravik.kompis.base.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * To store Ikea Family Offer details
 *
 */
public class IkeaFamilyOffer implements Serializable {

    /**
     * Offer type
     */
    @SerializedName("type")
    private String mType;

    /**
     * Hyphenated keys such as "valid-text" are not legal Java identifiers, so SerializedName maps
     * them onto the fields.
     */
    @SerializedName("valid-text")
    private String mValidText;

    @SerializedName("sub-text")
    private String mSubText;

    @SerializedName("main-text")
    private String mMainText;

    public String getmMainText() {
        return mMainText;
    }

    public String getmSubText() {
        return mSubText;
    }

    public String getmType() {
        return mType;
    }

    public String getmValidText() {
        return mValidText;
    }

    public void setmMainText(String mMainText) {
        this.mMainText = mMainText;
    }

    public void setmSubText(String mSubText) {
        this.mSubText = mSubText;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmValidText(String mValidText) {
        this.mValidText = mValidText;
    }
}
