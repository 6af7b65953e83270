/*
 * Fetches home screen data over Retrofit: the multi-slider configuration and, per slider, the
 * product list behind it. Both methods post into one of two LiveData held by this singleton and
 * return that same instance, so a caller observes the results of every request made through that
 * method, in arrival order. A missing language code short-circuits to an error before any request
 * is built. Otherwise the result arrives later through an enqueued callback as one of three
 * values: success, an error carrying the server's error body, or an error with an empty message on
 * transport failure.
 */
package com.selravik.kompis.fragments

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.selravik.kompis.apicall.ApiService
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.base.slidermodel.SliderModel
import com.selravik.kompis.base.slidermodel.SliderResponse
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

object HomeRepository {
    /**
     * Shared by every call to getMultiSliderData and never replaced, so an observer attached once
     * keeps receiving the results of later requests.
     */
    private val productSearchResponse =
        MutableLiveData<Event<Resource<ProductModel>>>()
    private val sliderDataModelResponse =
        MutableLiveData<Event<Resource<SliderResponse>>>()

    /**
     * Starts one product request for the given slider and returns the shared LiveData at once,
     * before the value arrives. sliderModel is attached to the response body so observers can tell
     * which slider a result belongs to.
     */
    fun getMultiSliderData(
        pIndex: Int,
        pCount: Int,
        dataSource: String,
        specialPrice: String,
        sliderModel: SliderModel
    ): MutableLiveData<Event<Resource<ProductModel>>> {


        val service = RetrofitHelper.getRetrofit().create(ApiService::class.java)
        val languageCode = AppConfigManager.getInstance().languageCode

        // With no language code, no request is made and an error with an empty message is posted
        // synchronously.
        if (TextUtils.isEmpty(languageCode)) {
            productSearchResponse.value = (Event(Resource.error("", null)))
        } else {
            // The "gena" data source is served by the group page search, everything else by the deep link search
            val call: Call<ProductModel>? =
                if (dataSource.equals("gena", ignoreCase = true)) {
                    // This branch does not send pIndex, so the paging index has no effect for this
                    // data source.
                    service.getSikGroupPageSearch(
                        AppConfigManager.getInstance().retailCode,
                        languageCode!!,
                        specialPrice,
                        pCount
                    )
                } else {
                    service.getSpecialDeepLinkSearch(
                        AppConfigManager.getInstance().retailCode,
                        languageCode!!,
                        specialPrice,
                        pIndex,
                        pCount
                    )
                }

            // If the service returns a null call, nothing is enqueued and the LiveData keeps
            // whatever value it already held.
            call?.enqueue(object : Callback<ProductModel> {
                override fun onResponse(
                    call: Call<ProductModel>,
                    response: Response<ProductModel>
                ) {
                    try {
                        if (response.isSuccessful) {
                            val productModel = response.body()
                            // A successful response with no body still posts success, carrying
                            // null.
                            productModel?.setSliderData(sliderModel)
                            productSearchResponse.value = Event(Resource.success(productModel))
                        } else {
                            // The error body text becomes the error message; an absent body gives
                            // an empty string.
                            productSearchResponse.value = Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                        }
                    } catch (e: Exception) {
                        productSearchResponse.value =
                            Event(
                                Resource.error(
                                    e.message!!,null
                                )
                            )
                        Timber.e(e)
                    }
                }

                // Network or conversion failures post an error with an empty message, the same as
                // the missing-language case, and log the cause.
                override fun onFailure(call: Call<ProductModel>, t: Throwable) {
                    productSearchResponse.setValue(
                        Event(
                            Resource.error("",null)
                        )
                    )
                    Timber.e(t)
                }
            })
        }

        return productSearchResponse
    }

    /**
     * Requests the slider configuration. Each call fires a new request and returns the same shared
     * LiveData.
     */
    fun getMutliSliderJson(): MutableLiveData<Event<Resource<SliderResponse>>> {

        val service = RetrofitHelper.getRetrofit().create(ApiService::class.java)
        val languageCode = AppConfigManager.getInstance().languageCode

        if (TextUtils.isEmpty(languageCode)) {
            sliderDataModelResponse.setValue(Event(Resource.error("", null)))
        } else {
            service
                .getMultiSlider(
                    AppConfigManager.getInstance().retailCode,
                    languageCode!!
                )
                .enqueue(object : Callback<SliderResponse> {
                    override fun onResponse(
                        call: Call<SliderResponse>,
                        response: Response<SliderResponse>
                    ) {
                        try {
                            if (response.isSuccessful) {
                                // The body is passed through unchanged; a null body becomes
                                // success carrying null.
                                val sliderModels = response.body()
                                sliderDataModelResponse.value = (Event(Resource.success(sliderModels)))
                            } else {
                                sliderDataModelResponse.value =
                                    Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                            }
                        } catch (e: Exception) {
                            sliderDataModelResponse.value =
                                Event(
                                    Resource.error(
                                        e.message!!,null
                                    )
                                )
                            Timber.e(e)
                        }
                    }

                    override fun onFailure(
                        call: Call<SliderResponse>,
                        t: Throwable
                    ) {
                        sliderDataModelResponse.value =
                            Event(
                                Resource.error("",null)
                            )
                        Timber.e(t)
                    }
                })
        }

        return sliderDataModelResponse
    }
}
