/*
 * Header entry whose type is chosen by the caller rather than fixed, carrying an item count stored
 * as given without range checks.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

public class AdapterItemPurchasableHeader extends AdapterItem {

    private final int mNumberOfItems;

    public AdapterItemPurchasableHeader(final ShoppingListItemType type, final int numberOfItems) {
        super(type);
        mNumberOfItems = numberOfItems;
    }

    public int getNumberOfItems() {
        return mNumberOfItems;
    }
}
