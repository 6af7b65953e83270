package com.selravik.storeapp.scanandshop.adapter.adapteritems;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Row of one scanned product, typed ITEM.
 */
public class AdapterItemMain extends AdapterItemWithRic {

    public AdapterItemMain(final RetailItemCommunication ric) {
        super(ScanShopItemType.ITEM, ric);
    }
}
