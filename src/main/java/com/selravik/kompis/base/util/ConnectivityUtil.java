/*
 * Answers whether the device is online, which it leaves to NetworkUtil, and whether the GPS or
 * network location provider is switched on. Both provider checks go through one helper.
 */
package com.selravik.kompis.base.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Network and location provider state of the device.
 */
public final class ConnectivityUtil {

    private ConnectivityUtil() {
    }

    public static boolean isConnectionAvailable(final Context context) {
        return NetworkUtil.isConnectionAvailable(context);
    }

    public static boolean isGPSOn(final Context context) {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkLocationOn(final Context context) {
        return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * A missing location service reads as switched off instead of failing.
     */
    private static boolean isProviderEnabled(final Context context, final String provider) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(provider);
    }
}
