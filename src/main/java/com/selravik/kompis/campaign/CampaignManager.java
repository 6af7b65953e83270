/*
 * Campaigns are cached per market, language and favourite store. isDataValid accepts the cache
 * only when the stored triple still matches AppConfigManager and the list is not empty.
 * loadDataFromCloud captures the current triple, sends one Retrofit request guarded by mLoading,
 * and checks the triple again when the reply arrives. A reply for a triple that is no longer
 * current is dropped and a new load starts. Otherwise the triple is stored together with the data
 * through setData.
 */
package com.selravik.kompis.campaign;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.campaign.model.CampaignResponse;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.RetrofitHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import timber.log.Timber;

/**
 * Delivers the campaigns of the favourite store in the selected market and language. They are kept
 * in memory and loaded again when the market, the language or the favourite store changes.
 */
public class CampaignManager extends BaseManager<Campaign> {

    /**
     * Market, language and store the cached campaigns were loaded for.
     */
    private String mRetailCode;
    private String mLanguageCode;
    private String mStoreNo;

    /**
     * True while a request is in flight; both callbacks reset it first, so that the retry they may
     * start is not blocked.
     */
    private boolean mLoading;

    private CampaignManager() {
    }

    /**
     * The holder class is initialised on the first call, which creates the single instance lazily
     * under the JVM's class-initialisation lock.
     */
    public static CampaignManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    protected boolean isDataValid() {
        final AppConfigManager config = AppConfigManager.getInstance();
        // An empty list is never valid, even when it was loaded for the current triple.
        return !mDataList.isEmpty()
                && TextUtils.equals(mRetailCode, config.getRetailCode())
                && TextUtils.equals(mLanguageCode, config.getLanguageCode())
                && TextUtils.equals(mStoreNo, getFavStoreNo());
    }

    @Override
    protected boolean isDataUpdateNeeded() {
        return false;
    }

    @Override
    protected void loadDataFromCloud() {
        // The triple is read once here and captured by the callbacks, so the reply can be compared
        // against the configuration at arrival time.
        final String retailCode = AppConfigManager.getInstance().getRetailCode();
        final String languageCode = AppConfigManager.getInstance().getLanguageCode();
        final String storeNo = getFavStoreNo();
        // Empty here covers null too, so a missing favourite store ends in this branch.
        if (TextUtils.isEmpty(retailCode) || TextUtils.isEmpty(languageCode) || TextUtils.isEmpty(storeNo)) {
            // Nothing to ask for: subscribers get an empty list, which shows the empty state.
            Timber.w("No campaigns without market, language and favourite store");
            setData(new ArrayList<>());
            return;
        }
        // Several screens may register at once; one request serves them all.
        if (mLoading) {
            return;
        }
        mLoading = true;
        // The triple fills the path; for example, market se, language sv and store 123 request
        // stores/v1/se/sv/campaigns/123.
        RetrofitHelper.getRetrofit().create(CampaignNetworkService.class)
                .getCampaigns(retailCode, languageCode, storeNo)
                .enqueue(new Callback<CampaignResponse>() {
                    @Override
                    public void onResponse(final Call<CampaignResponse> call, final Response<CampaignResponse> response) {
                        mLoading = false;
                        // For example, if the favourite store changes from A to B while the
                        // request for A is in flight, the reply for A is dropped and a load for B
                        // begins.
                        if (!isRequestCurrent(retailCode, languageCode, storeNo)) {
                            loadDataFromCloud();
                            return;
                        }
                        final CampaignResponse campaignResponse = response.body();
                        final List<Campaign> campaigns = new ArrayList<>();
                        // An unsuccessful status or a missing part of the body yields an empty
                        // list, which is still stored under the current triple.
                        if (response.isSuccessful() && campaignResponse != null && campaignResponse.getCampaignList() != null
                                && campaignResponse.getCampaignList().getCampaign() != null) {
                            campaigns.addAll(campaignResponse.getCampaignList().getCampaign());
                        } else {
                            Timber.w("Campaign request failed, response code: %d", response.code());
                        }
                        // The triple is stored only together with the data, so isDataValid never
                        // pairs a list with a triple it was not loaded for.
                        mRetailCode = retailCode;
                        mLanguageCode = languageCode;
                        mStoreNo = storeNo;
                        setData(campaigns);
                    }

                    @Override
                    public void onFailure(final Call<CampaignResponse> call, final Throwable throwable) {
                        mLoading = false;
                        if (!isRequestCurrent(retailCode, languageCode, storeNo)) {
                            loadDataFromCloud();
                            return;
                        }
                        Timber.w(throwable, "Unable to get campaigns");
                        // Campaigns already shown stay; with none, subscribers stop waiting.
                        if (mDataList.isEmpty()) {
                            setData(new ArrayList<>());
                        } else {
                            // Keeps the list already held and calls notifyDataExits instead of
                            // replacing the list.
                            notifyDataExits();
                        }
                    }
                });
    }

    /**
     * Uses the same comparison as isDataValid, but against the triple captured when the request
     * was sent.
     */
    private static boolean isRequestCurrent(final String retailCode, final String languageCode, final String storeNo) {
        final AppConfigManager config = AppConfigManager.getInstance();
        return TextUtils.equals(retailCode, config.getRetailCode())
                && TextUtils.equals(languageCode, config.getLanguageCode())
                && TextUtils.equals(storeNo, getFavStoreNo());
    }

    private static String getFavStoreNo() {
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        // Without a favourite store this returns null, which sends loadDataFromCloud down its
        // early empty-list path.
        return favStore != null ? favStore.getStoreNo() : null;
    }

    interface CampaignNetworkService {
        @GET("stores/v1/{cc}/{lc}/campaigns/{storeId}")
        Call<CampaignResponse> getCampaigns(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                            @Path("storeId") String storeNo);
    }

    private static class LazyHolder {
        private static final CampaignManager INSTANCE = new CampaignManager();
    }
}
