/*
 * Gson model for a retail price that converts its numeric values to floats when they are read.
 * Price arrives as a Float. The tax-exclusive and maximum retail prices arrive as strings and are
 * parsed on every call through a shared helper that falls back to 0.
 */
package com.selravik.kompis.base.products.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.BasePriceUtil;

import java.io.Serializable;
import java.text.ParseException;

import timber.log.Timber;

public class RetailItemCommPrice implements Serializable {

    @Expose
    @SerializedName("classUnitType")
    private String mClassUnitType;
    @Expose
    @SerializedName("MaximumRetailPrice")
    private String mMaximumRetailPrice;
    @Expose
    @SerializedName("Price")
    private Float mPrice;
    @Expose
    @SerializedName("PriceExclTax")
    private String mPriceExclusiveTax;
    @Expose
    @SerializedName("ReasonCode")
    private String mReasonCode;
    @Expose
    @SerializedName("RetailPriceType")
    private String mRetailPriceType;
    @Expose
    @SerializedName("ValidFromDateTime")
    private String mValidFromDateTime;
    @Expose
    @SerializedName("ValidToDateTime")
    private String mValidToDateTime;
    @Expose
    @SerializedName("ComparableUnitPrice")
    private ComparableUnitPrice mComparableUnitPrice;

    /**
     * A missing Price key leaves mPrice null, which reads as 0.
     */
    public float getPrice() {
        return mPrice != null ? mPrice : 0;
    }

    /**
     * Empty or null input logs a warning and returns 0; a ParseException from BasePriceUtil logs
     * an error and also returns 0, so callers cannot tell a zero price from a failed parse.
     */
    private float parseStringToFloat(String priceStr) {
        float price = 0;
        if (TextUtils.isEmpty(priceStr)) {
            Timber.w("Failed to parse String %s to Float", priceStr);
        } else {
            try {
                price = BasePriceUtil.parseStringToFloat(priceStr);
            } catch (ParseException e) {
                Timber.e("Failed to parse String %s to Float", priceStr);
            }
        }
        return price;
    }

    public float getPriceExclusiveTax() {
        return parseStringToFloat(mPriceExclusiveTax);
    }

    float getMaximumRetailPrice() {
        return parseStringToFloat(mMaximumRetailPrice);
    }

    /**
     * For example, Price 100 with PriceExclTax "80" gives 20; if the exclusive price is missing it
     * parses to 0, and the tax equals the full price.
     */
    public float getTax() {
        return getPrice() - getPriceExclusiveTax();
    }

    public ComparableUnitPrice getComparableUnitPrice() {
        return mComparableUnitPrice;
    }

    public String getReasonCode() {
        return mReasonCode;
    }

    public String getRetailPriceType() {
        return mRetailPriceType;
    }

    public String getValidFromDateTime() {
        return mValidFromDateTime;
    }

    public String getValidToDateTime() {
        return mValidToDateTime;
    }

}
