/*
 * Immutable value of one request item. It is put into a ShoppingBagRequestItemList, which
 * ShoppingBagRequestSection wraps for the request body. Every field carries @Expose, so a Gson
 * instance that writes only exposed fields still writes all four under the names shown. Equality
 * and hashing use the same four fields, so items can serve as set members or map keys.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One item sent to the shopping bag service. All values travel as strings, so a quantity of 3 is
 * sent as "3". Two items with the same values are equal.
 */
public class ShoppingBagRequestItem {

    @Expose
    @SerializedName("itemNo")
    private final String mItemNo;

    @Expose
    @SerializedName("itemQty")
    private final String mItemQty;

    @Expose
    @SerializedName("itemType")
    private final String mItemType;

    @Expose
    @SerializedName("salesOrderQtyType")
    private final String mSalesOrderQtyType;

    public ShoppingBagRequestItem(final String itemNo, final String itemQty, final String itemType,
                                  final String salesOrderQtyType) {
        mItemNo = itemNo;
        mItemQty = itemQty;
        mItemType = itemType;
        mSalesOrderQtyType = salesOrderQtyType;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an instance of a subclass is never equal, even
        // when its fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ShoppingBagRequestItem that = (ShoppingBagRequestItem) o;
        // Objects.equals lets null fields match. Two items with itemNo "1" and a null quantity
        // type are equal.
        return Objects.equals(mItemNo, that.mItemNo)
                && Objects.equals(mItemQty, that.mItemQty)
                && Objects.equals(mItemType, that.mItemType)
                && Objects.equals(mSalesOrderQtyType, that.mSalesOrderQtyType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal items always share a hash.
        return Objects.hash(mItemNo, mItemQty, mItemType, mSalesOrderQtyType);
    }

    @Override
    public String toString() {
        return "ShoppingBagRequestItem{" +
                "mItemNo='" + mItemNo + '\'' +
                ", mItemQty='" + mItemQty + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mSalesOrderQtyType='" + mSalesOrderQtyType + '\'' +
                '}';
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemQty() {
        return mItemQty;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSalesOrderQtyType() {
        return mSalesOrderQtyType;
    }
}
