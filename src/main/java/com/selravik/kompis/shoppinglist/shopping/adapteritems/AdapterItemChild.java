/*
 * Adapter entry of type ITEM_CHILD that pairs one RetailItemCommChild with the
 * RetailItemCommunication it belongs to. The last-child flag is whatever the caller passes in, and
 * nothing here checks it against the parent's actual children.
 */
package com.selravik.kompis.shoppinglist.shopping.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.shoppinglist.shopping.ShoppingListItemType;

public class AdapterItemChild extends AdapterItem {

    private final RetailItemCommChild mRetailItemCommChild;
    private final boolean mIsLastChild;
    private final RetailItemCommunication mParentItem;

    public AdapterItemChild(final RetailItemCommunication parentItem, final RetailItemCommChild retailItemCommChild, boolean isLastChild) {
        super(ShoppingListItemType.ITEM_CHILD);
        mRetailItemCommChild = retailItemCommChild;
        mIsLastChild = isLastChild;
        mParentItem = parentItem;
    }

    public RetailItemCommChild getChild() {
        return mRetailItemCommChild;
    }

    public RetailItemCommunication getParent() {
        return mParentItem;
    }

    public boolean isIsLastChild() {
        return mIsLastChild;
    }

}
