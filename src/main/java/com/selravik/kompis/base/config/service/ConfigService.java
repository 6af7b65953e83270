/*
 * Fetches the app configuration from the backend and hands the outcome to a NetworkCallback. One
 * lazily created instance is shared; getConfiguration builds a Retrofit client for
 * ConfigNetworkService, requests the full configuration URL supplied by BackendRepository, and
 * enqueues the call so the result arrives asynchronously through one of the callback's three
 * methods.
 */
package com.selravik.kompis.base.config.service;

import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.config.model.Config;
import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.network.RetrofitHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import timber.log.Timber;

/**
 * Backend service wrapper which abstracts specific network requests.
 * It is a service which contains methods for accessing network endpoints.
 * The result of all of those methods should be safe for work on Android Main Thread.
 */
public final class ConfigService {

    private static ConfigService sInstance;

    private ConfigService() {
    }

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized ConfigService getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigService();
        }

        return sInstance;
    }

    public void getConfiguration(final NetworkCallback<Config> callback) {
        ConfigNetworkService service = RetrofitHelper.getRetrofit().create(ConfigNetworkService.class);

        // The whole URL comes from BackendRepository, and the fixed value ma is sent as the
        // country query parameter.
        Call<Config> call = service.getConfiguration(BackendRepository.getInstance().getConfigurationCompleteUrl(), "ma");
        // Building the request here only feeds the debug log; any exception is logged and the call
        // is still enqueued below.
        try {
            okhttp3.Request request = call.request();
            Timber.d("Enqueue url: %s", request.url());
        }catch (Exception e){
            Timber.e(e,"CC value must not be null");
        }
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                // Only a 2xx status counts as success; any other status goes to onRequestFailure
                // with its code, while transport or parsing errors reach onFailure instead.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body(), response.code());
                } else {
                    Timber.w("onRequestFailure, response code: %d", response.code());
                    callback.onRequestFailure(response.code());
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable throwable) {
                Timber.w(throwable, "Unable to get configuration");
                callback.onFailure(throwable);
            }
        });
    }

    interface ConfigNetworkService {

        @GET
        Call<Config> getConfiguration(@Url String url, @Query("country") String country);
    }

}
