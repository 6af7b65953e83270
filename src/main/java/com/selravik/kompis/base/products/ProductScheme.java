package com.selravik.kompis.base.products;

import android.text.TextUtils;

/**
 * The product named by the last path segment of a product URI: its item number, with an "s" in
 * front for an SPR product, as in "s19012345" (SPR) or "10012345" (ART).
 */
public class ProductScheme {

    private static final String SPR_PREFIX = "s";
    private static final String SPR = "SPR";
    private static final String ART = "ART";

    private final String mProductNo;
    private final String mProductType;

    public ProductScheme(final String lastPathSegment) {
        final boolean isSpr = lastPathSegment.startsWith(SPR_PREFIX);
        mProductType = isSpr ? SPR : ART;
        mProductNo = isSpr ? lastPathSegment.substring(SPR_PREFIX.length()) : lastPathSegment;
    }

    /**
     * @return true when the item number is digits only
     */
    public boolean isValid() {
        return !mProductNo.isEmpty() && TextUtils.isDigitsOnly(mProductNo);
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getProductType() {
        return mProductType;
    }

    @Override
    public String toString() {
        return "ProductScheme [mProductNo=" + mProductNo + ", mProductType=" + mProductType + "]";
    }
}
