/*
 * Sends one POST per call to the store stock endpoint and reports the outcome as a Result instead
 * of throwing. getStoreStockForItems creates the Retrofit service and fills the two path parts and
 * the request body. It then maps a good response to Success. A bad status, a missing body, an I/O
 * failure or unreadable JSON each become Error.
 */
package com.selravik.kompis.base.data.source.remote

import com.google.gson.JsonParseException
import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.network.RetrofitHelper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import timber.log.Timber
import java.io.IOException

/**
 * Asks the store service for the stock of items in the stores.
 */
class RemoteDataSource {

    private interface StoreStockNetworkService {
        /**
         * The body names the items, the stock API, the extra parts of the answer and the store
         * (all stores when it has none).
         */
        @POST("stores/v1/{cc}/{lc}/stock")
        suspend fun getStoreStock(
            @Path("cc") retailCode: String,
            @Path("lc") languageCode: String,
            @Body storeRequestBody: StoreCIARequestModel
        ): Response<StockAvailabilityCIAResponse>
    }

    /**
     * Must run in a coroutine. Exceptions other than the two caught below, such as coroutine
     * cancellation, are not turned into Error and reach the caller.
     */
    suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody: StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse> =
        try {
            // A new service proxy is created on every call, from whatever
            // RetrofitHelper.getRetrofit returns at that moment; the path becomes
            // stores/v1/{retailCode}/{languageCode}/stock.
            val response = RetrofitHelper.getRetrofit().create(StoreStockNetworkService::class.java)
                .getStoreStock(retailCode, languageCode, storeRequestBody)
            val body = response.body()
            // Both checks are needed because a 2xx reply can still carry no body. For example, a
            // 204 reply gives Error with "response code: 204".
            if (response.isSuccessful && body != null) {
                Result.Success(body)
            } else {
                Result.Error(Exception("Unable to get the store stock, response code: ${response.code()}"))
            }
        } catch (e: IOException) {
            Timber.w(e, "Unable to get the store stock")
            Result.Error(e)
        } catch (e: JsonParseException) {
            Timber.w(e, "Unable to read the store stock")
            Result.Error(e)
        }
}
