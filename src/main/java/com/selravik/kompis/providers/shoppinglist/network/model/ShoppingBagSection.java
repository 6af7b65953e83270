package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one section of a bag, holding its item list.
 */
public class ShoppingBagSection
{
    @SerializedName("ShoppingBagItemList")
    private ShoppingBagItemList mShoppingBagItemList;

    @Override
    public String toString()
    {
        return "ShoppingBagSection{mShoppingBagItemList=" + mShoppingBagItemList + '}';
    }

    public ShoppingBagItemList getShoppingBagItemList()
    {
        return mShoppingBagItemList;
    }
}
