package com.selravik.kompis.mcommerce.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import timber.log.Timber;

/**
 * The m-commerce database, holding the stored configuration.
 */
public abstract class MComDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "mcom-db";
    private static MComDatabase sInstance;

    /**
     * The first call decides whether the database lives in memory (for tests) or in a file.
     */
    public static synchronized MComDatabase getDatabase(final Context context, final boolean isInMemory) {
        if (sInstance == null) {
            Timber.d("Create mcom db, isInMemory: %b", isInMemory);
            final Context appContext = context.getApplicationContext();
            sInstance = isInMemory
                    ? Room.inMemoryDatabaseBuilder(appContext, MComDatabase.class).build()
                    : Room.databaseBuilder(appContext, MComDatabase.class, DATABASE_NAME).build();
        }
        return sInstance;
    }

    public abstract ConfigDao configDao();
}
