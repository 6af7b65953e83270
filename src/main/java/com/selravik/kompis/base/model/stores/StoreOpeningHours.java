package com.selravik.kompis.base.model.stores;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Opening hours of a store, one entry per store section.
 */
public class StoreOpeningHours implements Serializable {

    @SerializedName("StoreSectionOpeningHours")
    private List<StoreSectionOpeningHours> mStoreSectionOpeningHours;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<StoreSectionOpeningHours> getStoreSectionOpeningHours() {
        return mStoreSectionOpeningHours == null ? Collections.<StoreSectionOpeningHours>emptyList() : mStoreSectionOpeningHours;
    }

    @Override
    public String toString() {
        return "StoreOpeningHours [mStoreSectionOpeningHours=" + mStoreSectionOpeningHours + "]";
    }
}
