/*
 * Holds one shopping list entry for a product: its number, type, quantity unit, quantity and
 * collected flag, none of which can change after construction. The static convert methods build an
 * entry from a retail item. They take the three strings from the item and the quantity and
 * collected state from the caller, and the two-argument form marks the entry uncollected.
 * Equality, hashing and toString all cover the same five fields.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Objects;

import timber.log.Timber;

public class ShoppingListItemEntity {

    private final String mProductNo;
    private final String mType;
    private final String mQuantityType;
    private final int mQuantity;
    private final boolean mIsCollected;

    /**
     * Performs no checks; the quantity is stored as given, including zero or negative values.
     */
    public ShoppingListItemEntity(final String productNo, final String type, final String quantityType,
                                  final int quantity, final boolean isCollected) {
        mProductNo = productNo;
        mType = type;
        mQuantityType = quantityType;
        mQuantity = quantity;
        mIsCollected = isCollected;
    }

    @SuppressWarnings("PMD.CyclomaticComplexity")
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ShoppingListItemEntity that = (ShoppingListItemEntity) o;
        // Quantity and the collected flag are compared first as primitives; the string fields use
        // Objects.equals, so two nulls compare equal instead of throwing.
        return mQuantity == that.mQuantity
                && mIsCollected == that.mIsCollected
                && Objects.equals(mProductNo, that.mProductNo)
                && Objects.equals(mType, that.mType)
                && Objects.equals(mQuantityType, that.mQuantityType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mProductNo, mType, mQuantityType, mQuantity, mIsCollected);
    }

    /**
     * Returns null when the item lacks a number, type or unit code, so callers must check the
     * result before using it.
     */
    public static ShoppingListItemEntity convert(final RetailItemCommunication item, final int quantity, final boolean isCollected) {
        return doConvert(item, quantity, isCollected);
    }

    public static ShoppingListItemEntity convert(final RetailItemCommunication item, final int quantity) {
        return doConvert(item, quantity, false);
    }

    /**
     * All three strings must be non-empty; for example, an item with a number and type but an
     * empty unit code is logged and gives null instead of an entry.
     */
    private static ShoppingListItemEntity doConvert(final RetailItemCommunication item, final int quantity, final boolean isCollected) {
        final String productNo = item.getItemNo();
        final String type = item.getItemType();
        final String quantityType = item.getItemUnitCode();

        if (!StringUtil.isEmpty(productNo) && !StringUtil.isEmpty(type) && !StringUtil.isEmpty(quantityType)) {
            return new ShoppingListItemEntity(productNo, type, quantityType, quantity, isCollected);
        } else {
            Timber.e("Unable to convert product to shopping list item, product: %s", item);
            return null;
        }
    }

    /**
     * String fields are wrapped in quotes so that empty values show up as '' in logs.
     */
    @Override
    public String toString() {
        return "ShoppingListItemEntity{" +
                "mProductNo='" + mProductNo + '\'' +
                ", mType='" + mType + '\'' +
                ", mQuantityType='" + mQuantityType + '\'' +
                ", mQuantity=" + mQuantity +
                ", mIsCollected=" + mIsCollected +
                '}';
    }

    public String getProductNo() {
        return mProductNo;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public String getQuantityType() {
        return mQuantityType;
    }

    public String getType() {
        return mType;
    }

    public boolean isCollected() {
        return mIsCollected;
    }
}
