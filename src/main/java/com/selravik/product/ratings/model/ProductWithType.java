package com.selravik.product.ratings.model;

/**
 * A product named by its type and id, for example "ART" and "10012345", as the Ratings & Reviews
 * server asks for it.
 */
public class ProductWithType {

    private final String mProductType;
    private final String mProductId;

    public ProductWithType(final String productType, final String productId) {
        mProductType = productType;
        mProductId = productId;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getProductId() {
        return mProductId;
    }
}
