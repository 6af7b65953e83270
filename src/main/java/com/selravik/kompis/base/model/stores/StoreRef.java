/*
 * Refers to one store by number and name, with optional store information and location from JSON,
 * plus two fields the app sets itself: a stock availability and a selected flag. Equality and
 * hashing rest on the name and fall back to the store number, and the store number also serves as
 * the persistable id.
 */
package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.util.Persistable;

import java.io.Serializable;

public class StoreRef implements Serializable, Persistable {

    private static final long serialVersionUID = -2157688303255835994L;

    @SerializedName("StoreInformation")
    private StoreInformation mStoreInformation;

    @SerializedName("StoreNo")
    private String mStoreNo;

    @SerializedName("StoreName")
    private String mStoreName;

    @SerializedName("StoreLocation")
    private StoreLocation mStoreLocation;

    /**
     * Without a SerializedName, Gson maps this field by its own name; it is otherwise filled
     * through its setter.
     */
    private StockCIAAvailability stockCIAAvailability;

    /**
     * Selection state plays no part in equals or hashCode, so toggling it keeps a StoreRef in the
     * same bucket of a hash set or map.
     */
    private boolean isStoreSelected = false;

    @Override
    public String toString() {
        return "StoreRef [mStoreInformation=" + this.mStoreInformation + ", mStoreNo=" + this.mStoreNo + ", mStoreName=" + this.mStoreName + ", mStoreLocation=" + this.mStoreLocation + "]";
    }

    @Override
    public int hashCode() {
        // Follows equals: the name when there is one, else the store number; a null counts as 0.
        if (mStoreName != null)
            return mStoreName.hashCode();
        return mStoreNo != null ? mStoreNo.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // StoreRef.
        if (o == null || getClass() != o.getClass()) return false;

        StoreRef storeRef = (StoreRef) o;

        // A named store is matched by name only; the store number is compared when both names are null
        if (mStoreName != null)
            return mStoreName.equals(storeRef.mStoreName);
        if (storeRef.mStoreName != null)
            return false;

        return mStoreNo != null ? mStoreNo.equals(storeRef.mStoreNo) : storeRef.mStoreNo == null;
    }

    @Override
    public String getPersistableId() {
        return mStoreNo;
    }

    public StockCIAAvailability getStockCIAAvailability() {
        return stockCIAAvailability;
    }

    public StoreInformation getStoreInformation() {
        return mStoreInformation;
    }

    public StoreLocation getStoreLocation() {
        return mStoreLocation;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public String getStoreNo() {
        return mStoreNo;
    }

    public boolean isStoreSelected() {
        return isStoreSelected;
    }

    public void setStockCIAAvailability(StockCIAAvailability stockCIAAvailability) {
        this.stockCIAAvailability = stockCIAAvailability;
    }

    /**
     * Renaming changes both equals and hashCode, so a StoreRef held in a HashSet or used as a
     * HashMap key must not be renamed while it is stored there.
     */
    public void setStoreName(String storeName) {
        mStoreName = storeName;
    }

    public void setStoreSelected(boolean isStoreSelected) {
        this.isStoreSelected = isStoreSelected;
    }
}
