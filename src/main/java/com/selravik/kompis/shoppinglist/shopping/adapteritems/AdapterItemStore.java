package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Header row with the favourite store, typed STORE.
 */
public class AdapterItemStore extends AdapterItem {

    public AdapterItemStore() {
        super(ShoppingListItemType.STORE);
    }
}
