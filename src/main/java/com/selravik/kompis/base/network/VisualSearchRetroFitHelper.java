/*
 * Per-instance Retrofit setup for requests that need an Authorization header. setBaseUrl must be
 * called before init, because init builds the client with a token-stamping interceptor and
 * 60-second timeouts and then immediately builds Retrofit from the stored base URL.
 */
package com.selravik.kompis.base.network;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class VisualSearchRetroFitHelper {

    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static final long CONNECTION_TIMEOUT = 60L;

    private Retrofit mRetroFit;
    private OkHttpClient mOkhttpClient;

    private String mBaseUrl;

    /**
     * The token is captured by the interceptor, so changing it means calling init again, which
     * replaces both the client and the Retrofit.
     */
    public void init(String authToken){
        mOkhttpClient = new OkHttpClient.Builder()
                .addInterceptor((Interceptor.Chain chain) -> {
                    final Request original = chain.request();
                    final Request request = original.newBuilder()
                            .addHeader(AUTHORIZATION_HEADER, authToken)
                            .method(original.method(), original.body())
                            .build();
                    return chain.proceed(request);
                })
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .build();
        setClient();
    }

    private void setClient() {
        mRetroFit = buildInstance(mOkhttpClient);
    }

    private Retrofit buildInstance(final OkHttpClient client) {
        // A missing base URL is only logged here; Retrofit.Builder then rejects the null or empty
        // value when building.
        if(TextUtils.isEmpty(mBaseUrl)){
            Timber.e("mBaseUrl has not been set.");
        }

        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Null until init has been called.
     */
    public Retrofit getRetroFit() {
        return mRetroFit;
    }

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

}
