/*
 * Immutable, serializable record of one discount applied to an order: its type, amount, label and
 * currency.
 */
package com.selravik.kompis.mcommerce.checkout;

import java.io.Serializable;

public class DiscountHolder implements Serializable {

    private final SalesOrderHolder.DiscountType mDiscountType;
    /**
     * Stored as float, so sums of several amounts may carry binary rounding error.
     */
    private final float mDiscountAmount;
    private final String mDiscountLabel;
    private final String mCurrencyCode;

    public DiscountHolder(final SalesOrderHolder.DiscountType discountType, final float discountAmount, final String discountLabel, final String currencyCode) {
        mDiscountType = discountType;
        mDiscountAmount = discountAmount;
        mDiscountLabel = discountLabel;
        mCurrencyCode = currencyCode;
    }

    @Override
    public String toString() {
        // The currency code is not part of this text.
        return "DiscountHolder{" +
                "mDiscountType=" + mDiscountType +
                ", mDiscountAmount='" + mDiscountAmount + '\'' +
                ", mDiscountLabel='" + mDiscountLabel + '\'' +
                '}';
    }

    //Getters

    public float getDiscount() {
        // Raw amount, summed by SalesOrderHolder.getSubtotalPrice and subtracted from the order
        // total.
        return mDiscountAmount;
    }

    public String getDiscountAmountText() {
        // Formats the amount with the currency code through CheckoutUtil for display.
        return   CheckoutUtil.getPriceWithCurrency(mDiscountAmount, mCurrencyCode);
    }

    public String getDiscountLabel() {
        return mDiscountLabel;
    }

    public SalesOrderHolder.DiscountType getDiscountType() {
        return mDiscountType;
    }
}
