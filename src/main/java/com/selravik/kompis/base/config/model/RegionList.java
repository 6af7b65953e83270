package com.selravik.kompis.base.config.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The regions of a country; never null once parsed, empty when the country has none.
 */
public class RegionList implements Serializable {

    private static final long serialVersionUID = 7705125364092233153L;

    @SerializedName("region")
    private List<Region> mRegions;

    public List<Region> getRegions() {
        return mRegions != null ? mRegions : Collections.<Region>emptyList();
    }
}
