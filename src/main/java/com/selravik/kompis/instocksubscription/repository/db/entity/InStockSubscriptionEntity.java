/*
 * Immutable record of one in-stock subscription, holding a product, the store it is watched at,
 * display details, a retail code and a time value. The constructor sets every field once, and the
 * getters only read them back. equals compares all nine fields, while hashCode mixes just product
 * number, product type and store id. Equal objects always share those three fields, so the two
 * methods stay consistent.
 */
package com.selravik.kompis.instocksubscription.repository.db.entity;

public class InStockSubscriptionEntity {

    private final String mProductNumber;

    private final String mProductType;

    private final String mStoreId;

    private final String mStoreName;

    private final String mProductName;

    private final String mProductDesc;

    private final String mProductImageUri;

    private final long mTimeAdded;

    private final String mRetailCode;

    /**
     * Stores each argument as given, with no checks. Product number, product type, store id and
     * retail code must be non-null, because equals and hashCode call methods on them directly. The
     * other four strings may be null.
     */
    public InStockSubscriptionEntity(final String productNumber, final String productType,
                                     final String storeId, final String storeName, final String productName,
                                     final String productDesc, final String productImageUri, final long timeAdded,
                                     final String retailCode) {
        mProductNumber = productNumber;
        mProductType = productType;
        mStoreId = storeId;
        mStoreName = storeName;
        mProductName = productName;
        mProductDesc = productDesc;
        mProductImageUri = productImageUri;
        mTimeAdded = timeAdded;
        mRetailCode = retailCode;
    }

    @Override
    public String toString() {
        // Lists every field except mProductImageUri.
        return "InStockSubscriptionEntity{" +
                "mProductNumber='" + mProductNumber + '\'' +
                ", mProductType='" + mProductType + '\'' +
                ", mStoreId='" + mStoreId + '\'' +
                ", mStoreName='" + mStoreName + '\'' +
                ", mProductName='" + mProductName + '\'' +
                ", mProductDesc='" + mProductDesc + '\'' +
                ", mTimeAdded=" + mTimeAdded +
                ", mRetailCode='" + mRetailCode + '\'' +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact-class test means an instance of a subclass is never equal to one of this
        // class, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        final InStockSubscriptionEntity that = (InStockSubscriptionEntity) o;

        // The cheap primitive comparison runs before the string comparisons.
        if (mTimeAdded != that.mTimeAdded) return false;
        if (!mProductNumber.equals(that.mProductNumber)) return false;
        if (!mProductType.equals(that.mProductType)) return false;
        if (!mStoreId.equals(that.mStoreId)) return false;
        if (!mRetailCode.equals(that.mRetailCode)) return false;
        // The four optional fields use a null-safe comparison, so two nulls count as equal and
        // null versus non-null does not.
        if (mStoreName != null ? !mStoreName.equals(that.mStoreName) : that.mStoreName != null)
            return false;
        if (mProductName != null ? !mProductName.equals(that.mProductName) : that.mProductName != null)
            return false;
        if (mProductImageUri != null ? !mProductImageUri.equals(that.mProductImageUri) :
                that.mProductImageUri != null)
            return false;
        return mProductDesc != null ? mProductDesc.equals(that.mProductDesc) :
                that.mProductDesc == null;
    }

    @Override
    public int hashCode() {
        // Only three fields feed the hash. Two subscriptions that differ only in time added or
        // store name get the same hash but are unequal, which is allowed. The usual 31 multiplier
        // combines the three string hashes, and int overflow simply wraps.
        int result = mProductNumber.hashCode();
        result = 31 * result + mProductType.hashCode();
        result = 31 * result + mStoreId.hashCode();
        return result;
    }

    public String getProductDesc() {
        return mProductDesc;
    }

    public String getProductImageUri() {
        return mProductImageUri;
    }

    public String getProductName() {
        return mProductName;
    }

    public String getProductNumber() {
        return mProductNumber;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getRetailCode() {
        return mRetailCode;
    }

    public String getStoreId() {
        return mStoreId;
    }

    public String getStoreName() {
        return mStoreName;
    }

    public long getTimeAdded() {
        return mTimeAdded;
    }
}
