package com.selravik.kompis.providers.db.itemdatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The products added for Scan and Shop: the scanned items and the local range groups with their
 * products and packages.
 */
public abstract class LocalRangeItemsDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "local-range-items-db";
    private static LocalRangeItemsDatabase sInstance;

    /**
     * Synchronized, so concurrent first calls still build only one database. The application
     * context keeps the singleton from holding on to an Activity.
     */
    public static synchronized LocalRangeItemsDatabase getLocalRangeItemsDatabase(final Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(), LocalRangeItemsDatabase.class, DATABASE_NAME)
                    .build();
        }
        return sInstance;
    }

    public abstract LocalRangeItemsDao getLocalRangeItemsDao();

    public abstract ScannedItemDao getScannedItemDao();
}
