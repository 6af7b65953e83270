/*
 * Immutable, serializable set of order amounts in one currency; SalesOrderHolder reads these raw
 * floats and formats them with mCurrencyCode.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

public class PriceHolder implements Serializable {

    /**
     * SalesOrderHolder.getSubtotalPrice subtracts mDeliveryCost and all discounts from this total
     * to get the subtotal.
     */
    private final float mTotalPrice;
    private final float mVatAmount;
    private final float mNetAmount;
    private final float mDeliveryCost;
    private final String mCurrencyCode;

    public PriceHolder(final float totalPrice, final float vatAmount, final float netAmount, final float deliveryCost, final String currencyCode) {
        mTotalPrice = totalPrice;
        mVatAmount = vatAmount;
        mNetAmount = netAmount;
        mDeliveryCost = deliveryCost;
        mCurrencyCode = currencyCode;
    }

    //Getters

    public String getCurrencyCode() {
        return mCurrencyCode;
    }

    public float getDeliveryCost() {
        return mDeliveryCost;
    }

    public float getNetAmount() {
        return mNetAmount;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    public float getVatAmount() {
        return mVatAmount;
    }

}
