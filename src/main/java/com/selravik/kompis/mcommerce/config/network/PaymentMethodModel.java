/*
 * Gson model for one payment method in the config response, pairing its aciValue with its
 * entityId; toString prints only the aciValue.
 */
package com.selravik.kompis.mcommerce.config.network;

import com.google.gson.annotations.SerializedName;

class PaymentMethodModel {

    @SerializedName("aciValue")
    private String mPaymentAciValue;
    @SerializedName("entityId")
    private String mPaymentEntity;

    @Override
    public String toString() {
        return "PaymentMethodModel{" +
                "mPaymentAciValue='" + mPaymentAciValue + '\'' +
                '}';
    }

    String getPaymentAciValue() {
        return mPaymentAciValue;
    }

    String getPaymentEntity() {
        return mPaymentEntity;
    }
}
