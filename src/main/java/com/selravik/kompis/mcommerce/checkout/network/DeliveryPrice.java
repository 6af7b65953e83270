/*
 * Gson-mapped delivery charge: a currency code and a gross amount, both kept as the raw strings
 * from the JSON.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class DeliveryPrice {

    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    @SerializedName("GrossAmount")
    private String mGrossAmount;

    String getCurrencyCode() {
        return mCurrencyCode;
    }

    String getGrossAmount() {
        return mGrossAmount;
    }

}
