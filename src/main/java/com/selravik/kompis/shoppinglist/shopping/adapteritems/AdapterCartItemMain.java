/*
 * A cart row that hands ShoppingCartItemType.MAIN to the AdapterCartItem constructor as its type.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

/**
 * Main cart row, typed MAIN.
 */
public class AdapterCartItemMain extends AdapterCartItem {

    public AdapterCartItemMain() {
        super(ShoppingCartItemType.MAIN);
    }
}
