/*
 * Gson model of one name/value attribute, read through getters only. Both fields carry Expose, so
 * they are kept when Gson is set to handle exposed fields only.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A named attribute, for example of a campaign.
 */
public class Attribute implements Serializable {

    @Expose
    @SerializedName("AttributeName")
    private String mName;

    @Expose
    @SerializedName("AttributeValue")
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "Attribute [mName=" + mName + ", mValue=" + mValue + "]";
    }
}
