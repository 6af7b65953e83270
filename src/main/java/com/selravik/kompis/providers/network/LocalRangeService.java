package com.selravik.kompis.providers.network;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Looks up scan codes or article numbers in the local range of a store.
 */
public final class LocalRangeService {

    interface LocalRangeNetworkService {

        /**
         * @param store     the store whose range is searched
         * @param scanCodes the scan codes or article numbers, each as its own query value
         */
        @GET("stores/v1/{cc}/{lc}/localrange")
        Single<LocalRangeItems> getLocalRange(@Path("cc") String countryCode,
                                              @Path("lc") String languageCode,
                                              @Query("store") String store,
                                              @Query("scancodes") List<String> scanCodes);
    }

    private static LocalRangeService sInstance;

    private LocalRangeService() {
    }

    public static synchronized LocalRangeService getInstance() {
        if (sInstance == null) {
            sInstance = new LocalRangeService();
        }
        return sInstance;
    }

    /**
     * The group found for the codes in the store. A reply that is not a valid group gives an
     * empty holder.
     */
    public Single<LocalRangeItemsHolder> getProductsLocalRange(final List<String> scanCodes, final String storeId) {
        return RetrofitHelper.getRetrofit().create(LocalRangeNetworkService.class)
                .getLocalRange(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), storeId, scanCodes)
                .map(localRangeItems -> JavaUtil.safeValue(LocalRangeItems.toLocalRangeViewItems(localRangeItems),
                        new LocalRangeItemsHolder()));
    }
}
