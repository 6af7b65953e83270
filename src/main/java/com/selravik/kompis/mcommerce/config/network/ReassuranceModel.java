/*
 * Gson model for one reassurance block in the config response. It carries the same title, text,
 * image, link and match fields that ReassuranceHolder takes, plus a list of logo type entries.
 * Every string getter returns null for a key missing from the JSON.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

class ReassuranceModel {
    @SerializedName("title")
    private String mTitle;
    @SerializedName("text")
    private String mText;
    @SerializedName("imageUrl")
    private String mImageUrl;
    @SerializedName("textUrl")
    private String mTextUrl;
    @SerializedName("textUrlMatch")
    private String mTextUrlMatch;
    @SerializedName("logoTypes")
    private List<ImageUrlModel> mLogoTypes;

    /**
     * Falls back to an immutable empty list when logoTypes is missing or null, so callers can
     * iterate over the result without a null check.
     */
    public List<ImageUrlModel> getLogoTypes() {
        return JavaUtil.safeValue(mLogoTypes, Collections.emptyList());
    }

    @Override
    public String toString() {
        return "ReassuranceModel{" +
                "mTitle='" + mTitle + '\'' +
                ", mText='" + mText + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mTextUrl='" + mTextUrl + '\'' +
                ", mTextUrlMatch='" + mTextUrlMatch + '\'' +
                ", mLogoTypes=" + mLogoTypes +
                '}';
    }

    String getImageUrl() {
        return mImageUrl;
    }

    String getText() {
        return mText;
    }

    String getTextUrl() {
        return mTextUrl;
    }

    String getTextUrlMatch() {
        return mTextUrlMatch;
    }

    String getTitle() {
        return mTitle;
    }
}
