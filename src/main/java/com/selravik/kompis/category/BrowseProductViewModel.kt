/*
 * Exposes the cached catalog list to the browse screen and finds which category in a list is
 * marked as selected.
 */
package com.selravik.kompis.category

import androidx.lifecycle.ViewModel

import com.selravik.kompis.base.AppCache
import com.selravik.kompis.base.browse.model.CatalogElementList

class BrowseProductViewModel: ViewModel() {

    fun getCatalogList(): List<CatalogElementList>? {
        val instance = AppCache.getInstance()
        return if (instance.rcCatalogListResponse != null) {
            instance.rcCatalogListResponse.catalogList
        } else null
    }

    /**
     * Returns the index of the first item that is a selected CatalogElementList and ignores items
     * of other types; an empty list or no match gives 0.
     */
    fun selectedCategoryPosition(list: List<Any?>): Int {
        list.forEachIndexed { idx, category ->
            if (category is CatalogElementList && category.isCategorySelected) {
                return idx
            }
        }
        return 0
    }


}
