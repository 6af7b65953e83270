/*
 * Serializable view model of a local-range product: type, scan tag, name and description strings,
 * an ordered list of item entries and a collected flag. Instances start empty and not collected.
 * LocalRangeItems fills them through the setters and addProduct, and the string getters pass an
 * empty-string fallback to JavaUtil.safeValue.
 */
package com.selravik.kompis.providers.holders;

import com.selravik.kompis.base.util.JavaUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalRangeItemsHolder implements Serializable {

    private String mType;

    private String mScanTag;

    private String mProductName;

    private String mProductDescription;

    private final List<LocalRangeItemHolder> mViewItems;

    private boolean mCollected;

    public LocalRangeItemsHolder() {
        mViewItems = new ArrayList<>();
        mCollected = false;
    }

    public void addProduct(final LocalRangeItemHolder viewItem) {
        mViewItems.add(viewItem);
    }

    public String getType() {
        return JavaUtil.safeValue(mType, "");
    }

    public String getProductName() {
        return JavaUtil.safeValue(mProductName, "");
    }

    public String getProductDescription() {
        return JavaUtil.safeValue(mProductDescription, "");
    }

    public String getScanTag() {
        return JavaUtil.safeValue(mScanTag, "");
    }

    public List<LocalRangeItemHolder> getHolderItems() {
        // Returns the live list itself, so a caller that changes it changes this holder.
        return mViewItems;
    }

    public boolean isCollected() {
        return mCollected;
    }

    public void setCollected(final boolean collected) {
        mCollected = collected;
    }

    public void setProductDescription(final String productDescription) {
        mProductDescription = productDescription;
    }

    public void setProductName(final String productName) {
        mProductName = productName;
    }

    /**
     * Writes the scan tag field that getScanTag reads.
     */
    public void setScanCode(final String scanCode) {
        mScanTag = scanCode;
    }

    public void setType(final String type) {
        mType = type;
    }

}
