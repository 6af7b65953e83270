/*
 * Gson-mapped payment token carrying a single session token string, readable from outside this
 * package.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

public class PaymentToken {

    @SerializedName("SessionToken")
    private String mSessionToken;

    @Override
    public String toString() {
        return "PaymentToken{" +
               "mSessionToken='" + mSessionToken + '\'' +
               '}';
    }

    public String getSessionToken() {
        return mSessionToken;
    }

}
