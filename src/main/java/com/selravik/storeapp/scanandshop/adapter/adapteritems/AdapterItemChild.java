/*
 * Represents one child entry of a retail item as an ITEM_CHILD adapter item. The parent
 * communication goes to the superclass, and the item also keeps the child and a flag for whether
 * it is the last child.
 */
package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class AdapterItemChild extends AdapterItemWithRic {

    private final RetailItemCommChild mRetailItemCommChild;
    /**
     * Supplied by the caller; the item never works out its own position among siblings.
     */
    private final boolean mIsLastChild;

    public AdapterItemChild(final RetailItemCommunication ric, final RetailItemCommChild childItem, final boolean isLastChild) {
        super(ScanShopItemType.ITEM_CHILD, ric);
        mRetailItemCommChild = childItem;
        mIsLastChild = isLastChild;
    }

    public RetailItemCommChild getChild() {
        return mRetailItemCommChild;
    }

    public boolean isIsLastChild() {
        return mIsLastChild;
    }
}
