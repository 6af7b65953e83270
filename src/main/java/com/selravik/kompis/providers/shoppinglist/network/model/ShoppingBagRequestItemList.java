/*
 * Wraps the request items under the shoppingBagItem key, so Gson writes them as one JSON array.
 * The list is stored as passed, not copied. Only toString reads it back.
 */
package com.selravik.kompis.providers.shoppinglist.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The items of a request, wrapped by {@link ShoppingBagRequestSection}.
 */
public class ShoppingBagRequestItemList {

    @Expose
    @SerializedName("shoppingBagItem")
    private final List<ShoppingBagRequestItem> mShoppingBagItem;

    public ShoppingBagRequestItemList(final List<ShoppingBagRequestItem> shoppingBagItem) {
        mShoppingBagItem = shoppingBagItem;
    }

    @Override
    public String toString() {
        return "ShoppingBagRequestItemList{mShoppingBagItem=" + mShoppingBagItem + '}';
    }
}
