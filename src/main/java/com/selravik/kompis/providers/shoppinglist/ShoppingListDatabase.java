package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.providers.db.itemdatabase.ScannedItemDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListErrorsDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListSyncDao;

import timber.log.Timber;

/**
 * The shopping list database: the list items with their package children, their error flags, the
 * queue of sync events, and the products of the Scan and Shop cart.
 */
public abstract class ShoppingListDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "shopping-list-db";
    private static ShoppingListDatabase sInstance;

    /**
     * Synchronized, so concurrent first calls still build only one database. Only the first call's
     * isInMemory takes effect.
     */
    public static synchronized ShoppingListDatabase getInstance(final Context context, final boolean isInMemory) {
        if (sInstance == null) {
            Timber.d("Create shopping list db, isInMemory: %b", isInMemory);
            final Context appContext = context.getApplicationContext();
            sInstance = isInMemory
                    ? Room.inMemoryDatabaseBuilder(appContext, ShoppingListDatabase.class).build()
                    : Room.databaseBuilder(appContext, ShoppingListDatabase.class, DATABASE_NAME).build();
        }
        return sInstance;
    }

    public abstract ShoppingListItemDao getShoppingListItemDao();

    public abstract ShoppingListErrorsDao getShoppingListErrorsDao();

    public abstract ShoppingListSyncDao getShoppingListSyncDao();

    public abstract ScannedItemDao getScannedItemDao();
}
