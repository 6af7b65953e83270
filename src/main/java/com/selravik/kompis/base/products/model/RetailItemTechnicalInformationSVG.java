package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The energy label of a retail item: the small label flag and the full label image (fiche).
 */
public class RetailItemTechnicalInformationSVG implements Serializable {

    @SerializedName("LabelUrl")
    private String mLabelUrl;

    @SerializedName("ImageUrl")
    private String mImageUrl;

    public String getLabelUrl() {
        return mLabelUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public String toString() {
        return "RetailItemTechnicalInformationSVG [mLabelUrl=" + mLabelUrl + ", mImageUrl=" + mImageUrl + "]";
    }
}
