/*
 * Wraps exactly one RetailItemCustomerEnvironment, read from the JSON key of the same name. The
 * getter returns null when the payload lacks that key.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class contains retail item customer environment detail.
 */
public class RetailItemCustomerEnvironmentList implements Serializable {

    @SerializedName("RetailItemCustomerEnvironment")
    private RetailItemCustomerEnvironment mRetailItemCustomerEnvironment;

    public RetailItemCustomerEnvironmentList() {
        // Intentionally empty
    }

    /**
     * @return RetailItemCustomerEnvironment
     */
    public RetailItemCustomerEnvironment getRetailItemCustomerEnvironment() {
        return mRetailItemCustomerEnvironment;
    }

    @Override
    public String toString() {
        return "RetailItemCustomerEnvironmentList [" + "mRetailItemCustomerEnvironment=" + mRetailItemCustomerEnvironment + "]";
    }
}
