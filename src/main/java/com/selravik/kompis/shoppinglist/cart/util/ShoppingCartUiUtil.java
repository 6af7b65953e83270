/*
 * Builds the row models for the shopping cart screen: each call returns a new list holding exactly
 * two entries, the main cart item first and the price item second, and reads nothing from the
 * given context.
 */
package com.selravik.kompis.shoppinglist.cart.util;

import android.content.Context;

import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterCartItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterCartItemMain;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterCartItemPrice;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartUiUtil {

    private ShoppingCartUiUtil() {
    }

    public static List<AdapterCartItem> getViews(final Context context) {
        List<AdapterCartItem> adapterCartItems = new ArrayList<>();

        adapterCartItems.add(new AdapterCartItemMain());
        adapterCartItems.add(new AdapterCartItemPrice());

        return adapterCartItems;
    }
}
