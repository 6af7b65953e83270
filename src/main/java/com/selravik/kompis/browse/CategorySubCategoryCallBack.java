package com.selravik.kompis.browse;

import com.selravik.kompis.base.browse.model.CatalogElementList;

/**
 * Receives the tap on a category row of the browse list.
 */
public interface CategorySubCategoryCallBack {

    void onCategorySubCategoryClick(CatalogElementList catalogElementList);
}
