/*
 * Gson-mapped pair of a category's display name and code, read from the keys CategoryName and
 * Code.
 */
package com.selravik.kompis.base.filter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category that a product listing can be filtered by.
 */
public class CategoryFilter implements Serializable {

    @SerializedName("CategoryName")
    private String mCategoryName;

    /**
     * The code identifies the category, while the name is for display.
     */
    @SerializedName("Code")
    private String mCode;

    public CategoryFilter(final String categoryName, final String code) {
        mCategoryName = categoryName;
        mCode = code;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCode() {
        return mCode;
    }
}
