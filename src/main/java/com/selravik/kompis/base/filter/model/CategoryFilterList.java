package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Category filters offered for a product listing.
 */
public class CategoryFilterList implements Serializable {

    @SerializedName("CategoryFilter")
    private List<CategoryFilter> mCategoryFilters;

    /**
     * Never null: without filters an empty list that cannot be changed is returned.
     */
    public List<CategoryFilter> getCategoryFiltersList() {
        return mCategoryFilters == null ? Collections.<CategoryFilter>emptyList() : mCategoryFilters;
    }

    public void setCategoryFiltersList(final List<CategoryFilter> categoryFilters) {
        mCategoryFilters = categoryFilters;
    }
}
