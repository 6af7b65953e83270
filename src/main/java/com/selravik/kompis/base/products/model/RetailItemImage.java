package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a retail item in one size.
 */
public class RetailItemImage implements RetailMedia {

    @SerializedName("ImageUrl")
    private String mImageUrl;

    /**
     * One of the {@link RetailMedia.Size} names, for example "S4".
     */
    @SerializedName("ImageSize")
    private String mImageSize;

    @SerializedName("SortNo")
    private String mSortNo;

    @Override
    public String getImageUrl() {
        return mImageUrl;
    }

    public String getImageSize() {
        return mImageSize;
    }

    @Override
    public String getSortNo() {
        return mSortNo;
    }

    /**
     * An image without a URL cannot be shown.
     */
    @Override
    public boolean isSupported() {
        return !TextUtils.isEmpty(mImageUrl);
    }

    @Override
    public String toString() {
        return "RetailItemImage [mImageUrl=" + mImageUrl + ", mImageSize=" + mImageSize + ", mSortNo=" + mSortNo + "]";
    }
}
