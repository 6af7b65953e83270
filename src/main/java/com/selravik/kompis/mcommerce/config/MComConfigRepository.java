/*
 * Gives the whole process one access point to the mobile-commerce configuration. It reads the
 * stored config for the current retail and language codes as LiveData, and refreshes that config
 * from the network. A remote fetch writes its result through the same ConfigDao that getConfig
 * reads from, and also passes the delivery price timeout to DeliveryPriceRepository. The static
 * in-memory flag decides which database both paths open, so it must be set before either path is
 * called. The Google Pay entity ID is kept only in this singleton's memory.
 */
package com.selravik.kompis.mcommerce.config;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.config.network.MComConfigNetworkService;
import com.selravik.kompis.mcommerce.db.ConfigDao;
import com.selravik.kompis.mcommerce.db.MComConfigHolder;
import com.selravik.kompis.mcommerce.db.MComDatabase;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class MComConfigRepository {
    /**
     * Read on every database lookup, so setInMemory affects every later call in the process.
     */
    private static boolean sIsInMemoryDb = false;

    private String mGooglePayEntityId;

    private MComConfigRepository() {
    }

    public static synchronized MComConfigRepository getInstance() {
        return MComConfigRepository.LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final MComConfigRepository INSTANCE = new MComConfigRepository();

        private LazyHolder() {
        }
    }

    public LiveData<MComConfigHolder> getConfig(Context context) {
        // Null codes become empty strings, so the DAO lookup always gets a non-null key.
        String retailCode = JavaUtil.safeValue(AppConfigManager.getInstance().getRetailCode(), "");
        String languageCode = JavaUtil.safeValue(AppConfigManager.getInstance().getLanguageCode(), "");
        return MComDatabase.getDatabase(context, sIsInMemoryDb).configDao().get(retailCode, languageCode);
    }

    public void fetchRemoteConfig(Context context) {
        if (context == null) {
            return;
        }

        ConfigDao configDao = MComDatabase.getDatabase(context, sIsInMemoryDb).configDao();

        // The composite is disposed when the stream terminates, which releases the subscription.
        // Errors are only logged, so a failed fetch leaves the stored config as it was.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        Disposable subscribe = MComConfigNetworkService.getInstance().getRemoteConfig(context)
                .doFinally(compositeDisposable::dispose)
                .subscribe(config -> {
                    DeliveryPriceRepository.getInstance().setDeliveryPriceTimeoutInMillis(config.getDeliveryPriceTimeoutInMillis());
                    configDao.save(config);
                }, e -> {
                    Timber.w(e, "problem getting MComConfig");
                });
        compositeDisposable.add(subscribe);
    }

    public static void setInMemory(boolean isInMemory) {
        sIsInMemoryDb = isInMemory;
    }

    public String getGooglePayEntityId() {
        return mGooglePayEntityId;
    }

    public void setGooglePayEntityId(String googlePayEntityId) {
        mGooglePayEntityId = googlePayEntityId;
    }
}
