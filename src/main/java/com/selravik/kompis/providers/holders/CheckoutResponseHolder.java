/*
 * Holds the result of a checkout: basket items, skipped scan codes, a checkout barcode, a
 * transaction GUID and a price summary, each filled by its setter. Each getter passes its field to
 * JavaUtil.safeValue along with a fallback: an empty string, an empty list or a fresh zero-amount
 * price holder.
 */
package com.selravik.kompis.providers.holders;

import com.selravik.kompis.base.util.JavaUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckoutResponseHolder {

    private List<CheckoutScanCodeHolder> mItemInBasket;

    private String mCheckoutBarcode;

    private List<CheckoutSkippedScanCodeHolder> mSkippedScanCodes;

    private String mTransactionGuid;

    private ScanCheckoutPriceHolder mScanCheckoutPriceHolder;


    public CheckoutResponseHolder() {
        // Lists start as empty ArrayLists. The setters replace them with the caller's list as
        // given, so a later setter can store null.
        mItemInBasket = new ArrayList<>();
        mSkippedScanCodes = new ArrayList<>();
    }

    public String getTransactionGuid() {
        return JavaUtil.safeValue(mTransactionGuid, "");
    }

    public String getCheckoutBarcode() {
        return JavaUtil.safeValue(mCheckoutBarcode, "");
    }

    public ScanCheckoutPriceHolder getScanCheckoutPriceHolder() {
        // The fallback price holder is built on every call, even when a price is set, because Java
        // evaluates the argument before the call.
        return JavaUtil.safeValue(mScanCheckoutPriceHolder, new ScanCheckoutPriceHolder());
    }

    public List<CheckoutScanCodeHolder> getItemInBasket() {
        return JavaUtil.safeValue(mItemInBasket, Collections.emptyList());
    }

    public List<CheckoutSkippedScanCodeHolder> getSkippedScanCodes() {
        return JavaUtil.safeValue(mSkippedScanCodes, Collections.emptyList());
    }

    public void setCheckoutBarcode(final String checkoutBarcode) {
        mCheckoutBarcode = checkoutBarcode;
    }

    public void setItemInBasket(final List<CheckoutScanCodeHolder> itemInBasket) {
        mItemInBasket = itemInBasket;
    }

    public void setScanCheckoutPriceHolder(final ScanCheckoutPriceHolder scanCheckoutPriceHolder) {
        mScanCheckoutPriceHolder = scanCheckoutPriceHolder;
    }

    public void setSkippedScanCodes(final List<CheckoutSkippedScanCodeHolder> skippedScanCodes) {
        mSkippedScanCodes = skippedScanCodes;
    }

    public void setTransactionGuid(final String transactionGuid) {
        mTransactionGuid = transactionGuid;
    }

}
