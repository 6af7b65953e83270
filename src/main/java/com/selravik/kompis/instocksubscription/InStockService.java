package com.selravik.kompis.instocksubscription;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;

import timber.log.Timber;

/**
 * The periodic stock check of the watched products. Each subscription older than the expiry time
 * gets the expiry notification, each product found in stock in its store gets the in-stock
 * notification; both are then removed. When no subscription is left the job is cancelled.
 */
public class InStockService extends JobService {

    private static final String IN_STOCK_PROBABILITY_HIGH = "HIGH";

    private Thread mWorker;

    @Override
    public boolean onStartJob(final JobParameters params) {
        Timber.d("Stock check job started");
        // Network and database work must leave the main thread, so the job runs on its own thread.
        mWorker = new Thread(() -> {
            checkSubscriptions(getApplicationContext());
            jobFinished(params, false);
        });
        mWorker.start();
        return true;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        Timber.d("Stock check job stopped");
        if (mWorker != null) {
            mWorker.interrupt();
        }
        // The next period checks again.
        return false;
    }

    private static void checkSubscriptions(final Context context) {
        final InStockSubscriptionRepository repository = InStockSubscriptionRepository.getInstance(context);
        final List<InStockSubscriptionEntity> subscriptions = repository.getSubscriptions();
        int remaining = subscriptions.size();
        final long now = System.currentTimeMillis();

        for (final InStockSubscriptionEntity entity : subscriptions) {
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            if (now - entity.getTimeAdded() > InStockNotificationUtil.IN_STOCK_SUBSCRIPTION_EXPIRE_TIME) {
                InStockNotificationUtil.showNoStockInformationNotification(context, entity);
            } else if (isInStock(entity)) {
                InStockNotificationUtil.showInStockNotification(context, entity);
            } else {
                continue;
            }
            repository.deleteSubscription(entity.getProductNumber(), entity.getProductType());
            remaining--;
        }

        if (remaining == 0) {
            InStockNotificationUtil.removeJobFromScheduler(context);
        }
    }

    /**
     * A product counts as in stock when the store reports a high stock probability or any
     * available stock. No answer counts as not in stock.
     */
    private static boolean isInStock(final InStockSubscriptionEntity entity) {
        final StockAvailabilityResponse response = ProductService.getInstance()
                .getProductStockInfo(entity.getStoreId(), null, entity.getProductNumber());
        if (response == null || response.getStockAvailability() == null) {
            return false;
        }
        for (final StockAvailability stockAvailability : response.getStockAvailability()) {
            final RetailItemAvailability availability = stockAvailability.getRetailItemAvailability();
            if (availability == null) {
                continue;
            }
            if (IN_STOCK_PROBABILITY_HIGH.equalsIgnoreCase(availability.getInStockProbabilityCode())) {
                return true;
            }
            try {
                if (Integer.parseInt(availability.getAvailableStock()) > 0) {
                    return true;
                }
            } catch (NumberFormatException e) {
                Timber.d("No stock count for %s", entity.getProductNumber());
            }
        }
        return false;
    }
}
