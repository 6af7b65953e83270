/*
 * Fetches the new or popular product lists for the configured country and language with Retrofit
 * and reports the outcome through a NetworkCallback. Both entry points call
 * doPromotionProductsRequest, which checks the configuration, builds the call and enqueues it
 * asynchronously. It then maps the result: a successful response becomes a non-null list passed to
 * onSuccess, an HTTP error becomes onRequestFailure with its status code, and a transport error
 * becomes onFailure. The class has only static methods and a private constructor, so it is never
 * instantiated.
 */
package com.selravik.kompis.promotion;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.AppRemoteConfig;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import timber.log.Timber;

class PromotionProductsService {

    private PromotionProductsService() {
        // no-op
    }

    static void getNewProducts(final NetworkCallback<List<RetailItemCommunication>> callback) {
        doPromotionProductsRequest(callback, true);
    }

    static void getPopularProducts(final NetworkCallback<List<RetailItemCommunication>> callback) {
        doPromotionProductsRequest(callback, false);
    }

    private static void doPromotionProductsRequest(final NetworkCallback<List<RetailItemCommunication>> callback,
                                                   final boolean isNew) {
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String contryCode = AppConfigManager.getInstance().getRetailCode();
        // Without both codes the URL path cannot be filled, so no request is sent and the caller
        // gets onRequestFailure(400) synchronously.
        if (TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(contryCode)) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
            callback.onRequestFailure(400);
            return;
        }
        // A new service proxy is created from the shared Retrofit instance for every request.
        final PromotionNetworkService service = RetrofitHelper.getRetrofit()
                .create(PromotionNetworkService.class);

        final Call<List<RetailItemCommunication>> call;
        // With three arguments, Java overload resolution picks the variants that take the "n"
        // count query, so these calls use the newitems and popularitems paths; item counts come
        // from remote config.
        if (isNew) {
            call = service.getNewProducts(contryCode, languageCode, AppRemoteConfig.getInstance().getNumOfNewItems());
        } else {
            call = service.getPopularProducts(contryCode, languageCode, AppRemoteConfig.getInstance().getNumOfPopularItems());
        }
        // request() builds the URL from the path values; a failure there is only logged, and the
        // call is still enqueued.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }

        call.enqueue(new retrofit2.Callback<List<RetailItemCommunication>>() {
            @Override
            public void onResponse(final Call<List<RetailItemCommunication>> call,
                                   final retrofit2.Response<List<RetailItemCommunication>> response) {
                if (response.isSuccessful()) {
                    List<RetailItemCommunication> body;
                    // 204 No Content has no body, so an empty list is used instead of reading one.
                    if (response.code() != 204) {
                        body = response.body();
                    } else {
                        body = Collections.emptyList();
                    }
                    // A successful response whose body is null is logged and treated as empty, so
                    // onSuccess always receives a non-null list.
                    if (body == null) {
                        Timber.e("Response body from server is null, response code: %d", response.code());
                        body = Collections.emptyList();
                    }
                    callback.onSuccess(body, response.code());
                } else {
                    // Non-2xx responses, such as 404 or 500, go to onRequestFailure with that
                    // status code.
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(final Call<List<RetailItemCommunication>> call, final Throwable t) {
                Timber.w(t, "Unable to get New SearchItem");
                // Errors that produce no HTTP response are passed on as the Throwable itself.
                callback.onFailure(t);
            }
        });
    }

    /**
     * Each endpoint is overloaded by query style: either a count "n" or an indexFrom/indexTo
     * range, with {cc} and {lc} filled from the country and language codes.
     */
    interface PromotionNetworkService {
        @GET("catalog/v1/{cc}/{lc}/newitems")
        Call<List<RetailItemCommunication>> getNewProducts(@Path("cc") final String contryCode, @Path("lc") final String languageCode,
                                                           @Query("n") String numberOfItems);

        @GET("catalog/v1/{cc}/{lc}/ popular")
        Call<List<RetailItemCommunication>> getPopularProducts(@Path("cc") final String contryCode, @Path("lc") final String languageCode,
                                                               @Query("indexFrom") final int indexFrom, @Query("indexTo") final int indexTo);

        @GET("catalog/v1/{cc}/{lc}/new")
        Call<List<RetailItemCommunication>> getNewProducts(@Path("cc") final String contryCode, @Path("lc") final String languageCode,
                                                           @Query("indexFrom") final int indexFrom, @Query("indexTo") final int indexTo);

        @GET("catalog/v1/{cc}/{lc}/popularitems")
        Call<List<RetailItemCommunication>> getPopularProducts(@Path("cc") final String contryCode, @Path("lc") final String languageCode,
                                                               @Query("n") String numberOfitems);
    }
}
