/*
 * Loads and caches the Scan and Shop settings of the favourite store as the data list of a
 * BaseManager, holding one config or none. isDataValid accepts the data only while it is non-empty
 * and was loaded for the current favourite store, so an empty result or a new favourite store
 * makes it invalid. Each branch of loadDataFromCloud sets both mStoreId and the data.
 */
package com.selravik.storeapp.scanandshop.configuration;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.StringUtil;

import java.util.Collections;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Delivers the Scan and Shop settings of the favourite store. They are loaded again when the
 * favourite store changes; without a favourite store, or when the request fails, an empty list is
 * delivered.
 */
public class ScanAndShopConfigManager extends BaseManager<ScanAndShopConfig> {

    private static ScanAndShopConfigManager sInstance;

    /**
     * The store the current data belongs to.
     */
    private String mStoreId;

    private ScanAndShopConfigManager() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized ScanAndShopConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ScanAndShopConfigManager();
        }
        return sInstance;
    }

    @Override
    protected boolean isDataValid() {
        // Objects.equals also matches two nulls, but an empty list fails the first check in that
        // case anyway.
        return !mDataList.isEmpty() && Objects.equals(mStoreId, AppConfigManager.getInstance().getFavStoreId());
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return false;
    }

    @Override
    protected void loadDataFromCloud() {
        final AppConfigManager config = AppConfigManager.getInstance();
        final String storeId = config.getFavStoreId();
        // Without a favourite store no request is sent, and an empty list is delivered at once.
        if (StringUtil.isEmpty(storeId)) {
            mStoreId = null;
            setData(Collections.emptyList());
            return;
        }
        // The path is filled with the retail code as cc, then the language code and the store id.
        RetrofitHelper.getRetrofit().create(ScanAndShopNetworkService.class)
                .getScanAndShopConfig(config.getRetailCode(), config.getLanguageCode(), storeId)
                .enqueue(new Callback<ScanAndShopConfig>() {
                    @Override
                    public void onResponse(Call<ScanAndShopConfig> call, Response<ScanAndShopConfig> response) {
                        final ScanAndShopConfig scanAndShopConfig = response.body();
                        // Recorded even for an unsuccessful response, but the empty list delivered
                        // then still keeps isDataValid false.
                        mStoreId = storeId;
                        if (!response.isSuccessful() || scanAndShopConfig == null) {
                            Timber.w("Scan and Shop config request failed, response code: %d", response.code());
                            setData(Collections.emptyList());
                            return;
                        }
                        // Marks the config with the store it was requested for, then publishes it
                        // as the only element.
                        scanAndShopConfig.setEnabledStore(storeId);
                        setData(Collections.singletonList(scanAndShopConfig));
                    }

                    @Override
                    public void onFailure(Call<ScanAndShopConfig> call, Throwable throwable) {
                        Timber.w(throwable, "Unable to get Scan and Shop config");
                        // A network failure clears the store id along with the data.
                        mStoreId = null;
                        setData(Collections.emptyList());
                    }
                });
    }

    interface ScanAndShopNetworkService {
        @GET("stores/v1/{cc}/{lc}/settings/{storeId}/scanandshop")
        Call<ScanAndShopConfig> getScanAndShopConfig(@Path("cc") String countryCode,
                                                     @Path("lc") String languageCode,
                                                     @Path("storeId") String storeId);
    }
}
