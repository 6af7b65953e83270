/*
 * Gson-mapped price of one order line, giving the current gross amount beside the regular gross
 * amount, plus currency code and discount type, all as strings.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class SalesOrderItemPrice {

    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    @SerializedName("DiscountType")
    private String mDiscountType;

    @SerializedName("GrossAmount")
    private String mGrossAmount;

    @SerializedName("RegularGrossAmount")
    private String mRegularGrossAmount;

    String getCurrencyCode() {
        return mCurrencyCode;
    }

    String getDiscountType() {
        return mDiscountType;
    }

    String getGrossAmount() {
        return mGrossAmount;
    }

    String getRegularGrossAmount() {
        return mRegularGrossAmount;
    }

}
