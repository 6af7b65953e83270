/*
 * Gson-mapped entry of a delivery item list, carrying the quantity, item number, item type and the
 * value read from the "SPR" key, all kept as strings.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class DeliveryItem {

    @SerializedName("DeliveryItemQty")
    private String mDeliveryItemQty;

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SPR")
    private String mSPRNo;

    /**
     * Used for logging; the item type field is left out of this text.
     */
    @Override
    public String toString() {
        return "DeliveryItem{" +
               "mDeliveryItemQty='" + mDeliveryItemQty + '\'' +
               ", mItemNo='" + mItemNo + '\'' +
               ", mSPRNo='" + mSPRNo + '\'' +
               '}';
    }

    String getDeliveryItemQty() {
        return mDeliveryItemQty;
    }

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    String getSPRNo() {
        return mSPRNo;
    }

}
