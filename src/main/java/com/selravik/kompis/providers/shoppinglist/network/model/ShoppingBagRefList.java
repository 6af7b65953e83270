package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Gson model of the list of bag references in a reply.
 */
public class ShoppingBagRefList
{
    @SerializedName("ShoppingBagRef")
    private List<ShoppingBagRef> mShoppingBagRef;

    @Override
    public String toString()
    {
        return "ShoppingBagRefList{mShoppingBagRef=" + mShoppingBagRef + '}';
    }

    /**
     * Never null: a missing list gives an empty list.
     */
    public List<ShoppingBagRef> getShoppingBagRef()
    {
        return (mShoppingBagRef == null) ? Collections.emptyList() : mShoppingBagRef;
    }
}
