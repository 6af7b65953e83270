/*
 * Gson maps one shopping-list entry from the service's JSON onto these fields, and the getters
 * expose them read-only. Identity is the item number alone, because both equals and hashCode look
 * at no other field.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class ShoppingBagItem
{
    @SerializedName("RetailItemComm")
    private RetailItemCommunication mRetailItemCommunication;

    @SerializedName("ItemNo")
    private String mItemNo;

    /**
     * The quantity stays as the raw JSON string and is never parsed into a number here.
     */
    @SerializedName("ItemQty")
    private String mItemQty;

    @SerializedName("ItemType")
    private String mItemType;

    @SerializedName("SalesOrderQtyType")
    private String mSalesOrderQtyType;

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if ((o == null) || (getClass() != o.getClass()))
        {
            return false;
        }

        ShoppingBagItem that = (ShoppingBagItem) o;

        // Items with the same number are equal even when their quantity, type or retail data
        // differ, so adding a second one to a HashSet is ignored. Two items that both have a null
        // number also count as equal.
        if (mItemNo != null) {
            return mItemNo.equals(that.mItemNo);
        } else return that.mItemNo == null;

    }

    @Override
    public int hashCode()
    {
        // A null number hashes to 0, which matches equals treating two null numbers as equal.
        return (mItemNo != null) ? mItemNo.hashCode() : 0;
    }

    @Override
    public String toString()
    {
        return "ShoppingBagItem{" +
                "mRetailItemCommunication=" + mRetailItemCommunication +
                ", mItemNo='" + mItemNo + '\'' +
                ", mItemQty='" + mItemQty + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mSalesOrderQtyType='" + mSalesOrderQtyType + '\'' +
                '}';
    }

    /**
     * Retrieves this item number.
     *
     * @return a String containing this item number.
     */
    public String getItemNo()
    {
        return mItemNo;
    }

    /**
     * Retrieves this item quantity.
     *
     * @return this item quantity.
     */
    public String getItemQty()
    {
        return mItemQty;
    }

    /**
     * Retrieves this item type.
     *
     * @return this item type.
     */
    public String getItemType()
    {
        return mItemType;
    }

    /**
     * Retrieves this {@link ShoppingBagItem}'s {@link RetailItemCommunication} object.
     *
     * @return this item's {@link RetailItemCommunication} object.
     */
    public RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }
}
