package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class containing retail item fee detail.
 */
public class RetailItemFee implements Serializable {

    @SerializedName("FeeType")
    private String mFeeType;

    /**
     * A boxed Float that starts at 0, so it stays 0 when the JSON has no FeeAmount key.
     */
    @SerializedName("FeeAmount")
    private Float mFeeAmount = 0.0f;

    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    public RetailItemFee() {
        // Intentionally empty
    }

    /**
     * Returns mCurrencyCode value
     *
     * @return String
     */
    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    /**
     * Returns mFeeAmount value
     *
     * @return float
     */
    public float getFeeAmount() {
        return mFeeAmount;
    }

    /**
     * Returns mFeeType value
     *
     * @return String
     */
    public String getFeeType() {
        return mFeeType;
    }

    @Override
    public String toString() {
        // Prints the boxed amount as stored, for example 0.0 when no amount was parsed.
        return "RetailItemFee [" + "mFeeType=" + mFeeType + ", mFeeAmount=" + mFeeAmount + ", mCurrencyCode=" + mCurrencyCode + "]";
    }
}
