/*
 * Represents one child product inside a parent product on the shopping list. Each child is keyed
 * by the parent's number and type plus its own number and type, and carries a collected flag.
 * Instances cannot be changed after construction. The static convert method turns a retail item
 * into a list of its children, dropping any that lack an identifier and logging each drop with
 * Timber.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ShoppingListChildEntity {

    private final String mParentProductNo;
    private final String mParentProductType;
    private final String mProductNo;
    private final String mType;
    private final boolean mIsCollected;

    /**
     * Performs no validation; convert is the path that ensures every identifier is non-empty.
     */
    public ShoppingListChildEntity(final String parentProductNo, final String parentProductType,
                                   final String productNo, final String type, final boolean isCollected) {
        mParentProductNo = parentProductNo;
        mParentProductType = parentProductType;
        mProductNo = productNo;
        mType = type;
        mIsCollected = isCollected;
    }

    /**
     * Returns a new ArrayList, or Collections.emptyList when the parent lacks a number or type;
     * that empty list cannot be added to, so callers that modify the result must allow for both
     * cases.
     */
    public static List<ShoppingListChildEntity> convert(final RetailItemCommunication parent) {
        final String parentProductNo = parent.getItemNo();
        final String parentProductType = parent.getItemType();

        if (StringUtil.isEmpty(parentProductNo) || StringUtil.isEmpty(parentProductType)) {
            Timber.e("Unable to convert child items to shopping list item, invalid parent: %s", parent);
            return Collections.emptyList();
        }

        // Each child that is kept gets the parent's number and type copied in, which links it back
        // to the parent without holding the parent object.
        final List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(parent);
        final List<ShoppingListChildEntity> result = new ArrayList<>();
        for (RetailItemCommChild child : childItems) {
            final String productNo = child.getItemNo();
            final String type = child.getItemType();

            // A child with an empty number or type is skipped rather than failing the whole
            // conversion; for example, three children where one lacks a type give a list of two.
            // New children always start uncollected.
            if (!StringUtil.isEmpty(productNo) && !StringUtil.isEmpty(type)) {
                result.add(new ShoppingListChildEntity(parentProductNo, parentProductType, productNo, type, false));
            } else {
                Timber.e("Unable to add child item: %s", child);
            }

        }

        return result;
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
        final ShoppingListChildEntity that = (ShoppingListChildEntity) o;
        // Objects.equals accepts null fields, so entities built through the constructor with null
        // values still compare without throwing.
        return mIsCollected == that.mIsCollected
                && Objects.equals(mParentProductNo, that.mParentProductNo)
                && Objects.equals(mParentProductType, that.mParentProductType)
                && Objects.equals(mProductNo, that.mProductNo)
                && Objects.equals(mType, that.mType);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent.
        return Objects.hash(mParentProductNo, mParentProductType, mProductNo, mType, mIsCollected);
    }

    public String getParentProductNo() {
        return mParentProductNo;
    }

    public String getParentProductType() {
        return mParentProductType;
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getType() {
        return mType;
    }

    public boolean isCollected() {
        return mIsCollected;
    }
}
