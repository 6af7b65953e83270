/*
 * Gson model for one social entry: a title, a web link from webLink and an Android app link from
 * androidAppLink, each returned unchanged.
 */
package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Social implements Serializable {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("webLink")
    private String mLink;

    @SerializedName("androidAppLink")
    private String mAndroidLink;

    public String getAndroidLink() {
        return mAndroidLink;
    }

    public String getLink() {
        return mLink;
    }

    public String getTitle() {
        return mTitle;
    }
}
