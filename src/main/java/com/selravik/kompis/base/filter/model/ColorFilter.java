/*
 * One colour option read by Gson, with a code and a name from the Code and ColourName keys; with
 * no setters, only deserialization fills them.
 */
package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ColorFilter implements Serializable {

    private static final long serialVersionUID = 3793093487299382737L;

    @SerializedName("Code")
    private String mCode;

    @SerializedName("ColourName")
    private String mColorName;

    public String getCode() {
        return mCode;
    }

    public String getColorName() {
        return mColorName;
    }
}
