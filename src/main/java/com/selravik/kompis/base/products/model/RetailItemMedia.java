package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One media entry of a retail item other than a plain image, for example a video. Its image URL
 * is the still image shown in the pager.
 */
public class RetailItemMedia implements RetailMedia {

    private static final String VIDEO = "VIDEO";

    @SerializedName("MediaType")
    private String mMediaType;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    @SerializedName("SortNo")
    private String mSortNo;

    /**
     * @return true when the media type is "VIDEO", in any letter case
     */
    public boolean isVideo() {
        return VIDEO.equalsIgnoreCase(mMediaType);
    }

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String getSortNo() {
        return mSortNo;
    }

    /**
     * A media entry without a still image cannot be shown.
     */
    @Override
    public boolean isSupported() {
        return !TextUtils.isEmpty(mImageUrl);
    }

    @Override
    public String toString() {
        return "RetailItemMedia [mMediaType=" + mMediaType + ", mImageUrl=" + mImageUrl + ", mSortNo=" + mSortNo + "]";
    }
}
