/*
 * Immutable price summary of a scan checkout, read from JSON by Gson through the exposed fields:
 * currency code, total, discount and family discount. Equality covers all four fields, so two
 * default instances compare equal.
 */
package com.selravik.kompis.providers.holders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Objects;

public final class ScanCheckoutPriceHolder {

    @Expose
    @SerializedName("currencyCode")
    private final String mCurrencyCode;

    @Expose
    @SerializedName("totalAmount")
    private final double mTotalAmount;

    @Expose
    @SerializedName("discount")
    private final double mDiscount;

    @Expose
    @SerializedName("familyDiscount")
    private final double mFamilyDiscount;


    /**
     * Package-private default with zero amounts and an empty currency, which
     * CheckoutResponseHolder supplies as its fallback price.
     */
    ScanCheckoutPriceHolder() {
        this("", 0D, 0D, 0D);
    }

    @SuppressWarnings("SameParameterValue")
    public ScanCheckoutPriceHolder(final String currencyCode,
                                   final double totalAmount, final double discount,
                                   final double familyDiscount) {
        this.mCurrencyCode = currencyCode;
        this.mTotalAmount = totalAmount;
        this.mDiscount = discount;
        this.mFamilyDiscount = familyDiscount;
    }

    public String getCurrencyCode() {
        return JavaUtil.safeValue(mCurrencyCode, "");
    }

    public double getTotalAmount() {
        return mTotalAmount;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public double getFamilyDiscount() {
        return mFamilyDiscount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanCheckoutPriceHolder)) {
            return false;
        }
        final ScanCheckoutPriceHolder that = (ScanCheckoutPriceHolder) o;
        // Double.compare differs from == at the edges: NaN equals NaN, while 0.0 and -0.0 count as
        // unequal.
        return Double.compare(that.mTotalAmount, mTotalAmount) == 0
                && Double.compare(that.mDiscount, mDiscount) == 0
                && Double.compare(that.mFamilyDiscount, mFamilyDiscount) == 0
                && Objects.equals(mCurrencyCode, that.mCurrencyCode);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the doubles, and Double.hashCode follows the same bit-level equality
        // as Double.compare, so equal holders get equal hashes.
        return Objects.hash(mCurrencyCode, mTotalAmount, mDiscount, mFamilyDiscount);
    }
}
