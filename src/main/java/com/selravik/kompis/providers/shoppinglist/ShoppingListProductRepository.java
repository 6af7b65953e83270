package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Keeps the product data of the items on the shopping list, which the item table does not hold.
 * Products are kept in memory by item type and number and saved to disk; they are loaded from disk
 * in the background after init.
 *
 * <p>This is a singleton.</p>
 */
public final class ShoppingListProductRepository {

    private static final String FILE_NAME_SL_PRODUCTS = "slproducts";

    private static ShoppingListProductRepository sInstance;

    private final Map<String, RetailItemCommunication> mProducts = new ConcurrentHashMap<>();
    private final DataPersister<RetailItemCommunication> mPersister;
    /**
     * Disk writes run in the order they were queued, after the load.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> mProductsLoadedListeners = new ArrayList<>();
    private boolean mIsProductsLoaded;
    private final Object mLoadLock = new Object();
    /**
     * Keys removed before the load finished, which the load skips; null once it has. Guarded by mLoadLock.
     */
    private Set<String> mRemovedWhileLoading = new HashSet<>();
    private boolean mClearedWhileLoading;

    /**
     * Only the first call creates the repository; later calls are ignored.
     */
    public static synchronized void init(final Context context) {
        if (sInstance == null) {
            sInstance = new ShoppingListProductRepository(context.getApplicationContext());
        }
    }

    public static synchronized ShoppingListProductRepository getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    private ShoppingListProductRepository(final Context context) {
        mPersister = new DataPersister<>(context, FILE_NAME_SL_PRODUCTS, RetailItemCommunication.class);
        mExecutor.execute(this::loadProducts);
    }

    private void loadProducts() {
        for (RetailItemCommunication product : mPersister.load()) {
            // Products added while loading are newer than the saved ones and are kept.
            if (product != null && isValid(product.getItemNo(), product.getItemType())) {
                final String key = getKey(product.getItemNo(), product.getItemType());
                synchronized (mLoadLock) {
                    if (!mClearedWhileLoading && !mRemovedWhileLoading.contains(key)) {
                        mProducts.putIfAbsent(key, product);
                    }
                }
            }
        }
        synchronized (mLoadLock) {
            mRemovedWhileLoading = null;
        }
        Timber.d("Products loaded: %d", mProducts.size());
        mHandler.post(() -> {
            final List<Runnable> listeners;
            synchronized (mProductsLoadedListeners) {
                mIsProductsLoaded = true;
                listeners = new ArrayList<>(mProductsLoadedListeners);
                mProductsLoadedListeners.clear();
            }
            for (Runnable listener : listeners) {
                listener.run();
            }
        });
    }

    /**
     * Runs the listener on the main thread once the products have been loaded from disk, at once if
     * they already are.
     */
    public void registerProductsLoaded(final Runnable listener) {
        synchronized (mProductsLoadedListeners) {
            if (!mIsProductsLoaded) {
                mProductsLoadedListeners.add(listener);
                return;
            }
        }
        mHandler.post(listener);
    }

    /**
     * Adds the product, or replaces the stored one with the same item number and type.
     */
    public void addProduct(final RetailItemCommunication product) {
        if (!isValid(product.getItemNo(), product.getItemType())) {
            Timber.e("Unable to add product: %s", product);
            return;
        }
        mProducts.put(getKey(product.getItemNo(), product.getItemType()), product);
        mExecutor.execute(() -> save(product));
    }

    /**
     * Replaces the stored product with the same item number and type. A product that is not stored
     * is ignored.
     */
    public void updateProduct(final RetailItemCommunication product) {
        if (!isValid(product.getItemNo(), product.getItemType())) {
            return;
        }
        final String key = getKey(product.getItemNo(), product.getItemType());
        if (mProducts.replace(key, product) != null) {
            mExecutor.execute(() -> save(product));
        }
    }

    public void removeProduct(final String itemNo, final String itemType) {
        if (!isValid(itemNo, itemType)) {
            return;
        }
        final String key = getKey(itemNo, itemType);
        final boolean loading;
        synchronized (mLoadLock) {
            loading = mRemovedWhileLoading != null;
            if (loading) {
                mRemovedWhileLoading.add(key);
            }
        }
        if (mProducts.remove(key) == null && !loading) {
            return;
        }
        // The persister stores one file per product and can only delete all of them.
        mExecutor.execute(() -> {
            mPersister.reset();
            for (RetailItemCommunication product : mProducts.values()) {
                save(product);
            }
        });
    }

    public void removeAllProducts() {
        synchronized (mLoadLock) {
            if (mRemovedWhileLoading != null) {
                mClearedWhileLoading = true;
            }
        }
        mProducts.clear();
        mExecutor.execute(mPersister::reset);
    }

    public RetailItemCommunication getProduct(final String itemNo, final String itemType) {
        if (!isValid(itemNo, itemType)) {
            return null;
        }
        return mProducts.get(getKey(itemNo, itemType));
    }

    private void save(final RetailItemCommunication product) {
        try {
            mPersister.save(product);
        } catch (IOException e) {
            Timber.e(e, "Unable to save product: %s", product);
        }
    }

    private static boolean isValid(final String itemNo, final String itemType) {
        return !StringUtil.isEmpty(itemNo) && !StringUtil.isEmpty(itemType);
    }

    private static String getKey(final String itemNo, final String itemType) {
        return itemType + "," + itemNo;
    }
}
