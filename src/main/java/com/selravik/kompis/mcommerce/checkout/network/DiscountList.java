/*
 * Wraps the discounts array of a sales order price as Gson reads it.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * The discounts applied to a sales order.
 */
class DiscountList {

    @SerializedName("discounts")
    private List<Discount> mDiscounts;

    /**
     * Gives safeValue an empty list as the fallback for an absent discounts key, since the sales
     * order conversion iterates this result directly.
     */
    List<Discount> getDiscounts() {
        return JavaUtil.safeValue(mDiscounts, Collections.<Discount>emptyList());
    }

    @Override
    public String toString() {
        return "DiscountList{" +
                "mDiscounts=" + mDiscounts +
                '}';
    }
}
