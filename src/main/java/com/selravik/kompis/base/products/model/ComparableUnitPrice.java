/*
 * Carries the comparable unit price as four preformatted strings, metric and imperial, each with
 * and without tax, filled by Gson from the JSON keys on the fields. Only the two tax-including
 * values have getters, and the tax-excluding ones appear only in toString.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class holds the comparable unit prices in two different standards.
 */
@SuppressWarnings("serial")
public class ComparableUnitPrice implements Serializable {

    @SerializedName("UnitPriceMetric")
    private String mUnitPriceMetric;

    @SerializedName("UnitPriceMetricExclTax")
    private String mUnitPriceMetricExclTax;

    @SerializedName("UnitPriceImperial")
    private String mUnitPriceImperial;

    @SerializedName("UnitPriceImperialExclTax")
    private String mUnitPriceImperialExclTax;

    public String getUnitPriceImperial() {
        return mUnitPriceImperial;
    }

    public String getUnitPriceMetric() {
        return mUnitPriceMetric;
    }

    @Override
    public String toString() {
        // All four fields are printed, so any value missing from the JSON shows as "null".
        return "ComparableUnitPrice [mUnitPriceMetric=" + mUnitPriceMetric
                + ", mUnitPriceMetricExclTax=" + mUnitPriceMetricExclTax + ", mUnitPriceImperial="
                + mUnitPriceImperial + ", mUnitPriceImperialExclTax=" + mUnitPriceImperialExclTax
                + "]";
    }

}
