package com.selravik.kompis.providers.holders;

/**
 * Immutable record of one scan code in the checkout basket with its quantity.
 */
public class CheckoutScanCodeHolder {

    private final String mScanCode;

    private final int mQuantity;

    public CheckoutScanCodeHolder(final String scanCode, final int quantity) {
        mScanCode = scanCode;
        mQuantity = quantity;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getScanCode() {
        return mScanCode;
    }
}
