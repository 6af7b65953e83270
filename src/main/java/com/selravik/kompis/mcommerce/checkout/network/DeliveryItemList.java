/*
 * Wraps the deliveryItems array of a delivery group as Gson reads it.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

import java.util.Collections;
import java.util.List;

/**
 * The items of one delivery.
 */
class DeliveryItemList {

    @SerializedName("deliveryItems")
    private List<DeliveryItem> mDeliveryItems;

    /**
     * Passes an empty list to safeValue as the fallback for an absent deliveryItems key; the sales
     * order conversion loops over this result directly.
     */
    List<DeliveryItem> getDeliveryItems() {
        return JavaUtil.safeValue(mDeliveryItems, Collections.<DeliveryItem>emptyList());
    }

    @Override
    public String toString() {
        return "DeliveryItemList{" +
                "mDeliveryItems=" + mDeliveryItems +
                '}';
    }
}
