package com.selravik.storeapp.scanandshop.adapter.adapteritems;

/**
 * Base for Scan and Shop list rows; each row keeps one fixed type.
 */
public abstract class AdapterItem {

    private final ScanShopItemType mType;

    AdapterItem(final ScanShopItemType type) {
        mType = type;
    }

    public ScanShopItemType getType() {
        return mType;
    }
}
