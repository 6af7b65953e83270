/*
 * Holds one price entry that Gson reads from JSON, filling the private fields through their
 * @SerializedName keys. The getters and setters only read and replace those fields. Prices,
 * suffixes, units and validity times are all kept as raw strings with no parsing or checks, and
 * priceValue is the only numeric field.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PriceGroup implements Serializable {

    @SerializedName("price")
    private String mPrice;
    @SerializedName("priceSuffix")
    private String mPriceSuffix;
    @SerializedName("priceUnit")
    private String mPriceUnit;
    @SerializedName("priceUnitSuffix")
    private String mPriceUnitSuffix;
    /**
     * The validity bounds stay as unparsed text, so comparing or formatting them is left to
     * callers.
     */
    @SerializedName("ValidFromDateTime")
    private String mValidFromDateTime;
    @SerializedName("ValidToDateTime")
    private String mValidToDateTime;
    /**
     * Boxed Float that starts at 0f; getPriceValue unboxes it to a primitive float and
     * setPriceValue boxes the argument back.
     */
    @SerializedName("priceValue")
    private Float mPriceValue = 0f;

    /**
     * Lists the six string fields but leaves mPriceValue out of the output.
     */
    @Override
    public String toString() {
        return "PriceGroup [mPrice=" + mPrice + ", mPriceSuffix=" + mPriceSuffix + ", mPriceUnit="
                + mPriceUnit + ", mPriceUnitSuffix=" + mPriceUnitSuffix + ", mValidToDateTime=" +
                mValidToDateTime + ", mValidFromDateTime=" + mValidFromDateTime + "]";
    }

    public float getPriceValue() {
        return mPriceValue;
    }

    public void setPriceValue(float priceValue) {
        this.mPriceValue = priceValue;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getPriceSuffix() {
        return mPriceSuffix;
    }

    public String getPriceUnit() {
        return mPriceUnit;
    }

    public String getPriceUnitSuffix() {
        return mPriceUnitSuffix;
    }

    public String getValidFromDateTime() {
        return mValidFromDateTime;
    }

    public String getValidToDateTime() {
        return mValidToDateTime;
    }

    public void setPrice(String price) {
        this.mPrice = price;
    }

    public void setPriceSuffix(String priceSuffix) {
        this.mPriceSuffix = priceSuffix;
    }

    public void setPriceUnit(String priceUnit) {
        this.mPriceUnit = priceUnit;
    }

    public void setPriceUnitSuffix(String priceUnitSuffix) {
        this.mPriceUnitSuffix = priceUnitSuffix;
    }

    public void setValidFromDateTime(String validFromDateTime) {
        this.mValidFromDateTime = validFromDateTime;
    }

    public void setValidToDateTime(String validToDateTime) {
        this.mValidToDateTime = validToDateTime;
    }
}
