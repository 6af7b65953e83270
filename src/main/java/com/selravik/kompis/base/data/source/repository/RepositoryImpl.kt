/*
 * Serves the stock lookup by switching to a coroutine dispatcher and passing the arguments
 * unchanged to the remote data source, returning its Result as is.
 */
package com.selravik.kompis.base.data.source.repository

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.source.local.LocalDataSource
import com.selravik.kompis.base.data.source.remote.RemoteDataSource
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; tests can inject their own.
 */
class RepositoryImpl (
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Repository{
    override suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody : StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse> =
        withContext(ioDispatcher) {
            // Callers suspend until this remote call completes on ioDispatcher.
            remoteDataSource.getStoreStockForItems(retailCode, languageCode,storeRequestBody)
        }
}
