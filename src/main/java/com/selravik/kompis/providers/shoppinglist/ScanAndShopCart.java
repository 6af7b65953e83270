package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDao;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The Scan and Shop cart: the products scanned in the store, kept in the ScannedItems table of the
 * shopping list database. Writes run in order on the cart's own thread. After each write the item
 * count is read again and the listeners are told on the main thread.
 *
 * <p>This is a singleton.</p>
 */
public final class ScanAndShopCart {

    private static ScanAndShopCart sInstance;

    private final ShoppingListDatabase mDatabase;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Set<ScanAndShopCartChanged> mListeners = new CopyOnWriteArraySet<>();
    private volatile int mItemCount;

    /**
     * Only the first call creates the cart; later calls are ignored.
     */
    public static synchronized void init(final Context context) {
        if (sInstance == null) {
            sInstance = new ScanAndShopCart(context.getApplicationContext());
        }
    }

    public static synchronized ScanAndShopCart getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    private ScanAndShopCart(final Context context) {
        mDatabase = ShoppingListDatabase.getInstance(context, false);
        mExecutor.execute(this::updateItemCount);
    }

    /**
     * The number of products in the cart, as last read from the database.
     */
    public int getShoppingItemCount() {
        return mItemCount;
    }

    /**
     * Adds the product, replacing one with the same scan tag. The callback is called on the main
     * thread once it is stored.
     */
    public void addProduct(final ScannedItemEntity item, final ServiceCallback<Void> callback) {
        mExecutor.execute(() -> {
            getScannedItemDao().insertScannedItem(item);
            updateItemCount();
            callback.callbackDone(null, null);
        });
    }

    public void updateProduct(final ScannedItemEntity item) {
        mExecutor.execute(() -> {
            getScannedItemDao().insertScannedItem(item);
            updateItemCount();
        });
    }

    /**
     * Removes the products stored for the item number of the given product.
     */
    public void remove(final RetailItemCommunication item) {
        final String itemNo = item.getItemNo();
        mExecutor.execute(() -> {
            getScannedItemDao().deleteItem(itemNo);
            updateItemCount();
        });
    }

    /**
     * Marks the product scanned with the item number as collected or not collected.
     */
    public void updateProductCollectedStatus(final Context context, final String itemNo, final boolean isCollected) {
        mExecutor.execute(() -> {
            final ScannedItemEntity item = getScannedItemDao().getScannedItem(itemNo);
            if (item == null) {
                Timber.w("Unable to update collected status, no scanned item: %s", itemNo);
                return;
            }
            final LocalRangeItemsHolder holder = item.getLocalRangeItemsHolder();
            holder.setCollected(isCollected);
            item.setLocalRangeItemsHolder(holder);
            getScannedItemDao().insertScannedItem(item);
            updateItemCount();
        });
    }

    public void registerShoppingCartChangedReceiver(final ScanAndShopCartChanged listener) {
        mListeners.add(listener);
    }

    public void unregisterShoppingCartChangedReceiver(final ScanAndShopCartChanged listener) {
        mListeners.remove(listener);
    }

    private ScannedItemDao getScannedItemDao() {
        return mDatabase.getScannedItemDao();
    }

    private void updateItemCount() {
        mItemCount = getScannedItemDao().getItemsQuantity();
        mHandler.post(() -> {
            for (ScanAndShopCartChanged listener : mListeners) {
                listener.onCartChanged();
            }
        });
    }
}
