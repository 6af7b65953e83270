/*
 * Gson model for a survey notification with a type, a namespace and a list of store strings, all
 * returned as stored.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SurveyNotification implements Serializable {

    @SerializedName("type")
    private String mType;

    @SerializedName("namespace")
    private String mNamespace;

    @SerializedName("storeList")
    private List<String> mStoreList;

    public String getNamespace() {
        return mNamespace;
    }

    /**
     * Returns the list instance Gson built, not a copy.
     */
    public List<String> getStoreList() {
        return mStoreList;
    }

    public String getType() {
        return mType;
    }
}
