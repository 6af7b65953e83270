/*
 * Gson target holding a single imageUrl string. The config model reads it when it collects the
 * reassurance logo URLs.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

/**
 * One logo image of a reassurance.
 */
class ImageUrlModel {

    @SerializedName("imageUrl")
    private String mImageUrl;

    @Override
    public String toString() {
        return "ImageUrlModel{" +
                "mImageUrl='" + mImageUrl + '\'' +
                '}';
    }

    String getImageUrl() {
        return mImageUrl;
    }
}
