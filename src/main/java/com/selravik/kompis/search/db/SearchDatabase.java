/*
 * Provides one lazily built Room database per process, held in a static field, through which
 * callers reach the recent-search DAO.
 */
package com.selravik.kompis.search.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;

public abstract class SearchDatabase extends RoomDatabase {

    private static SearchDatabase sInstance;

    private static final String DATABASE_NAME = "search-db";

    public abstract RecentSearchPhraseDao getSearchRecentDao();

    /**
     * Synchronized so that concurrent first calls build only one instance; the application context
     * is passed so the singleton does not keep a caller's shorter-lived context.
     */
    public static synchronized SearchDatabase getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = Room.databaseBuilder(context.getApplicationContext(), SearchDatabase.class, DATABASE_NAME).build();
        }
        return sInstance;
    }
}
