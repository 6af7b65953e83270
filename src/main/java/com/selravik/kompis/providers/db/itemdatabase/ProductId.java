/*
 * Keys a product by its type and id and also carries a combined string form of the two. The
 * combined form is built once in the constructor and can later be replaced through its setter
 * without touching the type or id.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import java.util.Objects;

/**
 * Encapsulates a product id defined from type and itemNo.
 */
public class ProductId {

    private final String mType;
    private final String mProductId;
    private String mDefinedProductId;

    public ProductId(String type, String productId) {
        mType = type;
        mProductId = productId;
        // Type "A" and id "123" give "A,123", and a null on either side appears as the text null.
        // Equality and hashing ignore this string.
        mDefinedProductId = mType + "," + productId;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (!(o instanceof ProductId)) return false;

        ProductId productId = (ProductId) o;

        return Objects.equals(mType, productId.mType) &&
                Objects.equals(mProductId, productId.mProductId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mType, mProductId);
    }

    public String getDefinedProductId() {
        return mDefinedProductId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getType() {
        return mType;
    }

    public void setDefinedProductId(String definedProductId) {
        mDefinedProductId = definedProductId;
    }
}
