/*
 * Holds the error flags for one product, identified by its product number and type: out of stock,
 * discontinued, price updated and unavailable online. The two identifiers are fixed at
 * construction. The four flags start false and are set afterwards through setters. Equality and
 * hashing cover all six fields, so changing a flag on an instance already used as a hash set
 * element or map key leaves it in the wrong bucket.
 */
package com.selravik.kompis.providers.shoppinglist.db.entity;

public class ItemErrorEntity {

    private final String mProductNo;
    private final String mType;
    private boolean mIsOutOfStock;
    private boolean mIsDiscontinued;
    private boolean mIsUpdatedPrice;
    private boolean mIsUnavailableOnline;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them directly.
     */
    public ItemErrorEntity(final String productNo, final String type) {
        mProductNo = productNo;
        mType = type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final ItemErrorEntity that = (ItemErrorEntity) o;

        // The boolean flags are compared first, as cheap primitive checks, before the two string
        // comparisons.
        if (mIsOutOfStock != that.mIsOutOfStock) {
            return false;
        }
        if (mIsDiscontinued != that.mIsDiscontinued) {
            return false;
        }
        if (mIsUpdatedPrice != that.mIsUpdatedPrice) {
            return false;
        }
        if (mIsUnavailableOnline != that.mIsUnavailableOnline) {
            return false;
        }
        if (!mProductNo.equals(that.mProductNo)) {
            return false;
        }
        return mType.equals(that.mType);
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, using the usual 31 multiplier, so
        // equal instances always give equal hashes; a false flag adds 0 at its step and a true
        // flag adds 1.
        int result = mProductNo.hashCode();
        result = 31 * result + mType.hashCode();
        result = 31 * result + (mIsOutOfStock ? 1 : 0);
        result = 31 * result + (mIsDiscontinued ? 1 : 0);
        result = 31 * result + (mIsUpdatedPrice ? 1 : 0);
        result = 31 * result + (mIsUnavailableOnline ? 1 : 0);
        return result;
    }

    public String getProductNo() {
        return mProductNo;
    }

    public String getType() {
        return mType;
    }

    public boolean isDiscontinued() {
        return mIsDiscontinued;
    }

    public boolean isOutOfStock() {
        return mIsOutOfStock;
    }

    public boolean isUnavailableOnline() {
        return mIsUnavailableOnline;
    }

    public boolean isUpdatedPrice() {
        return mIsUpdatedPrice;
    }

    public void setIsDiscontinued(final boolean isDiscontinued) {
        mIsDiscontinued = isDiscontinued;
    }

    public void setIsOutOfStock(final boolean isOutOfStock) {
        mIsOutOfStock = isOutOfStock;
    }

    public void setIsUnavailableOnline(final boolean isUnavailableOnline) {
        mIsUnavailableOnline = isUnavailableOnline;
    }

    public void setIsUpdatedPrice(final boolean isUpdatedPrice) {
        mIsUpdatedPrice = isUpdatedPrice;
    }
}
