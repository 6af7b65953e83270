/*
 * Gson-mapped order line: item number, item type, ordered quantity as a string and a nested price.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class SalesOrderItem {

    @SerializedName("ItemNo")
    private String mItemNo;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SalesOrderItemPrice")
    private SalesOrderItemPrice mSalesOrderItemPrice;

    @SerializedName("SalesOrderQty")
    private String mSalesOrderQty;

    String getItemNo() {
        return mItemNo;
    }

    String getItemType() {
        return mItemType;
    }

    /**
     * Returns the field as is, with no fallback object, so it is null when the JSON lacks a price.
     */
    SalesOrderItemPrice getSalesOrderItemPrice() {
        return mSalesOrderItemPrice;
    }

    String getSalesOrderQty() {
        return mSalesOrderQty;
    }

}
