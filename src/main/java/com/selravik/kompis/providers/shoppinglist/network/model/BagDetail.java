package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the detail of one bag reference, holding the bag itself.
 */
public class BagDetail
{
    @SerializedName("ShoppingBag")
    private ShoppingBag mShoppingBag;

    @Override
    public String toString()
    {
        return "BagDetail{mShoppingBag=" + mShoppingBag + '}';
    }

    public ShoppingBag getShoppingBag()
    {
        return mShoppingBag;
    }
}
