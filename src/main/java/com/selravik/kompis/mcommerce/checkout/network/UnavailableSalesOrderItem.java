/*
 * Gson-mapped order line that cannot be supplied, giving the item number, item type and
 * unavailable quantity as strings.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class UnavailableSalesOrderItem {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("UnavailableItemQty")
    private String mUnavailableItemQty;

    /**
     * Builds a log-friendly text of all three fields, quantity first.
     */
    @Override
    public String toString() {
        return "UnavailableSalesOrderItem{" +
               "mUnavailableItemQty='" + mUnavailableItemQty + '\'' +
               ", mItemNo='" + mItemNo + '\'' +
               ", mItemType='" + mItemType + '\'' +
               '}';
    }

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    String getUnavailableItemQty() {
        return mUnavailableItemQty;
    }

}
