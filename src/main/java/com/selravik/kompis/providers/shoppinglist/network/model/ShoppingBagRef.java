package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one entry in the bag list. It pairs the bag's ID, name and customer ID with its
 * full detail.
 */
public class ShoppingBagRef
{
    @SerializedName("BagDetail")
    private BagDetail mBagDetail;

    @SerializedName("BagId")
    private String mBagId;

    @SerializedName("CustomerId")
    private String mCustomerId;

    @SerializedName("BagName")
    private String mBagName;

    /**
     * The item count stays the raw server string. ShoppingBags parses it as a double and truncates
     * it, so "3.0" reads as 3, and an entry with non-numeric text is skipped.
     */
    @SerializedName("NoOfItems")
    private String mNoOfItems;

    @Override
    public String toString()
    {
        return "ShoppingBagRef{" +
                "mBagDetail=" + mBagDetail +
                ", bagId='" + mBagId + '\'' +
                ", mCustomerId='" + mCustomerId + '\'' +
                ", bagName='" + mBagName + '\'' +
                ", mNoOfItems='" + mNoOfItems + '\'' +
                '}';
    }

    /**
     * Retrieves this {@link BagDetail} object.
     *
     * @return this {@link BagDetail} object.
     */
    public BagDetail getBagDetail() {
        return mBagDetail;
    }

    /**
     * Retrieves this shopping bag's ID.
     *
     * @return a String containing this shopping bag's ID.
     */
    public String getBagId() {
        return mBagId;
    }

    /**
     * Retrieves this shopping bag's name.
     *
     * @return a String containing this shopping bag's name.
     */
    public String getBagName() {
        return mBagName;
    }

    /**
     * Retrieves this customer's ID.
     *
     * @return a String containing this customer's ID.
     */
    public String getCustomerId() {
        return mCustomerId;
    }

    /**
     * Retrieves this shopping bag's number of items.
     *
     * @return a String containing this shopping bag's number of items.
     */
    public String getNoOfItems() {
        return mNoOfItems;
    }
}
