package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

/**
 * Header row with an item count, always typed STORE.
 */
public class PurchasableHeaderObject extends AdapterItem {

    private final int mNumberOfItems;

    public PurchasableHeaderObject(final int numberOfItems) {
        super(ShoppingListItemType.STORE);
        mNumberOfItems = numberOfItems;
    }

    public int getNumberOfItems() {
        return mNumberOfItems;
    }
}
