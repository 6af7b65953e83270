package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Customer benefits of a retail item.
 */
public class RetailItemCustomerBenefitList implements Serializable {

    @SerializedName("RetailItemCustomerBenefit")
    private List<RetailItemCustomerBenefit> mRetailItemCustomerBenefit;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCustomerBenefit> getRetailItemCustomerBenefit() {
        return mRetailItemCustomerBenefit == null ? Collections.<RetailItemCustomerBenefit>emptyList() : mRetailItemCustomerBenefit;
    }

    @Override
    public String toString() {
        return "RetailItemCustomerBenefitList [mRetailItemCustomerBenefit=" + mRetailItemCustomerBenefit + "]";
    }
}
