/*
 * Holds one Room database for the process, named in-stock-subscription-db. It is built from the
 * application context on the first getInstance call and reused after that. Callers reach the
 * subscription table only through getInStockSubscriptionDao.
 */
package com.selravik.kompis.instocksubscription.repository.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.instocksubscription.repository.db.dao.InStockSubscriptionDao;

/**
 * The database of the in-stock subscriptions.
 */
public abstract class InStockSubscriptionDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "in-stock-subscription-db";
    private static InStockSubscriptionDatabase sInstance;

    /**
     * Synchronized, so concurrent first calls still build only one database.
     */
    public static synchronized InStockSubscriptionDatabase getInstance(final Context context) {
        if (sInstance == null) {
            // Passing the application context keeps the singleton from holding on to an Activity
            // that called getInstance.
            sInstance = Room.databaseBuilder(context.getApplicationContext(), InStockSubscriptionDatabase.class, DATABASE_NAME)
                    .build();
        }
        return sInstance;
    }

    public abstract InStockSubscriptionDao getInStockSubscriptionDao();
}
