/*
 * Holds the search screen's UI state as LiveData: one-shot Event signals for navigating back and
 * clearing recent searches, Boolean flags for whether instant search shows and whether popular
 * searches have loaded, and the search phrase. The flags start false in init, so observers first
 * get false. Popular and instant search results come straight from SikSearchRepository, and the
 * view model keeps no copy.
 */
package com.selravik.kompis.siksearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selravik.kompis.repository.SikSearchRepository
import com.selravik.kompis.siksearch.model.InstantSearchModel
import com.selravik.kompis.siksearch.model.PopularSearchModel
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

import kotlin.Unit

class SikSearchViewmodel : ViewModel() {

    private val _navigateBack = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>>
        get() = _navigateBack

    var searchPharse = MutableLiveData<String>()

    private val _shouldInstantSearchShow = MutableLiveData<Boolean>()
    val shouldInstantSearchShow: LiveData<Boolean> = _shouldInstantSearchShow

    private val _popularSearchLoaded = MutableLiveData<Boolean>()
    val popularSearchLoaded: LiveData<Boolean> = _popularSearchLoaded

    private val _clearRecentSearch = MutableLiveData<Event<Unit>>()
    val clearRecentSearch: LiveData<Event<Unit>> = _clearRecentSearch

    init {
        _shouldInstantSearchShow.value = false
        _popularSearchLoaded.value = false
    }

    /**
     * Each call posts a new Event, so repeated clears each produce a fresh value for observers.
     */
    fun clearRecentSearch() {
        _clearRecentSearch.value = Event(Unit)
    }

    fun getPopularSearch(): MutableLiveData<Event<Resource<PopularSearchModel?>>> {
        return SikSearchRepository.getPopularSearch()
    }

    /**
     * Each call hands back the repository's LiveData for this query for the caller to observe;
     * nothing is stored here.
     */
    fun getInstantSearch(queryText: String): LiveData<Event<Resource<InstantSearchModel?>>> {
        return SikSearchRepository.getInstantSearch(queryText)
    }

    /**
     * These setters assign .value directly, so like any LiveData setValue they must be called on
     * the main thread.
     */
    fun shouldInstantSearchShow(isInstantSearchShown: Boolean) {
        _shouldInstantSearchShow.value = isInstantSearchShown
    }

    fun isPopularSearchLoaded(isPopularLoaded: Boolean) {
        _popularSearchLoaded.value = isPopularLoaded
    }

    fun navigateBack() {
        _navigateBack.value = Event(Unit)
    }
}
