/*
 * Holds one local-range item for a store, with a quantity and a collected flag. A row is built
 * from a fetched holder, from stored values, or from an existing entity whose quantity it raises;
 * nothing shown changes the collected flag after construction.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

public class LocalRangeItemEntity {

    private final String mType;

    private final String mProductName;

    private final String mProductDescription;

    private final String mScanTag;

    private final int mQuantity;

    private final int mStoreId;

    private boolean mCollected;

    public LocalRangeItemEntity(String type, String productName, String productDescription, String scanTag, int quantity, int storeId, boolean collected) {
        mType = type;
        mProductName = productName;
        mProductDescription = productDescription;
        mScanTag = scanTag;
        mQuantity = quantity;
        mStoreId = storeId;
        mCollected = collected;
    }

    /**
     * An item built from a holder always starts at quantity 1, not collected, for the given store.
     */
    public LocalRangeItemEntity(LocalRangeItemsHolder holder, int storeId) {
        this(
                holder.getType(),
                holder.getProductName(),
                holder.getProductDescription(),
                holder.getScanTag(),
                1,
                storeId,
                false);
    }

    /**
     * Copies an entity with its quantity raised by one and collected reset to false. A collected
     * entity at quantity 2 gives a copy at quantity 3 that is not collected, and the original is
     * left as it was.
     */
    public LocalRangeItemEntity(LocalRangeItemEntity local) {
        this(
                local.mType,
                local.getProductName(),
                local.getProductDescription(),
                local.getScanTag(),
                local.getQuantity() + 1,
                local.getStoreId(),
                false);
    }

    public String getProductDescription() {
        return mProductDescription;
    }

    public String getProductName() {
        return mProductName;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getScanTag() {
        return mScanTag;
    }

    public int getStoreId() {
        return mStoreId;
    }

    public String getType() {
        return mType;
    }

    public boolean isCollected() {
        return mCollected;
    }
}
