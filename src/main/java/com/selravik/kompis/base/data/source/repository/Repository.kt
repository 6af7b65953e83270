/*
 * Declares the single suspend contract for fetching stock availability for a set of items in a
 * store, with the response wrapped in Result.
 */
package com.selravik.kompis.base.data.source.repository

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel

interface Repository {
    suspend fun getStoreStockForItems(retailCode: String, languageCode: String, storeRequestBody : StoreCIARequestModel) : Result<StockAvailabilityCIAResponse>
}
