package com.selravik.kompis.instocksubscription.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.instocksubscription.repository.db.InStockSubscriptionDatabase;
import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The products the user watches to be told when they are back in stock at the favourite store.
 * Writes run in order on the repository's own thread.
 *
 * <p>This is a singleton.</p>
 */
public final class InStockSubscriptionRepository {

    private static InStockSubscriptionRepository sInstance;

    private final InStockSubscriptionDatabase mDatabase;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static synchronized InStockSubscriptionRepository getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new InStockSubscriptionRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    private InStockSubscriptionRepository(final Context context) {
        mDatabase = InStockSubscriptionDatabase.getInstance(context);
    }

    /**
     * Subscribes to the product at the favourite store. Without a favourite store nothing is
     * stored.
     */
    public void addInStockSubscription(final Context context, final RetailItemCommunication retailItemCommunication) {
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        if (favoriteStore == null || TextUtils.isEmpty(favoriteStore.getStoreNo())) {
            Timber.e("Unable to add in stock subscription without a favourite store, product: %s", retailItemCommunication);
            return;
        }
        final InStockSubscriptionEntity subscription = new InStockSubscriptionEntity(
                retailItemCommunication.getItemNo(),
                retailItemCommunication.getItemType(),
                favoriteStore.getStoreNo(),
                favoriteStore.getStoreName(),
                retailItemCommunication.getProductName(),
                retailItemCommunication.getProductTypeName(),
                RetailItemCommunicationUtil.getProductImageUri(retailItemCommunication, RetailMedia.Size.S4),
                System.currentTimeMillis(),
                AppConfigManager.getInstance().getRetailCode());
        mExecutor.execute(() -> {
            Timber.d("addInStockSubscription: %s", subscription);
            getDao().insertSubscription(subscription);
        });
    }

    /**
     * Deletes the subscriptions of the product at every store.
     */
    public void deleteSubscription(final String productNumber, final String productType) {
        mExecutor.execute(() -> getDao().deleteSubscription(productNumber, productType));
    }

    /**
     * Emits the subscription of the product, or null when it is not watched.
     */
    public LiveData<InStockSubscriptionEntity> getInStockSubscriptionForProduct(final RetailItemCommunication retailItemCommunication) {
        return getDao().getSubscription(retailItemCommunication.getItemNo(), retailItemCommunication.getItemType());
    }

    /**
     * Every stored subscription. Blocks, so it runs on a worker thread.
     */
    public List<InStockSubscriptionEntity> getSubscriptions() {
        return getDao().getSubscriptions();
    }

    private InStockSubscriptionDao getDao() {
        return mDatabase.getInStockSubscriptionDao();
    }
}
