package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * Row types of the Scan and Shop list; the ordinal is the adapter's view type.
 */
public enum ScanShopItemType {
    LOCAL_COLLECTION,
    ITEM,
    ITEM_CHILD
}
