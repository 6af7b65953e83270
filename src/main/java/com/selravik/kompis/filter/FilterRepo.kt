/*
 * Picks one of four search endpoints from the caller's flags and category, sends the request
 * asynchronously through Retrofit and reports the outcome on a LiveData. The object keeps one
 * MutableLiveData for all calls, so every caller gets the same instance back and sees whichever
 * response arrived last. Success, HTTP error and transport failure all post a Resource wrapped in
 * Event on that one channel.
 */
package com.selravik.kompis.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.network.RetrofitHelper
import com.selravik.kompis.filter.network.ApiEndpoints
import com.selravik.kompis.util.Event
import com.selravik.kompis.util.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

object FilterRepo {

    /**
     * Shared by all fetchPLPList calls and never reset, so a new observer may first receive the
     * previous search's result.
     */
    private val productSearchResponse = MutableLiveData<Event<Resource<ProductModel>>>()

    fun fetchPLPList(pIndex: Int,
                     pCount: Int,
                     categoryId: String?,
                     searchLabel: String,
                     moreToken: String? = null,
                     isFromDeeplink : Boolean,
                     isFromGena: Boolean,
                     filter: String? = null,
                     sort: String? = null): LiveData<Event<Resource<ProductModel>>> {
        val retrofit = RetrofitHelper.getRetrofit()
        val endPoints = retrofit.create(ApiEndpoints::class.java)
        // Order matters here: the deeplink flags are checked before categoryId, so a deeplink
        // request never reaches the category search. For example, isFromDeeplink false with a null
        // or empty categoryId goes to searchCatalogNew, which takes moreToken instead of pIndex.
        val call: Call<ProductModel?>?  = when {
            (isFromDeeplink && isFromGena) -> { // for genaSearch
                endPoints.getSikGroupPageSearch(
                    retailCode = AppConfigManager.getInstance().retailCode,
                    languageCode = AppConfigManager.getInstance().languageCode,
                    pIndex = pIndex, pCount = pCount,
                    queryParameter = searchLabel,
                    filter = filter,
                    sort = sort)
            }
            (isFromDeeplink && !isFromGena) -> { // for deeplink search
             endPoints.getSpecialDeepLinkSearch(
                retailCode = AppConfigManager.getInstance().retailCode,
                languageCode = AppConfigManager.getInstance().languageCode,
                pIndex = pIndex, pCount = pCount,
                token = moreToken,
                queryParameter = searchLabel,
                filter = filter,
                sort = sort)
            }
            categoryId.isNullOrEmpty() -> {
                endPoints.searchCatalogNew(AppConfigManager.getInstance().retailCode,
                    AppConfigManager.getInstance().languageCode!!, searchLabel, moreToken, pCount, sort, filter)
            }
            else -> {
                endPoints.getCategorySearch(AppConfigManager.getInstance().retailCode,
                    AppConfigManager.getInstance().languageCode, pIndex, pCount, categoryId, filter, sort)
            }
        }

        call!!.enqueue(object : Callback<ProductModel?> {
            override fun onResponse(call: Call<ProductModel?>, response: Response<ProductModel?>) {
                try {
                    if (response.isSuccessful) {
                        // Setting value directly, rather than with postValue, needs the callback
                        // on the main thread, which is Retrofit's default on Android.
                        productSearchResponse.value = Event(Resource.success(response.body()))
                    } else {
                        // Replies that are not successful carry the error body text as the message
                        // and no data.
                        productSearchResponse.value = Event(Resource.error(response.errorBody()?.string().orEmpty(), null))
                    }
                } catch (o_O: Exception) {
                    productSearchResponse.value = Event(Resource.error(o_O.message!!, null))
                    Timber.e(o_O)
                }
            }

            override fun onFailure(call: Call<ProductModel?>, t: Throwable) {
                // Network or conversion failures post an error Resource with no data.
                productSearchResponse.value = Event(Resource.error("", null))
                Timber.e(t)
            }
        })
        // Returns before the request completes; results arrive later on this LiveData.
        return productSearchResponse
    }

}
