/*
 * Gson-mapped order totals: gross, net and VAT amounts as strings with their currency code, plus
 * the list of discounts applied.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

class SalesOrderPrice {

    @SerializedName("CurrencyCode")
    private String mCurrencyCode;

    @SerializedName("DiscountList")
    private DiscountList mDiscountList;

    @SerializedName("GrossAmount")
    private String mGrossAmount;

    @SerializedName("NetAmount")
    private String mNetAmount;

    @SerializedName("VatAmount")
    private String mVatAmount;

    /**
     * A new empty DiscountList is built on each call and handed to JavaUtil.safeValue as the
     * fallback for a list absent from the JSON.
     */
    DiscountList getDiscountList() {
        return JavaUtil.safeValue(mDiscountList, new DiscountList());
    }

    String getCurrencyCode() {
        return mCurrencyCode;
    }

    String getGrossAmount() {
        return mGrossAmount;
    }

    String getNetAmount() {
        return mNetAmount;
    }

    String getVatAmount() {
        return mVatAmount;
    }

}
