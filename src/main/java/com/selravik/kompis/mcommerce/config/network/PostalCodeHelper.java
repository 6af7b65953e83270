/*
 * Gson model for the postal code helper in the config response: a text to show and the URL it
 * links to, each null when its key is absent from the JSON.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

class PostalCodeHelper {
    @SerializedName("text")
    private String mText;
    @SerializedName("url")
    private String mUrl;

    @Override
    public String toString() {
        return "PostalCodeHelper{" +
                "mText='" + mText + '\'' +
                ", mUrl='" + mUrl + '\'' +
                '}';
    }

    String getText() {
        return mText;
    }

    String getUrl() {
        return mUrl;
    }
}
