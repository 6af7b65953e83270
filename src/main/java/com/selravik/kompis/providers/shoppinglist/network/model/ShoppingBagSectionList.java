/*
 * Holds the sections Gson reads from the ShoppingBagSection key. The getter returns null, not an
 * empty list, when the key is absent, so callers must check before iterating.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the sections of one bag.
 */
public class ShoppingBagSectionList
{
    @SerializedName("ShoppingBagSection")
    private List<ShoppingBagSection> mShoppingBagSection;

    @Override
    public String toString()
    {
        return "ShoppingBagSectionList{mShoppingBagSection=" + mShoppingBagSection + '}';
    }

    public List<ShoppingBagSection> getShoppingBagSection()
    {
        return mShoppingBagSection;
    }
}
