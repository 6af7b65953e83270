/*
 * Gson target for the taskrabbit endpoint response; it maps the JSON keys linkUrl and imageUrl
 * onto private fields read through getters, and either field stays null when its key is absent.
 */
package com.selravik.kompis.taskrabbit.network;

import com.google.gson.annotations.SerializedName;

/**
 * Task rabbit model from {@link TaskRabbitService}.
 */
@SuppressWarnings("unused")
class TaskRabbitModel {
    @SerializedName(value = "linkUrl")
    private String mLinkUrl;

    @SerializedName(value = "imageUrl")
    private String mImageUrl;

    @Override
    public String toString() {
        return "TaskRabbitModel{" +
                "mLinkUrl='" + mLinkUrl + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                '}';
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }
}
