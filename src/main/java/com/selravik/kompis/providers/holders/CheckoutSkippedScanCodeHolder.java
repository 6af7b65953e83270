/*
 * Immutable record of one scan code left out of a checkout, with a numeric reason id and a reason
 * message. The constructor fixes all three, and the getters return them unchanged, null included.
 */
package com.selravik.kompis.providers.holders;

public class CheckoutSkippedScanCodeHolder {

    private final String mScanCode;

    private final int mReasonId;

    private final String mReasonMessage;


    public CheckoutSkippedScanCodeHolder(final String scanCode,
                                         final int reasonId, final String reasonMessage) {
        mScanCode = scanCode;
        mReasonId = reasonId;
        mReasonMessage = reasonMessage;
    }

    public int getReasonId() {
        return mReasonId;
    }

    public String getReasonMessage() {
        return mReasonMessage;
    }

    public String getScanCode() {
        return mScanCode;
    }
}
