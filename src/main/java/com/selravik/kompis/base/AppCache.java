/*
 * Keeps one process-wide cache of catalog list responses in memory and mirrors it to disk through
 * a DataPersister, loading any stored copy when the instance is built. init must run once with the
 * Application context before getInstance, which otherwise throws. Catalog updates replace one slot
 * of the shared AppCacheInfo and rewrite the stored copy. Reads hand back a slot only if it is
 * non-empty, matches the current retail and language codes and is under 48 hours old; otherwise
 * they wipe the whole cache and return null. Every public instance method is synchronized on the
 * singleton.
 */
package com.selravik.kompis.base;

import android.app.Application;
import android.content.Context;

import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.DataPersister;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Creates simple cache system that caches catalog information.
 */
public final class AppCache {

    private final static String FOLDER_NAME = "appCache";
    private static AppCache sInstance;

    private final DataPersister<AppCacheInfo> mDataPersister;
    /**
     * Stays null until a stored entry is loaded or a catalog update creates it, and goes back to
     * null on resetAppCache.
     */
    private AppCacheInfo mAppCacheInfo;

    private AppCache(Context context) {
        mDataPersister = new DataPersister<>(context, FOLDER_NAME, AppCacheInfo.class);
        // Only the first loaded entry is used; catalog updates reset the persister before saving,
        // so they leave a single entry behind.
        List<AppCacheInfo> cacheInfoList = mDataPersister.load();
        if (!cacheInfoList.isEmpty()) {
            mAppCacheInfo = cacheInfoList.get(0);
        }
    }

    public synchronized static AppCache getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppCache is not initialised, this should be done in your Application class");
        }
        return sInstance;
    }

    /**
     * Once an instance exists, later calls return at once, even with another context; a context
     * that is not an Application is rejected only on the first call.
     */
    public synchronized static void init(Context appContext) {
        if (sInstance == null) {
            if (!(appContext instanceof Application)) {
                throw new IllegalArgumentException("Context have to be application context.");
            }
            sInstance = new AppCache(appContext.getApplicationContext());
        }
    }

    /**
     * Replaces only the primary catalog slot, so an RC catalog or item communication already in
     * the holder is saved along with it. reset clears the store before save writes the current
     * holder. On IOException the new value is still set in memory, and the error is logged and
     * rethrown.
     */
    public synchronized void updateTopCatalogInfo(CatalogListBaseResponse catalogListBaseResponse) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                mAppCacheInfo = new AppCacheInfo();
            }
            mAppCacheInfo.setCatalogListBaseResponse(catalogListBaseResponse);
            mDataPersister.reset();
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Same steps as updateTopCatalogInfo, but for the RC catalog slot.
     */
    public synchronized void updateRCTopCatalogInfo(CatalogListNewBaseResponse catalogListNewBaseResponse) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                mAppCacheInfo = new AppCacheInfo();
            }
            mAppCacheInfo.setmCatalogListRCBaseResponse(catalogListNewBaseResponse);
            mDataPersister.reset();
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }

    /**
     * Clears memory and disk together, so every slot is dropped, not just the one that failed
     * validation.
     */
    public synchronized void resetAppCache() {
        mAppCacheInfo = null;
        mDataPersister.reset();
    }

    public synchronized CatalogListBaseResponse getCatalogListBaseResponse() {
        // An invalid primary catalog also wipes a still-valid RC catalog, because resetAppCache
        // drops the whole holder; the next getRCCatalogListResponse then returns null.
        if (mAppCacheInfo == null || !isValidCache(mAppCacheInfo.getCatalogListBaseResponse())) {
            resetAppCache();
            return null;
        } else {
            return mAppCacheInfo.getCatalogListBaseResponse();
        }
    }

    public synchronized CatalogListNewBaseResponse getRCCatalogListResponse() {
        if (mAppCacheInfo == null || !isValidCacheForRCCatalogListBaseResponse(mAppCacheInfo.getmCatalogListRCBaseResponse()))
        {
            resetAppCache();
            return null;
        }
        else {
            return mAppCacheInfo.getmCatalogListRCBaseResponse();
        }
    }

    private boolean isValidCache(CatalogListBaseResponse catalogListBaseResponse) {
        boolean isValid = true;
        if (catalogListBaseResponse == null || catalogListBaseResponse.getCatalogList().isEmpty()) {
            isValid = false;
        } else {
            String retailCode = AppConfigManager.getInstance().getRetailCodeWithDefault();
            String languageCode = AppConfigManager.getInstance().getLanguageCodeWithDefault();
            // The age limit is 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int. A
            // response saved 47 hours ago passes, while one saved exactly 48 hours ago fails
            // because the test is >=.
            if (!retailCode.equals(catalogListBaseResponse.getCountryCode())
                    || !languageCode.equals(catalogListBaseResponse.getLanguageCode())
                    || (System.currentTimeMillis() - catalogListBaseResponse.getLastUpdatedTime()) >= 48 * 60 * 60 * 1000) {
                isValid = false;
            }
        }
        Timber.d("Check if valid catalog cache: %b", isValid);
        return isValid;
    }

    /**
     * Applies the same three checks as isValidCache to the RC response.
     */
    private boolean isValidCacheForRCCatalogListBaseResponse(CatalogListNewBaseResponse catalogListNewBaseResponse) {
        boolean isValid = true;
        if (catalogListNewBaseResponse == null || catalogListNewBaseResponse.getCatalogList().isEmpty()) {
            isValid = false;
        } else {
            String retailCode = AppConfigManager.getInstance().getRetailCodeWithDefault();
            String languageCode = AppConfigManager.getInstance().getLanguageCodeWithDefault();
            if (!retailCode.equals(catalogListNewBaseResponse.getCountryCode())
                    || !languageCode.equals(catalogListNewBaseResponse.getLanguageCode())
                    || (System.currentTimeMillis() - catalogListNewBaseResponse.getLastUpdatedTime()) >= 48 * 60 * 60 * 1000) {
                isValid = false;
            }
        }
        Timber.d("Check if valid catalog cache: %b", isValid);
        return isValid;
    }

    /**
     * Attaches the item communication only to an existing holder; with none it returns without
     * saving anything. Unlike the catalog updates, it saves without calling reset first.
     */
    public synchronized void updateRetailItemCom(RetailItemCommunication retailItemCom) throws IOException {
        try {
            if (mAppCacheInfo == null) {
                return;
            }
            mAppCacheInfo.setRetailItemCom(retailItemCom);
            mDataPersister.save(mAppCacheInfo);
        } catch (IOException e) {
            Timber.w(e, "exception saving");
            throw e;
        }
    }
}
