package com.selravik.kompis.base.localoffer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Offer filters available for the local offers of a store.
 */
public class AvailableFilters implements Serializable {

    @SerializedName("OfferFilterList")
    private List<OfferFilter> mOfferFilterList;

    /**
     * Never null: without filters an empty list that cannot be changed is returned.
     */
    public List<OfferFilter> getOfferFilterList() {
        return mOfferFilterList == null ? Collections.<OfferFilter>emptyList() : mOfferFilterList;
    }

    @Override
    public String toString() {
        return "AvailableFilters [mOfferFilterList=" + mOfferFilterList + "]";
    }
}
