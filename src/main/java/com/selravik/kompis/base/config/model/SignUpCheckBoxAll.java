/*
 * Gson model shaped like SignUpCheckBox, with four string fields read mostly from
 * checkBoxAll-prefixed keys, and every getter returning an empty string in place of null.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpCheckBoxAll implements Serializable {

    private static final long serialVersionUID = 412167142737094135L;

    @SerializedName("checkBoxAllContent")
    @Expose
    private String mCheckBoxAllContent;

    @SerializedName("checkBoxAllContentToBeMap")
    @Expose
    private String mCheckBoxAllContentToBeMap;

    @SerializedName("checkBoxAllContentUrl")
    @Expose
    private String mCheckBoxAllContentUrl;

    /**
     * Unlike the other fields this one reads the unprefixed checkBoxKey, the same JSON key
     * SignUpCheckBox uses for its own key.
     */
    @SerializedName("checkBoxKey")
    @Expose
    private String mCheckBoxAllKey;

    public SignUpCheckBoxAll() {
    }

    public String getCheckBoxAllContent() {
        return mCheckBoxAllContent == null ? "" : mCheckBoxAllContent;
    }

    public String getCheckBoxAllKey() {
        return mCheckBoxAllKey == null ? "" : mCheckBoxAllKey;
    }

    /**
     * Returns the value of checkBoxAllContentToBeMap, or an empty string when that key was
     * missing.
     */
    public String getCheckBoxAllKeyToMap() {
        return mCheckBoxAllContentToBeMap == null ? "" : mCheckBoxAllContentToBeMap;
    }

    public String getCheckBoxAllUrl() {
        return mCheckBoxAllContentUrl == null ? "" : mCheckBoxAllContentUrl;
    }

}
