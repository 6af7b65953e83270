/*
 * Groups three kinds of filter from a response, category, colour and price, each read by Gson from
 * its capitalised key. A getter returns null when its key was absent from the JSON and no setter
 * was called.
 */
package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableFilters implements Serializable {

    private static final long serialVersionUID = 3387912705553064832L;

    @SerializedName("CategoryFilterList")
    private CategoryFilterList mCategoryFilter;

    /**
     * The JSON key uses the spelling Colour, while the Java names use Color.
     */
    @SerializedName("ColourFilterList")
    private ColorFilterList mColorFilter;

    @SerializedName("PriceFilter")
    private PriceFilter mPriceFilter;

    public CategoryFilterList getCategoryFilter() {
        return mCategoryFilter;
    }

    public ColorFilterList getColorFilter() {
        return mColorFilter;
    }

    public PriceFilter getPriceFilter() {
        return mPriceFilter;
    }

    public void setCategoryFilter(CategoryFilterList mCategoryFilter) {
        this.mCategoryFilter = mCategoryFilter;
    }

    public void setColorFilter(ColorFilterList mColorFilter) {
        this.mColorFilter = mColorFilter;
    }

    public void setPriceFilter(PriceFilter mPriceFilter) {
        this.mPriceFilter = mPriceFilter;
    }
}
