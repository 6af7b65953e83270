package com.selravik.kompis.base.location;

import android.location.Location;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.util.LocationUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the last known location of the customer and tells the registered callbacks when it changes
 * and when the customer comes within the in-store distance of the favourite store.
 */
public final class IkeaLocationManager {

    private static final IkeaLocationManager INSTANCE = new IkeaLocationManager();

    private final List<LocationCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private Location mCurrentLocation;

    private boolean mIsInStore;

    private IkeaLocationManager() {
    }

    public static IkeaLocationManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(final LocationCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void unregisterCallback(final LocationCallback callback) {
        mCallbacks.remove(callback);
    }

    public Location getCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * Stores the location and notifies the callbacks. onEnteredStore is called once each time the
     * customer comes near the favourite store, not again until the customer has left it. The same
     * location again is ignored, which also ends the round trip through a callback that feeds
     * locations back in here.
     */
    public void setCurrentLocation(final Location location) {
        if (location == mCurrentLocation) {
            return;
        }
        mCurrentLocation = location;
        for (LocationCallback callback : mCallbacks) {
            callback.onLocationChanged(location);
        }
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        final boolean isInStore = favStore != null
                && LocationUtil.calculateStoreDistance(favStore) <= LocationUtil.IN_STORE_DISTANCE_KM;
        if (isInStore && !mIsInStore) {
            for (LocationCallback callback : mCallbacks) {
                callback.onEnteredStore(favStore);
            }
        }
        mIsInStore = isInStore;
    }

    public interface LocationCallback {

        void onLocationChanged(Location location);

        void onEnteredStore(StoreRef storeRef);
    }
}
