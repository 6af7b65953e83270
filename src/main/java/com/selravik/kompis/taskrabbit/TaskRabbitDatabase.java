/*
 * Keeps one process-wide Room database for the TaskRabbit data and hands out its DAO. The database
 * is built lazily on the first request, either in memory or on disk under a fixed file name. The
 * class is synchronized, so concurrent first calls still build the database only once.
 */
package com.selravik.kompis.taskrabbit;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selravik.kompis.taskrabbit.db.dao.TaskRabbitDao;

import timber.log.Timber;

/**
 * This is the database class where we are keeping all the entities.
 */
abstract class TaskRabbitDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "task-rabbit-db";
    private static TaskRabbitDatabase sInstance;

    /**
     * isInMemory matters only on the first call. Later calls return the existing instance whatever
     * they pass. The application context is used so the singleton does not hold the caller's own
     * context.
     */
    static synchronized TaskRabbitDatabase getInstance(final Context context, final boolean isInMemory) {
        if (sInstance == null) {
            final boolean isDebug = BuildConfig.DEBUG;
            Timber.d("Create task rabbit db, isInMemory: %b, isDebug: %b", isInMemory, isDebug);
            sInstance = (isInMemory
                    ? Room.inMemoryDatabaseBuilder(context.getApplicationContext(), TaskRabbitDatabase.class)
                    : Room.databaseBuilder(context.getApplicationContext(), TaskRabbitDatabase.class, DATABASE_NAME))
                    .build();
        }
        return sInstance;
    }
    abstract TaskRabbitDao getTaskRabbitDao();
}
