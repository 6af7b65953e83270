/*
 * Gson model for one sign-up check box: its content text, a content string meant for mapping, a
 * URL and a key, each marked @Expose.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignUpCheckBox implements Serializable {

    private static final long serialVersionUID = 412167142737094139L;

    @SerializedName("checkBoxContent")
    @Expose
    private String mCheckBoxContent;

    @SerializedName("checkBoxContentToBeMap")
    @Expose
    private String mCheckBoxContentToBeMap;

    @SerializedName("checkBoxContentUrl")
    @Expose
    private String mCheckBoxContentUrl;

    @SerializedName("checkBoxKey")
    @Expose
    private String mCheckBoxKey;

    public SignUpCheckBox() {
    }

    /**
     * Each getter turns a null field, such as one whose key was absent from the JSON, into an
     * empty string, so callers never receive null.
     */
    public String getCheckBoxContent() {
        return mCheckBoxContent == null ? "" : mCheckBoxContent;
    }

    public String getCheckBoxKey() {
        return mCheckBoxKey == null ? "" : mCheckBoxKey;
    }

    /**
     * Reads mCheckBoxContentToBeMap, filled from the checkBoxContentToBeMap key.
     */
    public String getCheckBoxKeyToMap() {
        return mCheckBoxContentToBeMap == null ? "" : mCheckBoxContentToBeMap;
    }

    public String getCheckBoxUrl() {
        return mCheckBoxContentUrl == null ? "" : mCheckBoxContentUrl;
    }
}
