package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the category tree with its sub-categories. The selected flag is view state of the
 * category drawer.
 */
public class CatalogElementList implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("subCategories")
    private List<CatalogElementList> mSubCategories;

    private boolean mCategorySelected;

    public CatalogElementList() {
        // Intentionally empty
    }

    /**
     * Builds a probe for indexOf: it equals any category with the same selected state.
     */
    public CatalogElementList(final boolean categorySelected) {
        mCategorySelected = categorySelected;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Returns the held list itself (null when absent), so callers can remove entries from it.
     */
    public List<CatalogElementList> getSubCategories() {
        return mSubCategories;
    }

    public boolean isCategorySelected() {
        return mCategorySelected;
    }

    public boolean getCategorySelected() {
        return mCategorySelected;
    }

    public void setCategorySelected(final boolean categorySelected) {
        mCategorySelected = categorySelected;
    }

    /**
     * Compares the selected state only, so that a list can be searched for the selected category
     * with a probe.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return mCategorySelected == ((CatalogElementList) o).mCategorySelected;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(mCategorySelected);
    }

    @Override
    public String toString() {
        return "CatalogElementList [mId=" + mId + ", mName=" + mName + ", mUrl=" + mUrl + ", mCategorySelected="
                + mCategorySelected + "]";
    }
}
