package com.selravik.kompis.instocksubscription.repository.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;

/**
 * Access to the in-stock subscriptions, one row per product number, type and store.
 */
@Dao
public interface InStockSubscriptionDao {

    /**
     * A subscription for the same product and store replaces the earlier one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubscription(InStockSubscriptionEntity subscription);

    /**
     * Deletes the subscriptions of the product at every store.
     */
    @Query("DELETE FROM InStockSubscription WHERE ProductNumber = :productNumber AND ProductType = :productType")
    void deleteSubscription(String productNumber, String productType);

    /**
     * Emits null when the product has no subscription.
     */
    @Query("SELECT * FROM InStockSubscription WHERE ProductNumber = :productNumber AND ProductType = :productType LIMIT 1")
    LiveData<InStockSubscriptionEntity> getSubscription(String productNumber, String productType);

    /**
     * Every stored subscription; blocks, so it is not called on the main thread.
     */
    @Query("SELECT * FROM InStockSubscription")
    List<InStockSubscriptionEntity> getSubscriptions();
}
