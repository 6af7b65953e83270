/*
 * Holds the filter screen's UI state as LiveData and turns the user's facet selections into
 * request strings. Button taps reach observers through clearAllFilters and viewAllFilters as Event
 * signals, while the product count and the animation flag are plain values. fetchFromPLPList
 * passes the filter and sort strings it is given to FilterRepo and returns that repository's
 * shared LiveData. isFilterApplied reads the first filter's selected value as the sort, then
 * relies on getFilterQueryParams, and updates the isFilterApplied LiveData while it answers.
 */
package com.selravik.kompis.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.browse.model.Filter
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

class FilterPLPViewModel : ViewModel() {
    /**
     * Each tap posts a new Event object, so two taps in a row still give two distinct values.
     */
    private val _clearAll = MutableLiveData<Event<Unit>>()
    val clearAll: LiveData<Event<Unit>>
        get() = _clearAll

    private val _viewAll = MutableLiveData<Event<Unit>>()
    val viewAll: LiveData<Event<Unit>>
        get() = _viewAll

    private val _totalProductCount = MutableLiveData<Int>()
    var totalProductCount: LiveData<Int?> = _totalProductCount

    private val _showBouncingBallAnimation = MutableLiveData<Boolean>()
    var showBouncingBallAnimation: LiveData<Boolean?> = _showBouncingBallAnimation

    private val _isFilterApplied = MutableLiveData<Boolean?>()
    var isFilterApplied: LiveData<Boolean?> = _isFilterApplied

    /**
     * Seeds both flags so observers receive false on subscription instead of getting no value
     * until the first update.
     */
    init {
        _showBouncingBallAnimation.value = false
        _isFilterApplied.value = false
    }

    fun clearAllFilters() {
        _clearAll.value = Event(Unit)
    }

    fun viewAllFilters() {
        _viewAll.value = Event(Unit)
    }

    fun showTotalNumberOfProducts(totalProductCount: Int) {
        _totalProductCount.value = totalProductCount
    }

    fun shouldShowBouncingBallAnimation(showAnimation: Boolean) {
        _showBouncingBallAnimation.value = showAnimation
    }

    /**
     * Delegates without caching. The returned LiveData is the repository's single shared instance,
     * so every call hands back the same object and later responses replace earlier ones on it.
     */
    fun fetchFromPLPList(
        pIndex: Int,
        pCount: Int,
        categoryId: String,
        searchLabel: String,
        moreToken: String? = null,
        isFromDeeplink: Boolean,
        isGenaPage: Boolean,
        filter: String? = null,
        sort: String? = null
    ): LiveData<Event<Resource<ProductModel>>> {
        return FilterRepo.fetchPLPList(
            pIndex, pCount, categoryId, searchLabel, moreToken,
            isFromDeeplink, isGenaPage, filter, sort
        )
    }

    /**
     * Builds a "key=v1,v2:key=true" string from the selected values. For example, a MULTI "brand"
     * with keys a and b selected plus a selected SINGLE "sale" gives brand=a,b:sale=true. Facet
     * types other than MULTI, COLOR and SINGLE are skipped.
     */
    fun getFilterQueryParams(alFilter: ArrayList<Filter>): String {
        val commaSeperator = StringBuilder()
        for (filter: Filter in alFilter) {
            if (filter.facetType.equals("MULTI", ignoreCase = true) ||
                filter.facetType.equals("COLOR", ignoreCase = true)
            ) {
                val filterQueryPram = StringBuilder()
                for (child: Value in filter.values) {
                    if (child.selected) {
                        filterQueryPram.append(child.key)
                        filterQueryPram.append(",")
                    }
                }
                // A comma is present only if at least one value was selected. In that case the
                // trailing comma is dropped and the facet is emitted; otherwise the facet is left
                // out entirely.
                if (filterQueryPram.toString().contains(",")) {
                    filterQueryPram.setLength(filterQueryPram.length - 1)
                    commaSeperator.append(filter.key).append("=").append(filterQueryPram)
                        .append(":")
                }
            } else if (filter.facetType.equals("SINGLE", ignoreCase = true)) {
                // SINGLE facets put no value keys in the output, only key=true, added once for
                // each selected value.
                for (child: Value in filter.values) {
                    if (child.selected) {
                        commaSeperator.append(filter.key).append("=true").append(":")
                    }
                }
            }
        }

        // Removes the final ":" separator. An empty builder means nothing was selected and is
        // returned as it is.
        if (commaSeperator.isNotEmpty()) {
            commaSeperator.setLength(commaSeperator.length - 1)
        }
        return commaSeperator.toString()
    }

    /**
     * Walks the facets the same way as getFilterQueryParams but uses titles. It returns one entry
     * per facet, e.g. "Brand:A,B" and "Sale:true", instead of one joined string.
     */
    fun getFilterQueryValueParams(alFilter: ArrayList<Filter>): ArrayList<String> {
        val commaSeperator = StringBuilder()
        val filtersList: ArrayList<String> = arrayListOf()
        for (filter: Filter in alFilter) {
            if (filter.facetType.equals("MULTI", ignoreCase = true) ||
                filter.facetType.equals("COLOR", ignoreCase = true)
            ) {
                val filterQueryPram = StringBuilder()
                for (child: Value in filter.values) {
                    if (child.selected) {
                        filterQueryPram.append(child.title)
                        filterQueryPram.append(",")
                    }
                }
                if (filterQueryPram.toString().contains(",")) {
                    filterQueryPram.setLength(filterQueryPram.length - 1)
                    commaSeperator.clear()
                    commaSeperator.append(filter.title).append(":").append(filterQueryPram)
                    filtersList.add(commaSeperator.toString())
                }
            } else if (filter.facetType.equals("SINGLE", ignoreCase = true)) {
                for (child: Value in filter.values) {
                    if (child.selected) {
                        commaSeperator.clear()
                        commaSeperator.append(filter.title).append(":").append("true")
                            .append(",")
                        // Removes the comma appended just above, so each SINGLE entry ends in
                        // "true".
                        commaSeperator.deleteCharAt(commaSeperator.length - 1)
                        filtersList.add(commaSeperator.toString())
                    }
                }
            }
        }

        if (commaSeperator.isNotEmpty()) {
            commaSeperator.setLength(commaSeperator.length - 1)
        }
        return filtersList
    }

    /**
     * Finds the first value equal to Value(true) under Value's own equality and returns its id, or
     * an empty result when none matches.
     */
    fun getSelectedSortId(filter: Filter): String {
        val sortIndex = filter.values.indexOf(Value(true))
        return if (sortIndex >= 0) {
            filter.values[sortIndex].id
        } else {
            ""
        }
    }

    /**
     * Uses the same lookup as getSelectedSortId but returns the name.
     */
    fun getSelectedSortName(filter: Filter): String {
        val sortIndex = filter.values.indexOf(Value(true))
        return if (sortIndex >= 0) {
            filter.values[sortIndex].name
        } else {
            ""
        }
    }

    /**
     * Treats alFilter[0] as the sort facet. A selected sort other than RELEVANCE counts as applied
     * on its own. With RELEVANCE or with no selection, a filter counts as applied only if
     * getFilterQueryParams produces a non-empty string. An empty list throws on alFilter[0] and
     * lands in the catch, which reports false.
     */
    fun isFilterApplied(alFilter: ArrayList<Filter>): Boolean {
        try {
            val sortIndex = alFilter[0].values.indexOf(Value(true))
            return if (sortIndex >= 0) {
                if (alFilter[0].values[sortIndex].id.equals("RELEVANCE", ignoreCase = true)) {
                    _isFilterApplied.value = (!getFilterQueryParams(alFilter).isNullOrEmpty())
                    !getFilterQueryParams(alFilter).isNullOrEmpty()
                } else {
                    // Any sort other than relevance counts as an applied filter
                    _isFilterApplied.value = true
                    true
                }
            } else {
                _isFilterApplied.value = (!getFilterQueryParams(alFilter).isNullOrEmpty())
                !getFilterQueryParams(alFilter).isNullOrEmpty()
            }
        } catch (e: Exception) {
            _isFilterApplied.value = false
            return false
        }
    }
}
