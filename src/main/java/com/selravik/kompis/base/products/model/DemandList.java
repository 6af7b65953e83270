package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Demands (for example fees or warnings) attached to a retail item.
 */
public class DemandList implements Serializable {

    @SerializedName("Demand")
    private List<Demand> mDemand;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<Demand> getDemand() {
        return mDemand == null ? Collections.<Demand>emptyList() : mDemand;
    }

    @Override
    public String toString() {
        return "DemandList [mDemand=" + mDemand + "]";
    }
}
