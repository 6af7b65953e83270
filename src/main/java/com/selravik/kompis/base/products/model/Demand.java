/*
 * Wraps one demand string read by Gson from the "Demand" key.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The Class Demand.
 */
@SuppressWarnings("serial")
public class Demand implements Serializable {

    @SerializedName("Demand")
    private String mDemand;

    public String getDemand() {
        // A missing value reads as an empty string, never null.
        return mDemand == null ? "" : mDemand;
    }

    @Override
    public String toString() {
        return "DemandList [mDemand=" + mDemand + "]";
    }
}
