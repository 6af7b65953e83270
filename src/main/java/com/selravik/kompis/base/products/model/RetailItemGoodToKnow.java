package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One good-to-know text of a retail item. The English type name (for example "Sold separately")
 * tells what kind of text it is.
 */
public class RetailItemGoodToKnow implements Serializable {

    @SerializedName("GoodToKnowTypeNameEn")
    private String mGoodToKnowTypeNameEn;

    @SerializedName("GoodToKnowText")
    private String mGoodToKnowText;

    public String getGoodToKnowTypeNameEn() {
        return mGoodToKnowTypeNameEn;
    }

    public String getGoodToKnowText() {
        return mGoodToKnowText;
    }

    @Override
    public String toString() {
        return "RetailItemGoodToKnow [mGoodToKnowTypeNameEn=" + mGoodToKnowTypeNameEn + ", mGoodToKnowText=" + mGoodToKnowText + "]";
    }
}
