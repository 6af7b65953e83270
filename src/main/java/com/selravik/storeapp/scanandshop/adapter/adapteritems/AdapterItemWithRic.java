package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Base for rows that carry the product's RetailItemCommunication alongside their type.
 */
public abstract class AdapterItemWithRic extends AdapterItem {

    private final RetailItemCommunication mRic;

    AdapterItemWithRic(final ScanShopItemType type, final RetailItemCommunication ric) {
        super(type);
        mRic = ric;
    }

    public RetailItemCommunication getRic() {
        return mRic;
    }
}
