/*
 * One level of the request body: section, then item list, then items. The item list is stored
 * under the shoppingBagItemList key and is read back only by toString.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The shopping list part of a request body, holding the item list.
 */
public class ShoppingBagRequestSection {

    @Expose
    @SerializedName("shoppingBagItemList")
    private final ShoppingBagRequestItemList mShoppingBagItemList;

    public ShoppingBagRequestSection(final ShoppingBagRequestItemList shoppingBagItemList) {
        mShoppingBagItemList = shoppingBagItemList;
    }

    @Override
    public String toString() {
        return "ShoppingBagRequestSection{mShoppingBagItemList=" + mShoppingBagItemList + '}';
    }
}
