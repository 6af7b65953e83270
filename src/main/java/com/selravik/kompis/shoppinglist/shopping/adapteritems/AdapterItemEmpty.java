package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Placeholder row shown when the list is empty, typed EMPTY.
 */
public class AdapterItemEmpty extends AdapterItem {

    public AdapterItemEmpty() {
        super(ShoppingListItemType.EMPTY);
    }
}
