/*
 * Abstract base for shopping list adapter entries; the package-private constructor limits
 * subclasses to this package, and each fixes an immutable ShoppingListItemType.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

public abstract class AdapterItem {

    private final ShoppingListItemType mType;

    AdapterItem(final ShoppingListItemType type) {
        mType = type;
    }

    public ShoppingListItemType getType() {
        return mType;
    }
}
