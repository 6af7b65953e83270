package com.selravik.kompis.taskrabbit;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;
import com.selravik.kompis.taskrabbit.network.TaskRabbitService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * [TaskRabbit Repository]
 * This class is for interacting with the database functions using DAO interfaces
 */
public class TaskRabbitRepository {
    // For singleton instantiation
    private static TaskRabbitRepository sInstance;
    /**
     * Read only when the first instance is created. Call setInMemory before the first getInstance,
     * because later changes have no effect on the cached instance.
     */
    private static boolean sIsInMemoryDb;
    private final TaskRabbitDatabase mDatabase;
    /**
     * One worker thread keeps inserts and deletes off the caller's thread and runs them in the
     * order they were submitted.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private TaskRabbitRepository(final Context context) {
        mDatabase = TaskRabbitDatabase.getInstance(context, sIsInMemoryDb);
    }

    public static synchronized TaskRabbitRepository getInstance(final Context context) {
        if (sInstance == null) {
            Timber.d("Create instance, isInMemory: %b", sIsInMemoryDb);
            sInstance = new TaskRabbitRepository(context.getApplicationContext());
        }
        return sInstance;
    }

    /***
     * [getTaskRabbitData]
     * This function asks the TaskRabbit service for the data of the given store and returns
     * the locally stored TaskRabbit data for that store
     * @param context [the context handed to the service request]
     * @param storeId [It is the selected storeId]
     * @return [the value will be returned back to the UI using LiveData]
     */
    public LiveData<TaskRabbitEntity> getTaskRabbitData(final Context context, final String storeId) {
        // The service request is started and not awaited. The returned LiveData follows the stored
        // row, so it emits again whenever that row is written.
        TaskRabbitService.getTaskRabbitData(context, storeId);
        return mDatabase.getTaskRabbitDao().getTaskRabbit(storeId);
    }

    /***
     * This function will insert a {@link TaskRabbitEntity} in the TaskRabbit table
     * @param taskRabbitEntity the entity to store
     */
    public void addTaskRabbit(final TaskRabbitEntity taskRabbitEntity) {
        // Returns before the insert runs. A delete submitted afterwards for the same store runs
        // after this insert.
        mExecutor.execute(() -> {
            Timber.d("addTaskRabbit, entity: %s", taskRabbitEntity);
            mDatabase.getTaskRabbitDao().insertTaskRabbit(taskRabbitEntity);
        });
    }

    /***
     * This function will delete the locally stored TaskRabbit Data
     * @param storeId the store whose data is deleted
     */
    public void deleteTaskRabbit(final String storeId) {
        mExecutor.execute(() -> {
            Timber.d("deleteTaskRabbit, storeId: %s", storeId);
            mDatabase.getTaskRabbitDao().deleteTaskRabbit(storeId);
        });
    }

    public static void setInMemory(final boolean isInMemoryDatabase) {
        sIsInMemoryDb = isInMemoryDatabase;
    }
}
