/*
 * Wraps one retail item communication found under a scanned code, with a quantity and a collected
 * flag fixed at construction. The product id is derived from the item's type and number and is the
 * one field that can be swapped later. The defined id getter passes through that id's combined
 * string form.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.Objects;

public class RicItemEntity {

    private final String mParentScanCode;

    private ProductId mProductId;

    private final int mQuantity;

    private final RetailItemCommunication mRetailItemCommunication;

    private final boolean mCollected;

    public RicItemEntity(String parentScanCode, int quantity, RetailItemCommunication retailItemCommunication, boolean collected) {
        mParentScanCode = parentScanCode;
        mProductId = new ProductId(retailItemCommunication.getItemType(), retailItemCommunication.getItemNo());
        mQuantity = quantity;
        mRetailItemCommunication = retailItemCommunication;
        mCollected = collected;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (!(o instanceof RicItemEntity)) return false;

        RicItemEntity that = (RicItemEntity) o;

        // Every field takes part in equality and hash, so the same item under two scan codes, or
        // at two quantities, gives two distinct entities. Replacing the product id changes the
        // hash of an existing instance.
        return mCollected == that.mCollected &&
                mQuantity == that.mQuantity &&
                Objects.equals(mParentScanCode, that.mParentScanCode) &&
                Objects.equals(mProductId, that.mProductId) &&
                Objects.equals(mRetailItemCommunication, that.mRetailItemCommunication);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mParentScanCode, mProductId, mCollected, mQuantity, mRetailItemCommunication);
    }

    public String getDefinedProductId() {
        return mProductId.getDefinedProductId();
    }

    public String getParentScanCode() {
        return mParentScanCode;
    }

    public ProductId getProductId() {
        return mProductId;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public RetailItemCommunication getRetailItemCommunication() {
        return mRetailItemCommunication;
    }

    public boolean isCollected() {
        return mCollected;
    }

    public void setProductId(ProductId productId) {
        mProductId = productId;
    }
}
