/*
 * Gson model for one package measurement: a measure type, metric and imperial display texts, a
 * consumer pack number and a sort number, all stored as strings with getters only.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RetailItemCommPackageMeasure implements Serializable {

    @SerializedName("PackageMeasureType")
    private String mPackageMeasureType;
    @SerializedName("PackageMeasureTextMetric")
    private String mPackageMeasureTextMetric;
    @SerializedName("PackageMeasureTextImperial")
    private String mPackageMeasureTextImperial;
    /**
     * The consumer pack number has a getter but is left out of toString, unlike the other four
     * fields.
     */
    @SerializedName("ConsumerPackNumber")
    private String mConsumerPackNumber;
    /**
     * The sort number is a string, so ordering by it compares text unless it is parsed first.
     */
    @SerializedName("SortNo")
    private String mSortNo;

    @Override
    public String toString() {
        return "RetailItemCommPackageMeasure [mPackageMeasureType=" + mPackageMeasureType
                + ", mPackageMeasureTextMetric=" + mPackageMeasureTextMetric
                + ", " +
                "mPackageMeasureTextImperial=" + mPackageMeasureTextImperial + ", mSortNo=" +
                mSortNo + "]";
    }

    public String getConsumerPackNumber() {
        return mConsumerPackNumber;
    }

    public String getPackageMeasureTextImperial() {
        return mPackageMeasureTextImperial;
    }


    public String getPackageMeasureTextMetric() {
        return mPackageMeasureTextMetric;
    }


    public String getPackageMeasureType() {
        return mPackageMeasureType;
    }


    public String getSortNo() {
        return mSortNo;
    }


}
