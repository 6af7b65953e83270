package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

/**
 * Cart row with the prices, typed PRICE.
 */
public class AdapterCartItemPrice extends AdapterCartItem {

    public AdapterCartItemPrice() {
        super(ShoppingCartItemType.PRICE);
    }
}
