/*
 * Immutable, serializable pair of a payment session token and a payment group id attached to a
 * SalesOrderHolder.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

public class PaymentTokensHolder implements Serializable {

    private final String mPaymentSessionToken;
    private final String mPaymentGroupId;

    public PaymentTokensHolder(final String paymentSessionToken, final String paymentGroupId) {
        mPaymentSessionToken = paymentSessionToken;
        mPaymentGroupId = paymentGroupId;
    }

    @Override
    public String toString() {
        return "PaymentTokensHolder{" +
                "mPaymentSessionToken='" + mPaymentSessionToken + '\'' +
                ", mPaymentGroupId='" + mPaymentGroupId + '\'' +
                '}';
    }

    /**
     * Read by ActiveCheckout.getPaymentGroupId, which returns null when there is no order or no
     * tokens.
     */
    public String getPaymentGroupId() {
        return mPaymentGroupId;
    }

    public String getPaymentSessionToken() {
        return mPaymentSessionToken;
    }
}
