package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One information link: its type (such as "privacy") and its address.
 */
public class UrlElement implements Serializable {

    private static final long serialVersionUID = -6129847327046125528L;

    @SerializedName("type")
    private String mType;

    @SerializedName("value")
    private String mValue;

    public String getType() {
        return mType;
    }

    public String getValue() {
        return mValue;
    }
}
