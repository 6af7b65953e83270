/*
 * Turns a checkout response into flat rows, one per basket scan code, each tagged with the
 * response's transaction guid so it can be tied back to that transaction. The static factory walks
 * the basket list and calls the package-private holder constructor for each entry, while the
 * public constructor rebuilds a row from stored values.
 */
package com.selravik.kompis.providers.db.checkout;

import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.holders.CheckoutScanCodeHolder;

import java.util.ArrayList;
import java.util.List;

public class CurrentCheckoutScanCodeEntity {

    private final String mParentTransactionGuid;

    private final String mScanCode;

    private final int mQuantity;

    public CurrentCheckoutScanCodeEntity(String parentTransactionGuid, String scanCode, int quantity) {
        mParentTransactionGuid = parentTransactionGuid;
        mScanCode = scanCode;
        mQuantity = quantity;
    }

    CurrentCheckoutScanCodeEntity(String transactionGuid, CheckoutScanCodeHolder scanCodeHolder) {
        mParentTransactionGuid = transactionGuid;
        mScanCode = scanCodeHolder.getScanCode();
        mQuantity = scanCodeHolder.getQuantity();
    }

    /**
     * Returns null, not an empty list, when the basket is empty, so callers must test for null. A
     * response with two basket holders yields two entities in basket order, both carrying that
     * response's transaction guid.
     */
    static List<CurrentCheckoutScanCodeEntity> getItemListFrom(CheckoutResponseHolder responseHolder) {
        List<CurrentCheckoutScanCodeEntity> itemList = null;
        if (!responseHolder.getItemInBasket().isEmpty()) {
            itemList = new ArrayList<>();
            for (CheckoutScanCodeHolder val : responseHolder.getItemInBasket()) {
                itemList.add(new CurrentCheckoutScanCodeEntity(responseHolder.getTransactionGuid(), val));
            }
        }

        return itemList != null && !itemList.isEmpty() ? itemList : null;
    }

    public String getParentTransactionGuid() {
        return mParentTransactionGuid;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getScanCode() {
        return mScanCode;
    }
}
