package com.selravik.kompis.base.store;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.JsonSyntaxException;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreList;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.model.stores.StoreRefList;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.Persistable;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import timber.log.Timber;

/**
 * Cache for the store list associated with a locale
 */
public class StoreManager {

    /**
     * The folder name of the cache
     */
    private static final String FOLDER_NAME = "storeCache";

    /**
     * Time in milliseconds for a cached store list to be still deemed as valid, 2 hour
     */
    private static final long STORE_LIST_VALID_CACHE_TIME = TimeUnit.HOURS.toMillis(2);

    /**
     * Pattern used to remove IKEA from storeName
     */
    private final static String IKEA = "(?i)ikea";

    /**
     * Static instance used for easier access to the cache
     */
    private static StoreManager sInstance;

    /**
     * Persister of store holder
     */
    private final DataPersister<StoresHolder> mStoresHolderPersister;

    /**
     * Last known store list
     */
    private StoresHolder mStoresHolder;

    /**
     * Init the cache, should only be done 1 time
     *
     * @param context The application context
     */
    private StoreManager(final Context context) {
        // Only the first loaded holder is used. setStoreList resets the persister before every
        // save, so at most one holder is kept on disk.
        mStoresHolderPersister = new DataPersister<>(context, FOLDER_NAME, StoresHolder.class);
        try {
            final List<StoresHolder> storesHolders = mStoresHolderPersister.load();
            if (!storesHolders.isEmpty()) {
                mStoresHolder = storesHolders.get(0);
            }
        } catch (Throwable t) {
            Timber.e(t, "Unable to initialize StoreCache");
        }
    }

    /**
     * Get the global StoreManager instance
     *
     * @return The global instance
     * @throws IllegalStateException StoreManager is not initialized, StoreManager.init(Context) should be called first
     */
    public synchronized static StoreManager getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("StoreManager is not initialised, this should be done in your Application class");
        }

        return sInstance;
    }

    /**
     * Init the global StoreManager instance
     *
     * @param context The application context
     */
    public synchronized static void init(final Context context) {
        // A second init call is ignored. The application context is kept so the singleton does not
        // hold on to a shorter-lived context.
        if (sInstance == null) {
            sInstance = new StoreManager(context.getApplicationContext());
        }
    }


    /**
     * Filter the store list, remove stores with null store information and strip IKEA from store names.
     */
    public static void filterStoreList(final StoreList list) {
        if (list == null) {
            return;
        }
        final StoreRefList storeRefList = list.getStoreRefList();
        if (storeRefList == null) {
            return;
        }
        final List<StoreRef> storeRefs = list.getStoreRefList().getStoreRef();
        if (storeRefs == null) {
            return;
        }
        // The rebuilt list keeps only refs that have store information.
        final List<StoreRef> storesWithInformation = Collections.synchronizedList(new ArrayList<StoreRef>());
        for (StoreRef storeRef : storeRefs) {
            if (storeRef.getStoreInformation() != null) {
                String storeName = storeRef.getStoreName();
                if (storeName != null) {
                    // Matching ignores case, so "IKEA Malmo" and "ikea Malmo" both become "Malmo".
                    storeName = storeName.replaceAll(IKEA, "").trim();
                }
                storeRef.setStoreName(storeName);
                storesWithInformation.add(storeRef);
            }
            storeRefList.setStoreRef(storesWithInformation);
        }
    }


    /**
     * @return Get the cached store list, {@code null} if no cached is found or the cache is not valid
     */
    public synchronized ArrayList<StoreRef> getCachedStores() {
        if (mStoresHolder == null) {
            return null;
        }

        // The cached list is valid only for the current retail and language codes and for up to
        // two hours. The holder's own list is returned, so callers share it.
        if (mStoresHolder.isValid()) {
            return mStoresHolder.mStores;
        }

        return null;
    }

    /**
     * Set the new store list to the cache
     *
     * @param retailCode   The retail code associated to the list
     * @param languageCode The language code associated to the list
     * @param storeRefList The store list to add, null clears the cached list
     */
    public synchronized void setStoreList(final String retailCode, final String languageCode, final ArrayList<StoreRef> storeRefList) {
        // A null list clears both the memory and the disk copy. A failed save is only logged, and
        // the new holder stays in memory.
        if (storeRefList != null) {
            mStoresHolder = new StoresHolder(retailCode, languageCode, storeRefList);
        } else {
            mStoresHolder = null;
        }

        mStoresHolderPersister.reset();
        try {
            mStoresHolderPersister.save(mStoresHolder);
        } catch (IOException e) {
            Timber.w(e, "Unable to save stores");
        }
    }


    /**
     * Get the store list, from the cache if valid, otherwise from the store service.
     * The callback receives null when store info is disabled.
     */
    public void getStores(final ServiceCallback<ArrayList<StoreRef>> callback) {

        final String retailCode = AppConfigManager.getInstance().getRetailCodeWithDefault();
        final String languageCode = AppConfigManager.getInstance().getLanguageCodeWithDefault();

        // With store info switched off, the cache and the favorite store are both cleared before
        // the callback gets null.
        if (!AppConfigManager.getInstance().getKillSwitchConfig().isShowStoreInfo()) {
            Timber.i("Store info is disabled in kill switch, return null as store list");
            setStoreList(retailCode, languageCode, null);
            try {
                AppConfigManager.getInstance().clearFavoriteStore();
            } catch (IOException e) {
                Timber.w(e, "Unable to reset favorite store");
            }
            if (callback != null) {
                callback.callbackDone(null, null);
            }
            return;
        }

        final ArrayList<StoreRef> cachedStores = getCachedStores();
        Timber.d("Get stores, cached: %s", cachedStores);
        // On a cache hit, the callback runs at once on the caller's thread. Otherwise it runs
        // later on the executor thread.
        if (cachedStores != null) {
            if (callback != null) {
                callback.callbackDone(cachedStores, null);
            }
            return;
        }

        // The serial executor runs fetches one at a time. A second call made before the first one
        // finishes still starts its own fetch.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Timber.d("Get stores async task");
                ArrayList<StoreRef> stores = null;
                try {
                    StoreList storeList = StoreService.getInstance().getStores(retailCode, languageCode);
                    if (storeList != null && storeList.getStoreRefList() != null) {
                        stores = storeList.getStoreRefList().getStoreRef();
                        // Only a response that contains a store list updates the cache and the
                        // favorite. Every other outcome, failures included, leaves stores null for
                        // the callback.
                        setStoreList(retailCode, languageCode, stores);
                        updateFavStore(stores);
                    }
                } catch (JsonSyntaxException ji) {
                    Timber.e(ji, "Apply Locale api failed due to wrong json syntax.");
                } catch (SSLHandshakeException sl) {
                    Timber.w(sl, "Apply Locale api failed due to SSLHandshakeException.");
                } catch (IOException io) {
                    Timber.d(io, "Apply Locale api failed due to network timeout.");
                } catch (Exception exp) {
                    Timber.e(exp, "Apply Locale failed");
                }

                if (callback != null) {
                    callback.callbackDone(stores, null);
                }
            }
        });
    }

    /**
     * clear Store cache
     */
    public synchronized void clearStoreCache() {
        mStoresHolder = null;
        mStoresHolderPersister.reset();
    }

    public StoreRef getNearestStore(List<StoreRef> storesList, boolean isUseFavStoreIfAvailable) {
        StoreRef storeRef = null;
        if (storesList != null && !storesList.isEmpty()) {
            // A copy is sorted so the caller's list keeps its order. The result is the favorite
            // store if it is requested and present in the list, otherwise the first store after
            // sorting. A null or empty list gives null.
            List<StoreRef> sortedStores = new ArrayList<>(storesList);
            Collections.sort(sortedStores, Util.STORE_REF_COMPARATOR);
            StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            if (isUseFavStoreIfAvailable && favStore != null) {
                for (StoreRef refStore : sortedStores) {
                    // Store numbers are compared ignoring case.
                    if (refStore.getStoreNo() != null && refStore.getStoreNo().equalsIgnoreCase(favStore.getStoreNo())) {
                        storeRef = refStore;
                        break;
                    }
                }
            }
            //if no favorite store is found, return nearest
            if (storeRef == null) {
                storeRef = sortedStores.get(0);
            }
        }

        return storeRef;
    }

    private void updateFavStore(ArrayList<StoreRef> storesList) {
        StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        if (storesList != null && favStore != null) {
            for (StoreRef store : storesList) {
                // A matching entry replaces the saved favorite so it holds the freshly fetched
                // data. The loop stops after the first match whether or not the save succeeds.
                if (store.getStoreNo() != null && store.getStoreNo().equals(favStore.getStoreNo())) {
                    try {
                        AppConfigManager.getInstance().saveFavStore(store);
                        return;
                    } catch (IOException e) {
                        Timber.w(e, "Unable to reset favorite store");
                        return;
                    }
                }
            }
        }
    }

    /**
     * @return cached store list without the stores with store number "-1"
     */
    public List<StoreRef> getActualStores() {
        if (StoreManager.getInstance().getCachedStores() == null) {
            return Collections.emptyList();
        }
        ArrayList<StoreRef> storesList = new ArrayList<>();
        for (StoreRef store : StoreManager.getInstance().getCachedStores()) {
            // Entries with store number "-1" are left out.
            if (!"-1".equalsIgnoreCase(store.getStoreNo())) {
                storesList.add(store);
            }
        }
        return storesList;
    }


    /**
     * Holder class used to persist the stores
     */
    private static class StoresHolder implements Serializable, Persistable {
        private final ArrayList<StoreRef> mStores;
        private final String mRetailCode;
        private final String mLanguageCode;
        private final long mTime;

        private StoresHolder(final String retailCode, final String languageCode, final ArrayList<StoreRef> stores) {
            this.mRetailCode = retailCode;
            this.mLanguageCode = languageCode;
            // The list is copied, so later changes to the caller's list do not alter the cache.
            // The two-hour window starts when the holder is created.
            mStores = new ArrayList<>(stores);
            mTime = System.currentTimeMillis();
        }

        @Override
        public String getPersistableId() {
            // Every holder shares one fixed id.
            return StoresHolder.class.getSimpleName();
        }

        /**
         * @return {@code true} if this cache is still valid
         */
        public boolean isValid() {
            final boolean validRetail = mRetailCode != null && mRetailCode.equalsIgnoreCase(AppConfigManager.getInstance().getRetailCode());
            final boolean validLanguage = mLanguageCode != null && mLanguageCode.equalsIgnoreCase(AppConfigManager.getInstance().getLanguageCode());
            // For example, with mTime at 0 the cache stays valid while the current time is below
            // 7,200,000 ms.
            final boolean validTime = System.currentTimeMillis() - mTime < STORE_LIST_VALID_CACHE_TIME;
            return validRetail && validLanguage && validTime;
        }
    }
}
