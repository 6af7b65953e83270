/*
 * Describes a child item under a parent product, keeping the grandparent's scan code and the
 * parent's product id alongside the child's own data. The product id is derived from the child's
 * item type and number at construction. Package code can change both the product id and the
 * collected flag afterwards.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.model.RetailItemCommChild;

import java.util.Objects;

public class RicItemChildEntity {

    private final String mGrandParentScanCode;

    private final String mParentProductId;

    private ProductId mProductId;

    private boolean mCollected;

    private final RetailItemCommChild mRetailItemCommChild;

    RicItemChildEntity(String grandParentScanCode, String parentProductId, RetailItemCommChild retailItemCommChild) {
        mGrandParentScanCode = grandParentScanCode;
        mProductId = new ProductId(retailItemCommChild.getItemType(), retailItemCommChild.getItemNo());
        mCollected = false;
        mRetailItemCommChild = retailItemCommChild;
        mParentProductId = parentProductId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (!(o instanceof RicItemChildEntity)) return false;

        RicItemChildEntity that = (RicItemChildEntity) o;

        // Equality and hash cover every field, including the collected flag and product id that
        // package code can change, so setting either alters the hash. An entity held in a hash set
        // or used as a map key has to be removed before such a change and added back after it.
        return mCollected == that.mCollected &&
                Objects.equals(mGrandParentScanCode, that.mGrandParentScanCode) &&
                Objects.equals(mParentProductId, that.mParentProductId) &&
                Objects.equals(mProductId, that.mProductId) &&
                Objects.equals(mRetailItemCommChild, that.mRetailItemCommChild);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mGrandParentScanCode, mParentProductId, mProductId, mCollected, mRetailItemCommChild);
    }

    String getGrandParentScanCode() {
        return mGrandParentScanCode;
    }

    String getParentProductId() {
        return mParentProductId;
    }

    public ProductId getProductId() {
        return mProductId;
    }

    RetailItemCommChild getRetailItemCommChild() {
        return mRetailItemCommChild;
    }

    public boolean isCollected() {
        return mCollected;
    }

    void setCollected(boolean collected) {
        mCollected = collected;
    }

    void setProductId(ProductId productId) {
        mProductId = productId;
    }
}
