/*
 * Holds one process-wide OkHttpClient and Retrofit in static fields, guarded by the class lock
 * through synchronized methods. init builds the client with a disk cache, 60-second connect and
 * read timeouts and an interceptor that stamps consumer, contract and User-Agent headers on every
 * request, then calls updateBaseUrl to build Retrofit against the base URL from BackendRepository.
 * The setClient variants rebuild Retrofit over another client or scheduler, and getRetrofit throws
 * until one of these has run. evictAllCache and getClient use the client made by init, so init
 * must run first.
 */
package com.selravik.kompis.base.network;

import android.content.Context;

import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Retrofit helper to do some Retrofit initialization works.
 * <p>
 * You can call {@link #evictAllCache()} to clear apk-level httpClient cache manually.
 */
public final class RetrofitHelper {

    /**
     * Applied in seconds to both the connect and the read timeout.
     */
    private static final long CONNECTION_TIMEOUT = 60L;
    /**
     * System property whose value, passed through JavaUtil.safeValue with an empty default,
     * becomes the User-Agent header.
     */
    private static final String USER_AGENT_PROPERTY = "http.agent";
    private static final String USER_AGENT_KEY = "User-Agent";
    public static final String JSON_BODY_TYPE = "application/json";
    private static final String CONTRACT_KEY = "contract";
    private static final String CONTRACT = "CONTRACT_PLACEHOLDER";
    private static final String CONSUMER_KEY = "consumer";
    private static final String CONSUMER = "CONSUMER_PLACEHOLDER";

    /**
     * Base URL that sRetrofit was last built with; updateBaseUrl compares against it to skip
     * rebuilding when the URL has not changed.
     */
    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;

    private static String sBaseUrl;

    private RetrofitHelper() {
    }

    public static synchronized void init(final Context context, final File cacheDirectory,
                                         final long cacheSize) {
        final Cache cache = new Cache(cacheDirectory, cacheSize);
        final String userAgent = JavaUtil.safeValue(System.getProperty(USER_AGENT_PROPERTY), "");
        // addHeader appends, so a request that already carries consumer or contract ends up with
        // two values, while header replaces any existing User-Agent so the system property value
        // always wins.
        final Interceptor interceptor = chain -> {
                final Request original = chain.request();
                final Request request = original.newBuilder()
                        .addHeader(CONSUMER_KEY, CONSUMER)
                        .addHeader(CONTRACT_KEY, CONTRACT)
                        .header(USER_AGENT_KEY, userAgent)
                        .build();
                return chain.proceed(request);
            };
        sOkHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        // sBaseUrl is null on the first call, so the comparison fails and Retrofit is built; on a
        // later init with the same URL the existing Retrofit stays bound to the earlier client.
        updateBaseUrl();
    }

    private static void logOkHttpMessage(final String message) {
        Timber.tag("OkHttp").d(message);
    }

    /**
     * Call to pass the customized client, must be called after {@link #init} is called.
     */
    public static synchronized void setClient(final OkHttpClient client) {
        // A null client falls back to the one from init; both branches also refresh sBaseUrl so a
        // later updateBaseUrl compares against the URL now in use.
        if (client != null) {
            sRetrofit = buildInstance(sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl(), client);
        } else {
            sRetrofit = buildInstance(sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl(), sOkHttpClient);
        }
    }

    /**
     * The call adapter subscribes calls on the given scheduler; the client is used as passed, with
     * no fallback for null.
     */
    public static synchronized void setClient(final OkHttpClient client, final Scheduler scheduler) {
        sRetrofit = buildInstance(sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl(), client, scheduler);
    }

    public static synchronized OkHttpClient getClient() {
        return sOkHttpClient;
    }

    public static synchronized Retrofit getRetrofit() {
        // Stays null until init, setClient or updateBaseUrl has built an instance.
        if (sRetrofit == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sRetrofit;
    }

    /**
     * Update base url for retrofit, the new base url comes from {@link BackendRepository#getServicesBaseUrl()}
     */
    public static synchronized void updateBaseUrl() {
        final String baseUrl = BackendRepository.getInstance().getServicesBaseUrl();
        // getServicesBaseUrl must not return null here, since equals is called on its result.
        if (!baseUrl.equals(sBaseUrl)) {
            Timber.d("Update base url: %s", baseUrl);
            // Rebuilt over the init client, so a client installed through setClient is replaced
            // whenever the URL changes.
            sRetrofit = buildInstance(baseUrl, sOkHttpClient);
            sBaseUrl = baseUrl;
        }
    }

    public static synchronized void evictAllCache() {
        try {
            // cache() returns the Cache given to the builder in init; an IOException from eviction
            // is only logged.
            sOkHttpClient.cache().evictAll();
        } catch (IOException e) {
            Timber.e(e, "Unable to clear cache");
        }
    }

    /**
     * Differs from the two-argument builder only in the call adapter, which subscribes on the
     * given scheduler instead of using asynchronous calls.
     */
    private static Retrofit buildInstance(final String baseUrl, final OkHttpClient client, final Scheduler scheduler) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * createAsync makes the Rx adapter run requests through OkHttp's asynchronous enqueue; Gson
     * converts bodies in both builders.
     */
    private static Retrofit buildInstance(final String baseUrl, final OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
