package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Availability of the child items of a retail item.
 */
public class RetailItemCommChildAvailabilityList implements Serializable {

    @SerializedName("RetailItemCommChildAvailability")
    private List<RetailItemCommChildAvailability> mRetailItemCommChildAvailability;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<RetailItemCommChildAvailability> getRetailItemCommChildAvailability() {
        return mRetailItemCommChildAvailability == null ? Collections.<RetailItemCommChildAvailability>emptyList() : mRetailItemCommChildAvailability;
    }

    @Override
    public String toString() {
        return "RetailItemCommChildAvailabilityList [mRetailItemCommChildAvailability=" + mRetailItemCommChildAvailability + "]";
    }
}
