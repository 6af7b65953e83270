/*
 * Models one material entry of a product: its product type text, a sort number kept as a string,
 * and its part materials. When the JSON has no part materials, the getter substitutes an empty
 * wrapper.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class contains retail item customer material detail.
 */
public class RetailItemCustomerMaterial implements Serializable {

    @SerializedName("ProductTypeText")
    private String mProductTypeText;

    @SerializedName("SortNo")
    private String mSortNo;

    @SerializedName("RetailItemPartMaterialList")
    private RetailItemPartMaterialList mRetailItemPartMaterialList;

    public RetailItemCustomerMaterial() {
        // Intentionally empty
    }

    /**
     * @return RetailItemPartMaterialList
     */
    public RetailItemPartMaterialList getRetailItemPartMaterialList() {
        // The substitute is built anew on each call and never stored, so anything added to it is
        // dropped and the field itself stays null.
        return mRetailItemPartMaterialList == null ? new RetailItemPartMaterialList() : mRetailItemPartMaterialList;
    }

    /**
     * Returns mProductTypeText value
     *
     * @return String
     */
    public String getProductTypeText() {
        return mProductTypeText;
    }

    /**
     * Returns mSortNo value
     *
     * @return String
     */
    public String getSortNo() {
        return mSortNo;
    }

    @Override
    public String toString() {
        return "RetailItemCustomerMaterial [" + "mProductTypeText=" + mProductTypeText + ", mSortNo=" + mSortNo + ", mRetailItemPartMaterialList=" +
                mRetailItemPartMaterialList + "]";
    }
}
