/*
 * Holds the item list Gson reads from the ShoppingBagItem key. The getter returns it as read, so
 * it is null, not empty, when the key is absent.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the items of one bag section.
 */
public class ShoppingBagItemList
{
    @SerializedName("ShoppingBagItem")
    private List<ShoppingBagItem> mShoppingBagItem;

    @Override
    public String toString()
    {
        return "ShoppingBagItemList{mShoppingBagItem=" + mShoppingBagItem + '}';
    }

    public List<ShoppingBagItem> getShoppingBagItem()
    {
        return mShoppingBagItem;
    }
}
