/*
 * Gson-mapped payment group holding its id and a nested payment token.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

class PaymentGroup {

    @SerializedName("PaymentGroupId")
    private String mPaymentGroupId;

    @SerializedName("PaymentToken")
    private PaymentToken mPaymentToken;

    /**
     * A new PaymentToken is built on each call and handed to JavaUtil.safeValue as the fallback
     * for a token absent from the JSON.
     */
    public PaymentToken getPaymentToken() {
        return JavaUtil.safeValue(mPaymentToken, new PaymentToken());
    }

    @Override
    public String toString() {
        return "PaymentGroup{" +
               "mPaymentGroupId='" + mPaymentGroupId + '\'' +
               ", mPaymentToken=" + mPaymentToken +
               '}';
    }

    public String getPaymentGroupId() {
        return mPaymentGroupId;
    }

}
