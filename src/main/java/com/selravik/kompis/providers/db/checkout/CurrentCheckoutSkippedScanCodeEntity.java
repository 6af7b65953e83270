/*
 * Turns a checkout response's skipped scan codes into flat rows, each holding the scan code, a
 * reason id, a reason message and the response's transaction guid. The static factory builds one
 * row per skipped holder through the package-private constructor. The public constructor rebuilds
 * a row from stored values, so both routes give rows of the same shape.
 */
package com.selravik.kompis.providers.db.checkout;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.CheckoutSkippedScanCodeHolder;

import java.util.ArrayList;
import java.util.List;

public class CurrentCheckoutSkippedScanCodeEntity {

    private final String mParentTransactionGuid;

    private final String mScanCode;

    private final int mReasonId;

    private final String mReasonMessage;

    public CurrentCheckoutSkippedScanCodeEntity(String parentTransactionGuid, String scanCode, int ReasonId, String reasonMessage) {
        mParentTransactionGuid = parentTransactionGuid;
        mScanCode = scanCode;
        mReasonId = ReasonId;
        mReasonMessage = reasonMessage;
    }

    CurrentCheckoutSkippedScanCodeEntity(String transactionGuid, CheckoutSkippedScanCodeHolder holder) {
        mParentTransactionGuid = transactionGuid;
        mScanCode = holder.getScanCode();
        mReasonId = holder.getReasonId();
        mReasonMessage = holder.getReasonMessage();
    }

    /**
     * Gives null rather than an empty list when there are no skipped codes, so callers must test
     * for null. Three skipped holders yield three rows in the same order, all sharing one
     * transaction guid.
     */
    static List<CurrentCheckoutSkippedScanCodeEntity> getItemListFrom(CheckoutResponseHolder responseHolder) {
        List<CurrentCheckoutSkippedScanCodeEntity> itemList = null;
        if (!responseHolder.getSkippedScanCodes().isEmpty()) {
            itemList = new ArrayList<>();
            for (CheckoutSkippedScanCodeHolder val : responseHolder.getSkippedScanCodes()) {
                itemList.add(new CurrentCheckoutSkippedScanCodeEntity(responseHolder.getTransactionGuid(), val));
            }
        }

        return itemList != null && !itemList.isEmpty() ? itemList : null;
    }

    public String getParentTransactionGuid() {
        return mParentTransactionGuid;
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
