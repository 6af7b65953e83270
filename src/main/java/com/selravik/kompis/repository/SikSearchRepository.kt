/*
 * Runs popular-search and instant-search requests through Retrofit and publishes each outcome into
 * one long-lived MutableLiveData per kind, which is returned to every caller. Both requests need a
 * non-empty language code from AppConfigManager; without one, an error Resource with an empty
 * message is published and nothing is sent. Instant search also keeps the most recent Call, so a
 * new query can cancel the previous one and stale callbacks can recognise themselves and stop.
 */
package com.selravik.kompis.repository

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.selravik.kompis.apicall.ApiService
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.siksearch.model.InstantSearchModel
import com.selravik.kompis.siksearch.model.PopularSearchModel
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

@Singleton
object SikSearchRepository {

    private val _popularSearchResponse : MutableLiveData<Event<Resource<PopularSearchModel?>>> = MutableLiveData()
    private val _instantSearchModel : MutableLiveData<Event<Resource<InstantSearchModel?>>> = MutableLiveData()
    /**
     * Holds the most recently enqueued instant-search call; it stays set after the call finishes,
     * and the callbacks compare against it by identity.
     */
    private var instantSearchCall : Call<*>? = null

    fun getPopularSearch(): MutableLiveData<Event<Resource<PopularSearchModel?>>>{

        val apiService = RetrofitHelper.getRetrofit().create(ApiService::class.java)
        //get the popular search keywords
        val languageCode = AppConfigManager.getInstance().languageCode
        // TextUtils.isEmpty is true for null as well as an empty string, so the !! below only runs
        // on a non-empty code.
        if(TextUtils.isEmpty(languageCode)){
            _popularSearchResponse.value = Event(Resource.error("",null))
        }else{
            val retailCode = AppConfigManager.getInstance().retailCode
            apiService.getPopularSearch(retailCode, languageCode!!).enqueue(object : Callback<PopularSearchModel?> {
                override fun onResponse(call: Call<PopularSearchModel?>, response: Response<PopularSearchModel?>) {
                    try {
                        if(response.isSuccessful)
                            // Nothing is cached here: each call sends a new request, and a null
                            // body is published as success.
                            _popularSearchResponse.value = Event(Resource.success(response.body()))
                        else
                            _popularSearchResponse.value = Event(Resource.error(response.errorBody()?.string().orEmpty(),null))
                    }catch (ex:Exception){
                        _popularSearchResponse.value = Event(Resource.error(ex.message!!, null))
                        Timber.e(ex)
                    }
                }

                override fun onFailure(call: Call<PopularSearchModel?>, t: Throwable) {
                    _popularSearchResponse.value = Event(Resource.error("", null))
                    Timber.e(t)
                }
            })
        }

        return _popularSearchResponse
    }

    /**
     * Overlapping queries share one LiveData; starting a query cancels the previous one, so only the
     * latest query's result is published.
     */
    fun getInstantSearch(queryText: String) : LiveData<Event<Resource<InstantSearchModel?>>>{

        val apiService = RetrofitHelper.getRetrofit().create(ApiService::class.java)
        // This branch does not cancel an earlier in-flight call, so that call's result can still
        // arrive after this error.
        if(TextUtils.isEmpty(AppConfigManager.getInstance().languageCode)){
            _instantSearchModel.value = Event(Resource.error("", null))
        }else{
            val retailCode = AppConfigManager.getInstance().retailCode
            val languageCode = AppConfigManager.getInstance().languageCode
            // Retrofit still reports a cancelled call through onFailure; the identity checks below
            // discard that report once the reference has been replaced.
            instantSearchCall?.cancel()
            val newCall = apiService.getInstantSearch(retailCode,languageCode!!,queryText)
            instantSearchCall = newCall
            newCall.enqueue(object: Callback<InstantSearchModel?>{
                override fun onResponse(call: Call<InstantSearchModel?>, response: Response<InstantSearchModel?>) {
                    // For example, query "so" starts call A, then "sof" cancels A and stores B;
                    // A's later callback sees A !== B and returns, so only B publishes.
                    if (call !== instantSearchCall) return
                    try {
                        if(response.isSuccessful)
                            _instantSearchModel.value = Event(Resource.success(response.body()))
                        else
                            _instantSearchModel.value = Event(Resource.error(response.errorBody()?.string().orEmpty(),null))
                    }catch (ex:Exception){
                        _instantSearchModel.value = Event(Resource.error(ex.message!!, null))
                        Timber.e(ex)
                    }
                }

                override fun onFailure(call: Call<InstantSearchModel?>, t: Throwable) {
                    // Without this check, the cancelled superseded call would publish an empty
                    // error over the newer query's state.
                    if (call !== instantSearchCall) return
                    _instantSearchModel.value = Event(Resource.error("", null))
                    Timber.e(t)
                }

            })
        }

        return _instantSearchModel
    }


}
