/*
 * Gson-mapped delivery slot with an id, start and end timestamps kept as unparsed strings, and the
 * delivery price for that slot.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

class TimeWindow {

    @SerializedName("DeliveryPrice")
    private DeliveryPrice mDeliveryPrice;

    @SerializedName("FromDateTime")
    private String mFromDateTime;

    @SerializedName("ToDateTime")
    private String mToDateTime;

    /**
     * Lower-case key, unlike the "Id" of DeliveryItemGroup; Gson matches names case-sensitively.
     */
    @SerializedName("id")
    private String mWindowId;

    /**
     * Hands a freshly built DeliveryPrice to JavaUtil.safeValue as the fallback for a price
     * missing from the JSON.
     */
    DeliveryPrice getDeliveryPrice() {
        return JavaUtil.safeValue(mDeliveryPrice, new DeliveryPrice());
    }

    String getFromDateTime() {
        return mFromDateTime;
    }

    String getToDateTime() {
        return mToDateTime;
    }

    String getWindowId() {
        return mWindowId;
    }

}
