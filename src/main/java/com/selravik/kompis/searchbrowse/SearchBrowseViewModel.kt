/*
 * Holds UI state for the search and browse screen. Each user action sets a fresh Event on its own
 * LiveData, and observers turn that into navigation or UI work. Boolean LiveData fields carry
 * visibility and shimmer state, which the view sets through matching setter methods. Top
 * categories and sliders come straight from SearchBrowseRepository.
 */
package com.selravik.kompis.searchbrowse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.selravik.kompis.base.model.SliderResponseModel
import com.selravik.kompis.base.model.TopCategoryModel
import com.selravik.kompis.repository.SearchBrowseRepository
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

class SearchBrowseViewModel : ViewModel() {

    /**
     * A private mutable/public read-only pair, so only this ViewModel can emit values.
     */
    private val _searchClick = MutableLiveData<Event<Unit>>()
    val searchClick: LiveData<Event<Unit>> = _searchClick

    private val _clearRecentViewed = MutableLiveData<Event<Unit>>()
    val clearRecentViewed: LiveData<Event<Unit>> = _clearRecentViewed

    private val _viewAllBrowseProducts = MutableLiveData<Event<Unit>>()
    val viewAllBrowseProducts: LiveData<Event<Unit>> = _viewAllBrowseProducts

    private val _signUp = MutableLiveData<Event<Unit>>()
    val signup: LiveData<Event<Unit>> = _signUp

    private val _login = MutableLiveData<Event<Unit>>()
    val login: LiveData<Event<Unit>> = _login

    private val _isBrowseProductsVisible = MutableLiveData<Boolean>()
    val isBrowseProductsVisible: LiveData<Boolean> = _isBrowseProductsVisible

    private val _shouldShimmerShowForSlider = MutableLiveData<Boolean>()
    val shouldShimmerShowForSlider: LiveData<Boolean> = _shouldShimmerShowForSlider

    private val _shouldShimmerShow = MutableLiveData<Boolean>()
    val shouldShimmerShow: LiveData<Boolean> = _shouldShimmerShow

    /**
     * The browse products section starts hidden and both shimmers start visible.
     */
    init {
        _isBrowseProductsVisible.value = false
        _shouldShimmerShow.value = true
        _shouldShimmerShowForSlider.value = true
    }

    fun searchClick() {
        // Setting value must happen on the main thread, and a new Event is created on every call.
        _searchClick.value = Event(Unit)
    }

    fun clearRecentViewed() {
        _clearRecentViewed.value = Event(Unit)
    }

    fun viewAllBrowseProducts() {
        _viewAllBrowseProducts.value = Event(Unit)
    }

    fun moveToSignupScreen() {
        _signUp.value = com.selravik.kompis.util.Event(Unit)
    }

    fun moveToLoginScreen() {
        _login.value = com.selravik.kompis.util.Event(Unit)
    }

    /**
     * Returns the repository's LiveData directly, with no caching in this ViewModel.
     */
    fun getTopCategories(): LiveData<Event<Resource<TopCategoryModel?>>> {
        return SearchBrowseRepository.getTopCategories()
    }

    fun isBrowseProductsVisible(isVisible: Boolean) {
        _isBrowseProductsVisible.value = isVisible
    }

    fun shouldShimmerShowForSlider(isVisible: Boolean) {
        _shouldShimmerShowForSlider.value = isVisible
    }

    fun shouldShimmerShow(isShimmerShown: Boolean) {
        _shouldShimmerShow.value = isShimmerShown
    }

    /**
     * Like getTopCategories, this passes the repository result straight through.
     */
    fun getMultipleSlider(): LiveData<Event<Resource<SliderResponseModel?>>>{
        return SearchBrowseRepository.getMultipleSliders()
    }
}
