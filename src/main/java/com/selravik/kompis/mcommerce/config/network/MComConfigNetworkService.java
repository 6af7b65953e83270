/*
 * Lazily created singleton that asks the config endpoint for the current retail and language
 * codes. It maps the answer into an MComConfigHolder tagged with those same codes.
 */
package com.selravik.kompis.mcommerce.config.network;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Fetches the m-commerce configuration of the selected market.
 */
public final class MComConfigNetworkService {

    private MComConfigNetworkService() {
    }

    public static MComConfigNetworkService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Emits on the io scheduler, so the caller can store the result in the database at once.
     */
    public Single<MComConfigHolder> getRemoteConfig(final Context context) {
        // Missing codes fall back to empty strings through JavaUtil.safeValue. The same values go
        // into the request path and into the holder.
        final String retailCode = JavaUtil.safeValue(AppConfigManager.getInstance().getRetailCode(), "");
        final String languageCode = JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), "");
        Timber.d("Get mcom config, retail code: %s, language code: %s", retailCode, languageCode);
        return RetrofitHelper.getRetrofit().create(MComConfigEndPoints.class)
                .getConfig(retailCode, languageCode)
                .map(model -> model.convertToLocalObject(retailCode, languageCode))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    interface MComConfigEndPoints {
        @GET("config/v1/{cc}/{lc}/mcommerce")
        Single<MComConfigModel> getConfig(@Path("cc") String retailCode, @Path("lc") String languageCode);
    }

    /**
     * The JVM loads this holder class on the first getInstance call, which creates the single
     * instance exactly once.
     */
    private static class LazyHolder {
        private static final MComConfigNetworkService INSTANCE = new MComConfigNetworkService();
    }
}
