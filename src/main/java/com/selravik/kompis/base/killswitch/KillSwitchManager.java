/*
 * Keeps the current kill-switch config as the first entry of the inherited mDataList. The
 * constructor seeds it from AppConfigManager's stored copy. The two overridden checks decide
 * whether that entry fits the selected market and whether it is stale. loadDataFromCloud replaces
 * it through setData after a successful fetch, and otherwise falls back to notifyDataExits. init
 * must be called before getInstance.
 */
package com.selravik.kompis.base.killswitch;

import android.content.Context;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.RetrofitHelper;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Delivers the kill-switch settings of the selected market: the last ones kept by AppConfigManager
 * first, refreshed from the backend when they are older than the refresh interval or belong to
 * another market.
 */
public class KillSwitchManager extends BaseManager<KillSwitchConfig> {

    /**
     * 15 minutes, that is 900,000 ms.
     */
    private static final long REFRESH_INTERVAL = TimeUnit.MINUTES.toMillis(15);

    private static KillSwitchManager sInstance;

    /**
     * Set while a request is in flight so a second load does not start another one. Both callbacks
     * clear it.
     */
    private boolean mLoading;

    private KillSwitchManager() {
        KillSwitchConfig stored = AppConfigManager.getInstance().getKillSwitchConfig();
        // A stored config that was never fetched has time 0 and is skipped, leaving the list empty
        // so isDataUpdateNeeded asks for a load.
        if (stored.getLastUpdatedTime() > 0) {
            mDataList.add(stored);
        }
    }

    /**
     * Each call creates a new instance and drops the previous one's data.
     */
    public static synchronized void init(Context context) {
        sInstance = new KillSwitchManager();
    }

    public static synchronized KillSwitchManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    /**
     * Reads AppConfigManager's stored config, not mDataList.
     */
    public boolean isMCommerceEnabled() {
        return AppConfigManager.getInstance().getKillSwitchConfig().isMCommerceEnabled();
    }

    @Override
    protected boolean isDataValid() {
        AppConfigManager config = AppConfigManager.getInstance();
        // An entry fetched for another language or retail code counts as invalid, even when it is
        // fresh.
        return !mDataList.isEmpty()
                && mDataList.get(0).isValidLocaleParameters(config.getLanguageCode(), config.getRetailCode());
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        // Example: an entry updated 600,000 ms ago is kept, but at 900,000 ms or more a refresh is
        // needed.
        return mDataList.isEmpty()
                || System.currentTimeMillis() - mDataList.get(0).getLastUpdatedTime() >= REFRESH_INTERVAL;
    }

    @Override
    protected void loadDataFromCloud() {
        AppConfigManager config = AppConfigManager.getInstance();
        String retailCode = config.getRetailCode();
        String languageCode = config.getLanguageCode();
        // When a request is already running, listeners are notified with the data already held
        // rather than waiting.
        if (retailCode == null || languageCode == null || mLoading) {
            // Without a market there is nothing to ask for; callers get what is known.
            notifyDataExits();
            return;
        }
        mLoading = true;
        RetrofitHelper.getRetrofit().create(KillSwitchNetworkService.class)
                .getKillSwitchConfig(retailCode, languageCode)
                .enqueue(new Callback<KillSwitchConfig>() {
                    @Override
                    public void onResponse(Call<KillSwitchConfig> call, Response<KillSwitchConfig> response) {
                        mLoading = false;
                        KillSwitchConfig killSwitchConfig = response.body();
                        // An error status or an empty body, such as a 204, is treated like a
                        // failed request.
                        if (!response.isSuccessful() || killSwitchConfig == null) {
                            Timber.w("Kill switch request failed, response code: %d", response.code());
                            notifyDataExits();
                            return;
                        }
                        // The entry is stamped with the codes captured before the request. If the
                        // market changed meanwhile, isDataValid later rejects it.
                        killSwitchConfig.setRetailCode(retailCode);
                        killSwitchConfig.setLanguageCode(languageCode);
                        killSwitchConfig.setLastUpdatedTime(System.currentTimeMillis());
                        // A failed save is only logged; the new config still goes to setData in
                        // memory.
                        try {
                            AppConfigManager.getInstance().updateKillSwitchConfig(killSwitchConfig);
                        } catch (IOException e) {
                            Timber.w(e, "Unable to save kill switch");
                        }
                        setData(Collections.singletonList(killSwitchConfig));
                    }

                    @Override
                    public void onFailure(Call<KillSwitchConfig> call, Throwable throwable) {
                        mLoading = false;
                        Timber.w(throwable, "Unable to get kill switch");
                        notifyDataExits();
                    }
                });
    }

    interface KillSwitchNetworkService {
        /**
         * The path is filled with the retail code, then the language code.
         */
        @GET("config/v1/{cc}/{lc}/killswitch")
        Call<KillSwitchConfig> getKillSwitchConfig(@Path("cc") String retailCode, @Path("lc") String languageCode);
    }
}
