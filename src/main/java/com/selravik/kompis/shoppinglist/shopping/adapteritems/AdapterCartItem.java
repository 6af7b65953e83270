/*
 * Abstract base for cart adapter entries; subclasses in this package fix a ShoppingCartItemType at
 * construction, which getType returns unchanged.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.shoppinglist.shopping.ShoppingCartItemType;

public abstract class AdapterCartItem {

    private final ShoppingCartItemType mType;

    AdapterCartItem(final ShoppingCartItemType type) {
        mType = type;
    }

    public ShoppingCartItemType getType() {
        return mType;
    }
}
