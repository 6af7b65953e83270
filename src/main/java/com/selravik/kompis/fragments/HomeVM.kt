/*
 * Gives the home screen its slider configuration, per-slider product results and a shimmer flag,
 * with all loading delegated to HomeRepository. Because the repository reuses one LiveData per
 * request kind, the LiveData handed out here is shared and fed by every request made through it.
 */
package com.selravik.kompis.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.slidermodel.SliderModel
import com.selravik.kompis.base.slidermodel.SliderResponse
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

class HomeVM : ViewModel() {
    /**
     * Fires one request for each slider whose type is home (case ignored) and returns the
     * repository's shared LiveData, so all those results arrive on one stream, each tagged with
     * its slider. With no home slider it returns a new LiveData that never receives a value. Home
     * sliders need non-null index, count, dataSource and groupName; groupName is sent as the
     * special price.
     */
    fun getSpecialDeepLinkSearch(sliderList: List<SliderModel>): LiveData<Event<Resource<ProductModel>>> {
        var list: MutableLiveData<Event<Resource<ProductModel>>> = MutableLiveData()
        if (sliderList.isNotEmpty()) {
            for (slider in sliderList) {
                if (slider.type.equals("home", ignoreCase = true)) {
                    list = HomeRepository.getMultiSliderData(
                        slider.index!!, slider.count!!, slider.dataSource!!,
                        slider.groupName!!, slider
                    )
                }
            }
        }
        return list
    }

    /**
     * Every read of this property starts a new network request.
     */
    val multiSlider: MutableLiveData<Event<Resource<SliderResponse>>>
        get() = HomeRepository.getMutliSliderJson()


    private val _shouldShimmerShowForSlider = MutableLiveData<Boolean>()
    val shouldShimmerShowForSlider: LiveData<Boolean> get() = _shouldShimmerShowForSlider

    /**
     * The shimmer starts visible until the view reports otherwise.
     */
    init {
        _shouldShimmerShowForSlider.value = true
    }

    fun shouldShimmerShowForSlider(isVisible: Boolean) {
        _shouldShimmerShowForSlider.value = isVisible
    }

}
