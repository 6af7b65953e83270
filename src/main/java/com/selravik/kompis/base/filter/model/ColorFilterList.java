package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Colour filters offered for a product listing.
 */
public class ColorFilterList implements Serializable {

    @SerializedName("ColourFilter")
    private List<ColorFilter> mColourFilter;

    /**
     * Never null: a missing key gives an empty list that cannot be changed.
     */
    public List<ColorFilter> getColorFilters() {
        return mColourFilter == null ? Collections.<ColorFilter>emptyList() : mColourFilter;
    }

    @Override
    public String toString() {
        return "ColorFilterList [mColourFilter=" + mColourFilter + "]";
    }
}
