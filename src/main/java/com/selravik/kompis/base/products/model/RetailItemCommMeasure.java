/*
 * Gson model for one item measurement, holding a measure type name, metric and imperial display
 * texts and a sort number; all are strings exposed through getters, and there are no setters.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCommMeasure implements Serializable {

    @SerializedName("ItemMeasureTypeName")
    private String mItemMeasureTypeName;
    /**
     * Both texts are ready-made display strings, so choosing metric or imperial means picking a
     * field, not converting units.
     */
    @SerializedName("ItemMeasureTextMetric")
    private String mItemMeasureTextMetric;
    @SerializedName("ItemMeasureTextImperial")
    private String mItemMeasureTextImperial;
    @SerializedName("SortNo")
    private String mSortNo;

    @Override
    public String toString() {
        return "RetailItemCommMeasure [mItemMeasureTypeName=" + mItemMeasureTypeName
                + ", mItemMeasureTextMetric=" + mItemMeasureTextMetric
                + ", mItemMeasureTextImperial=" + mItemMeasureTextImperial + ", mSortNo=" +
                mSortNo + "]";
    }

    public String getItemMeasureTextImperial() {
        return mItemMeasureTextImperial;
    }


    public String getItemMeasureTextMetric() {
        return mItemMeasureTextMetric;
    }

    public String getItemMeasureTypeName() {
        return mItemMeasureTypeName;
    }

    public String getSortNo() {
        return mSortNo;
    }

}
