/*
 * Immutable, serializable record of an item that cannot be delivered, identified by item number
 * and type, with a quantity. Equality and hashing use all three fields, so two records for the
 * same item but different quantities are distinct. Ordering is derived from the hash code.
 */
package com.selravik.kompis.mcommerce.deliveryprice;

import java.io.Serializable;
import java.util.Objects;

/**
 * Item that cannot be delivered
 */
public class DeliveryUnavailableItem implements Serializable, Comparable<DeliveryUnavailableItem> {

    private final String mItemNo;
    private final String mItemType;
    private final int mQuantity;

    public DeliveryUnavailableItem(final String itemNo, final String itemType, final int quantity) {
        mItemNo = itemNo;
        mItemType = itemType;
        mQuantity = quantity;
    }

    @Override
    public boolean equals(final Object o) {
        // Matching requires the exact same runtime class, so a subclass instance never equals this
        // one.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeliveryUnavailableItem that = (DeliveryUnavailableItem) o;
        return mQuantity == that.mQuantity &&
                Objects.equals(mItemNo, that.mItemNo) &&
                Objects.equals(mItemType, that.mItemType);
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals uses, so equal items always share a hash.
        return Objects.hash(mItemNo, mItemType, mQuantity);
    }

    @Override
    public String toString() {
        return "DeliveryUnavailableItem{" +
                "mItemNo='" + mItemNo + '\'' +
                ", mItemType='" + mItemType + '\'' +
                ", mQuantity=" + mQuantity +
                '}';
    }

    @Override
    public int compareTo(final DeliveryUnavailableItem o) {
        // Orders by hash value, not by item number or quantity, so the resulting order has no
        // business meaning and two different items can compare as 0.
        return Integer.compare(hashCode(), o.hashCode());
    }

    public String getItemNo() {
        return mItemNo;
    }

    public String getItemType() {
        return mItemType;
    }

    public int getQuantity() {
        return mQuantity;
    }
}
