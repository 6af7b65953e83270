package com.selravik.kompis.base.managers;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;

import com.selravik.kompis.base.util.DebugUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Load data from observed source, cache into memory and deliver data to registered clients
 * through ManagerCallback.onDataChanged
 */

public abstract class BaseManager<T> extends DataSetObserver {

    /**
     * This same list instance is passed to every callback, so subscribers see later clear and
     * addAll changes to it.
     */
    protected final List<T> mDataList = new ArrayList<>();

    /**
     * Bound to the main looper, so every posted check and delivery runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    /**
     * A set, so registering the same callback twice still yields one delivery per change.
     */
    private final HashSet<ManagerCallback<T>> mSubscriberList = new HashSet<>();

    protected BaseManager() {
        // The manager observes its own observable, so notifyChanged from setData, appendData or
        // notifyDataExits ends in onChanged.
        mDataSetObservable.registerObserver(this);
    }

    /*
     * Register in order to receive data
     * If valid data are available, delivers them on the main thread
     * If no valid data are available, loads them and delivers once they are loaded
     * If callback was unregistered before the posted check ran, receiver won't get delivery
     */
    public void registerCallback(ManagerCallback<T> callback) {
        DebugUtil.checkIfMainThread(this.getClass().getSimpleName(), "registerCallback");
        if (!mSubscriberList.add(callback)) {
            Timber.e("Multiple callback registration, Callback registered again without unregister, manager: %s", this);
        }

        // Posting to handler rather than running right away to guarantee it will be executed in
        // expected order
        mHandler.post(() -> {
            if (!mSubscriberList.contains(callback)) {
                return;
            }
            boolean dataValid = isDataValid();
            boolean currentDataIsEmpty = mDataList.isEmpty();
            Timber.d("%s registerCallback, is current data empty: %b, isDataValid: %b, ", this, currentDataIsEmpty, dataValid);
            if (!dataValid || currentDataIsEmpty) {
                loadDataFromCloud();
            } else {
                // Cached data is delivered first. If the refresh later calls setData, this
                // callback gets a second delivery through onChanged.
                callback.onDataChanged(mDataList);
                boolean isDataUpdateNeeded = isDataUpdateNeeded();
                Timber.d("%s registerCallback, isDataUpdateNeeded: %b", this, isDataUpdateNeeded);
                if (isDataUpdateNeeded) {
                    loadDataFromCloud();
                }
            }
        });
    }

    public void unregisterCallback(ManagerCallback callback) {
        DebugUtil.checkIfMainThread(this.getClass().getSimpleName(), "unregisterCallback");
        if(!mSubscriberList.remove(callback)) {
            Timber.e(new IllegalStateException("Unknown callback unregistered"), "Callback unregistered without registering, manager: %s", this);
        }
    }


    /**
     * Dispatch new data
     */
    @Override
    public void onChanged() {
        // Posted, so the list is read when the delivery runs. Each delivery sees the latest
        // contents, not a snapshot.
        mHandler.post(() -> {
            Timber.d("Manager: %s, data changed size: %d", this, mDataList.size());
            // Iterates over a copy so callbacks can register or unregister during delivery without
            // a ConcurrentModificationException.
            for (ManagerCallback<T> currentListener : new HashSet<>(mSubscriberList)) {
                currentListener.onDataChanged(mDataList);
            }
        });
    }

    /**
     * Load new data into cache then notify observed changes
     *
     * @param dataList data
     */
    protected void setData(List<T> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        mDataSetObservable.notifyChanged();
    }

    /**
     * Adds without removing duplicates or replacing existing entries.
     */
    protected void appendData(List<T> dataList) {
        mDataList.addAll(dataList);
        mDataSetObservable.notifyChanged();
    }

    /**
     * Notify observed changes without updating existing data
     */
    protected void notifyDataExits() {
        // Re-delivers the current list to all subscribers, even when it is empty.
        mDataSetObservable.notifyChanged();
    }

    /**
     * Check if cached data is still valid, or we should load from cloud again
     *
     * @return if data is still valid
     */
    protected abstract boolean isDataValid();

    /**
     * Check if data need to be refreshed.
     *
     * @return if data source need to be updated
     */
    protected abstract boolean isDataUpdateNeeded();

    /**
     * Load data from a synchronous or asynchronous source
     */
    protected abstract void loadDataFromCloud();

    /**
     * Callback to known when data are ready
     *
     * @param <T> type of our data
     */
    public interface ManagerCallback<T> {
        void onDataChanged(List<T> dataList);
    }
}
