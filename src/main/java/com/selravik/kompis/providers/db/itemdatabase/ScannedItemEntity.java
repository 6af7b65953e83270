package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;

public class ScannedItemEntity {

    private String mScanTag;

    private String mProductKey;

    private RetailItemCommunication mRetailCommunication;

    private LocalRangeItemsHolder mLocalRangeItemsHolder;

    public ScannedItemEntity(String scanTag, String productKey, LocalRangeItemsHolder localRangeItems) {
        mScanTag = scanTag;
        mProductKey = productKey;
        mLocalRangeItemsHolder = localRangeItems;
    }

    /**
     * The local range holder is generated from the retail item. The retail item itself is not
     * stored and stays null unless set later.
     */
    public ScannedItemEntity(String scanTag, String productKey, RetailItemCommunication itemCommunication) {
        this.mScanTag = scanTag;
        this.mProductKey = productKey;
        this.mLocalRangeItemsHolder = LocalRangeItems.generateFromRetailItem(itemCommunication);
    }

    /**
     * Used by the DAO when reading rows. Fields are filled through the setters afterwards.
     */
    public ScannedItemEntity() {
    }

    /**
     * The holder's scan tag is used as both scan tag and product key. The holder must not be null,
     * since it is dereferenced here.
     */
    public ScannedItemEntity(LocalRangeItemsHolder holder) {
        this.mLocalRangeItemsHolder = holder;
        this.mScanTag = holder.getScanTag();
        this.mProductKey = holder.getScanTag();
    }

    public LocalRangeItemsHolder getLocalRangeItemsHolder() {
        // The stored holder comes first, then one generated from the retail item, if any, then a
        // new empty holder.
        if (mLocalRangeItemsHolder != null) {
            return mLocalRangeItemsHolder;
        }
        return JavaUtil.safeValue(mRetailCommunication == null ? null : LocalRangeItems.generateFromRetailItem(mRetailCommunication), new LocalRangeItemsHolder());
    }

    public String getProductKey() {
        return mProductKey;
    }

    public RetailItemCommunication getRetailCommunication() {
        return mRetailCommunication;
    }

    public String getScanTag() {
        return mScanTag;
    }

    public void setLocalRangeItemsHolder(LocalRangeItemsHolder localRangeItems) {
        this.mLocalRangeItemsHolder = localRangeItems;
    }

    public void setProductKey(String productKey) {
        this.mProductKey = productKey;
    }

    public void setRetailCommunication(RetailItemCommunication retailCommunication) {
        this.mRetailCommunication = retailCommunication;
    }

    public void setScanTag(String scanTag) {
        this.mScanTag = scanTag;
    }
}
