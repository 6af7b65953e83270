/*
 * Publishes whether the device has an internet connection as one process-wide LiveData built on
 * the application context. When the first observer becomes active, onActive sets the current state
 * from NetworkUtil and registers a default-network callback. The callback posts true when a
 * network becomes available and checks again when one is lost. onInactive unregisters it when the
 * last observer leaves.
 */
package com.selravik.kompis.base.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.selravik.kompis.base.util.NetworkUtil;

/**
 * Whether the device can reach the internet. Observers get the current state when they start
 * observing and every change after that. The system is watched only while someone observes.
 */
public final class NetworkLiveData extends LiveData<Boolean> {

    private static NetworkLiveData sInstance;

    private final Context mContext;
    private final ConnectivityManager mConnectivityManager;

    private final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull final Network network) {
            // postValue is used because the system calls these callbacks off the main thread,
            // where setValue is not allowed.
            postValue(true);
        }

        @Override
        public void onLost(@NonNull final Network network) {
            // Losing one network need not mean losing the connection, since the default can switch
            // to another, so the state is checked again instead of posting false.
            postValue(NetworkUtil.isConnectionAvailable(mContext));
        }
    };

    private NetworkLiveData(final Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static synchronized NetworkLiveData getInstance(final Context context) {
        if (sInstance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            sInstance = new NetworkLiveData(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // Setting the value before registering gives new observers the present state at once.
        setValue(NetworkUtil.isConnectionAvailable(mContext));
        mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }
}
