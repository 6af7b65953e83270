/*
 * Supplies top categories and the multiple-slider response as LiveData. Each getter serves a
 * cached copy from IkeaAppManager when one exists and otherwise fetches it with Retrofit. Each
 * kind has one private MutableLiveData that lives as long as the object, so every caller gets the
 * same instance and sees the latest result. A fetched response is stamped with the current time
 * and the configured language and retail codes, stored back in IkeaAppManager and then published,
 * so the next call is served from the cache. Failures publish an error Resource with a null
 * payload.
 */
package com.selravik.kompis.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selravik.kompis.apicall.ApiService
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.IkeaAppManager
import com.selravik.kompis.base.model.SliderResponseModel
import com.selravik.kompis.base.model.TopCategoryModel
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

object SearchBrowseRepository {

    /**
     * Every getTopCategories caller shares this LiveData, and it outlives any observer, so a newly
     * attached observer first receives whatever the previous call published.
     */
    private val topCategoryResponse : MutableLiveData<Event<Resource<TopCategoryModel?>>> = MutableLiveData()
    private val sliderModelResponse = MutableLiveData<Event<Resource<SliderResponseModel?>>>()

    fun getTopCategories(): LiveData<Event<Resource<TopCategoryModel?>>>{

        // On a cache hit the value is set synchronously and no request is made, so this path must
        // run on the main thread.
        if(IkeaAppManager.getTopCategoryResponse() != null){
            topCategoryResponse.value = Event(Resource.success(IkeaAppManager.getTopCategoryResponse()))
            return topCategoryResponse
        }
        // On a cache miss the request runs asynchronously and the method returns at once; the
        // LiveData keeps its previous value until a callback sets the new one.
        RetrofitHelper.getRetrofit().create(ApiService::class.java).getTopCategories(AppConfigManager.getInstance().retailCode,
                AppConfigManager.getInstance().languageCode).enqueue(object : Callback<TopCategoryModel?>{

            override fun onResponse(call: Call<TopCategoryModel?>, response: Response<TopCategoryModel?>) {
                try {
                    // A successful reply with an empty body gives a null model: the safe calls
                    // skip the stamping, and null is passed to updateTopCategoryResponse and
                    // published as success.
                    if (response.isSuccessful) {
                        val sliderModel = response.body()
                        sliderModel?.mLastUpdatedTime = System.currentTimeMillis()
                        sliderModel?.mLanguageCode = AppConfigManager.getInstance().languageCodeWithDefault
                        sliderModel?.mCountryCode = AppConfigManager.getInstance().retailCodeWithDefault
                        // The stamping happens before caching, so the stored copy carries the same
                        // time and codes that callers receive.
                        IkeaAppManager.updateTopCategoryResponse(sliderModel)
                        topCategoryResponse.value = Event(Resource.success(sliderModel))
                    } else {
                        // A non-2xx reply publishes the error body text, or an empty message when
                        // there is no body.
                        topCategoryResponse.value = Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                    }
                } catch (e: Exception) {
                    topCategoryResponse.value = Event(Resource.error(e.message!!, null))
                    Timber.e(e)
                }
            }

            override fun onFailure(call: Call<TopCategoryModel?>, t: Throwable) {
                // Transport failures publish an empty message, and the cause goes only to the log.
                topCategoryResponse.value = Event(Resource.error("",null))
                Timber.e(t)
            }
        })

        return this.topCategoryResponse
    }

    fun getMultipleSliders(): LiveData<Event<Resource<SliderResponseModel?>>>{
        // Follows the same cache-or-fetch flow as getTopCategories, but reads
        // IkeaAppManager.multipleSlider and publishes into its own LiveData.
        if(IkeaAppManager.multipleSlider != null){
            sliderModelResponse.value = Event(Resource.success(IkeaAppManager.multipleSlider))
            return sliderModelResponse
        }

        RetrofitHelper.getRetrofit().create(ApiService::class.java).getMultipleSliders(AppConfigManager.getInstance().retailCode,
                AppConfigManager.getInstance().languageCode).enqueue(object : Callback<SliderResponseModel?>{
            override fun onResponse(call: Call<SliderResponseModel?>, response: Response<SliderResponseModel?>) {
                try {
                    if (response.isSuccessful) {
                        val sliderModel = response.body()
                        sliderModel?.mLastUpdatedTime = System.currentTimeMillis()
                        sliderModel?.mLanguageCode = AppConfigManager.getInstance().languageCodeWithDefault
                        sliderModel?.mCountryCode = AppConfigManager.getInstance().retailCodeWithDefault
                        IkeaAppManager.updateSliderResponse(sliderModel)
                        sliderModelResponse.value = Event(Resource.success(sliderModel))
                    } else {
                        sliderModelResponse.value = Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                    }
                } catch (e: Exception) {
                    sliderModelResponse.value = Event(Resource.error(e.message!!, null))
                    Timber.e(e)
                }
            }

            override fun onFailure(call: Call<SliderResponseModel?>, t: Throwable) {
                sliderModelResponse.value = Event(Resource.error("",null))
                Timber.e(t)
            }

        })

        return sliderModelResponse
    }
}
