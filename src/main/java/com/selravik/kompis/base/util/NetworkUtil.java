package com.selravik.kompis.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Network state of the device.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * @return true when the active network reaches the internet; false for a null context
     */
    public static boolean isConnectionAvailable(final Context context) {
        if (context == null) {
            return false;
        }
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        final Network network = manager.getActiveNetwork();
        final NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
