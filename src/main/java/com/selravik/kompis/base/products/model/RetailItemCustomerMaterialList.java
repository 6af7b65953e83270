package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Materials of a retail item.
 */
public class RetailItemCustomerMaterialList implements Serializable {

    @SerializedName("RetailItemCustomerMaterial")
    private List<RetailItemCustomerMaterial> mRetailItemCustomerMaterial;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCustomerMaterial> getRetailItemCustomerMaterial() {
        return mRetailItemCustomerMaterial == null ? Collections.<RetailItemCustomerMaterial>emptyList() : mRetailItemCustomerMaterial;
    }

    @Override
    public String toString() {
        return "RetailItemCustomerMaterialList [mRetailItemCustomerMaterial=" + mRetailItemCustomerMaterial + "]";
    }
}
