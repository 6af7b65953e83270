/*
 * Gson-mapped group of delivery items that share an id, a time window and a transport method.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.JavaUtil;

class DeliveryItemGroup {

    @SerializedName("DeliveryItemList")
    private DeliveryItemList mDeliveryItemList;

    @SerializedName("Id")
    private String mTimeGroupId;

    @SerializedName("TimeWindow")
    private TimeWindow mTimeWindow;

    @SerializedName("TransportMethod")
    private String mTransportMethod;

    /**
     * A new empty DeliveryItemList is built on each call and handed to JavaUtil.safeValue as the
     * fallback for a list absent from the JSON.
     */
    DeliveryItemList getDeliveryItemList() {
        return JavaUtil.safeValue(mDeliveryItemList, new DeliveryItemList());
    }

    String getTimeGroupId() {
        return mTimeGroupId;
    }

    TimeWindow getTimeWindow() {
        return mTimeWindow;
    }

    String getTransportMethod() {
        return mTransportMethod;
    }

}
