/*
 * Implements getLocalStoreOffers on top of the state inherited from NwpLocalOfferService. When
 * isLocalOfferValid accepts the store, the held mLocalOfferResponse is returned. Otherwise a
 * Retrofit call for the current retail and language codes is queued. A usable body is stamped,
 * kept through setLocalOfferResponse and saveLocalOfferResponse, then passed on. HTTP errors and
 * transport failures reach the callback as an exception with a null result.
 */
package com.selravik.kompis.base.localoffer.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Loads the local offers of a store from the store service. The last answer is kept, in memory
 * and on disk, and reused for the same store for 30 minutes.
 */
class NwpLocalOfferAwsService extends NwpLocalOfferService {

    interface LocalOfferNetworkService {

        /**
         * Example: store "123" is requested as stores/v1/{cc}/{lc}/localoffers?store=123.
         */
        @GET("stores/v1/{cc}/{lc}/localoffers")
        Call<LocalOfferResponse> getLocalStoreOffers(@Path("cc") String countryCode,
                                                     @Path("lc") String languageCode,
                                                     @Query("store") String storeNo);
    }

    NwpLocalOfferAwsService(final Context context) {
        super(context);
    }

    @Override
    public void getLocalStoreOffers(@NonNull final ServiceCallback<LocalOfferResponse> callback, @NonNull final String storeId) {
        // A cache hit answers the callback synchronously, before this method returns.
        if (isLocalOfferValid(storeId)) {
            callback.callbackDone(mLocalOfferResponse, null);
            return;
        }
        // Recorded before the request, so it is set even when the request fails.
        mStoreId = storeId;
        final Call<LocalOfferResponse> call = RetrofitHelper.getRetrofit().create(LocalOfferNetworkService.class)
                .getLocalStoreOffers(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), storeId);
        call.enqueue(new Callback<LocalOfferResponse>() {
            @Override
            public void onResponse(final Call<LocalOfferResponse> call, final Response<LocalOfferResponse> response) {
                if (!response.isSuccessful()) {
                    final Exception exception = new Exception("onRequestFailure, response code: " + response.code());
                    Timber.w(exception);
                    callback.callbackDone(null, exception);
                    return;
                }
                // A 204 or an empty body yields a null result with a null exception. Callbacks
                // must accept both being null.
                final LocalOfferResponse localOfferResponse = response.code() != 204 ? response.body() : null;
                // A null result is not cached, so the next call requests again.
                if (localOfferResponse != null) {
                    // Stamped with the store and time so isLocalOfferValid can reuse it.
                    localOfferResponse.setStoreNo(storeId);
                    localOfferResponse.setLastUpdatedTime(System.currentTimeMillis());
                    setLocalOfferResponse(localOfferResponse);
                    // A failed save is only logged; the in-memory copy and the callback are
                    // unaffected.
                    try {
                        saveLocalOfferResponse(localOfferResponse);
                    } catch (IOException e) {
                        Timber.w(e, "Unable to save local offers");
                    }
                }
                callback.callbackDone(localOfferResponse, null);
            }

            @Override
            public void onFailure(final Call<LocalOfferResponse> call, final Throwable t) {
                Timber.w(t, "Unable to get local offers");
                // Wrapping the Throwable means the callback always receives an Exception.
                callback.callbackDone(null, new Exception(t));
            }
        });
    }
}
