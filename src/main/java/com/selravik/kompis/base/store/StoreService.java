package com.selravik.kompis.base.store;

import com.selravik.kompis.base.model.stores.StoreList;
import com.selravik.kompis.base.network.RetrofitHelper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Loads the store list of a country and language from the store service.
 */
class StoreService {

    interface StoreNetworkService {

        @GET("stores/v1/{cc}/{lc}/stores")
        Call<StoreList> getStores(@Path("cc") String countryCode, @Path("lc") String languageCode);
    }

    private static StoreService sInstance;

    private StoreService() {
    }

    static synchronized StoreService getInstance() {
        if (sInstance == null) {
            sInstance = new StoreService();
        }
        return sInstance;
    }

    /**
     * Loads the store list on the calling thread, which must not be the main thread. Stores
     * without store information are left out and the brand name is taken out of the store names.
     *
     * @return the store list, or null for a 204 answer
     * @throws IOException when the request fails or the answer has an error status
     */
    StoreList getStores(final String retailCode, final String languageCode) throws IOException {
        final Call<StoreList> call = RetrofitHelper.getRetrofit().create(StoreNetworkService.class)
                .getStores(retailCode, languageCode);
        final Response<StoreList> response = call.execute();
        if (!response.isSuccessful()) {
            throw new IOException("onRequestFailure, response code: " + response.code());
        }
        final StoreList storeList = response.code() != 204 ? response.body() : null;
        StoreManager.filterStoreList(storeList);
        return storeList;
    }
}
