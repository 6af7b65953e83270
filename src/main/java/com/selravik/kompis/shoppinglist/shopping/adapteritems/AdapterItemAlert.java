package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Row with the alert about items whose price changed, typed ALERT.
 */
public class AdapterItemAlert extends AdapterItem {

    public AdapterItemAlert() {
        super(ShoppingListItemType.ALERT);
    }
}
