/*
 * Package-private abstract layer that adds one immutable RetailItemCommunication to an
 * AdapterItem; subclasses pass both the type and the product object through its constructor.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

abstract class AdapterItemWithRic extends AdapterItem {

    private final RetailItemCommunication mRic;

    AdapterItemWithRic(final ShoppingListItemType type, final RetailItemCommunication ric) {
        super(type);
        mRic = ric;
    }

    public RetailItemCommunication getRic() {
        return mRic;
    }

}
