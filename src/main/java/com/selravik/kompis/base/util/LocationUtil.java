package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.core.location.LocationManagerCompat;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.location.IkeaLocationManager;
import com.selravik.kompis.base.model.stores.StoreLocation;
import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.List;
import java.util.Locale;

/**
 * Where the customer is: distance to stores, location settings and the store Wi-Fi. A customer is
 * in a store when connected to the store Wi-Fi or within {@link #IN_STORE_DISTANCE_KM} of it.
 */
public final class LocationUtil {

    /**
     * Distance from a store's location within which the customer counts as inside the store.
     */
    public static final double IN_STORE_DISTANCE_KM = 0.2;

    private LocationUtil() {
    }

    /**
     * @return the distance in kilometres from the last known location to the store, or
     * Double.MAX_VALUE when either location is unknown
     */
    public static Double calculateStoreDistance(final StoreRef store) {
        final Location current = IkeaLocationManager.getInstance().getCurrentLocation();
        final StoreLocation storeLocation = store.getStoreLocation();
        if (current == null || storeLocation == null) {
            return Double.MAX_VALUE;
        }
        try {
            final float[] results = new float[1];
            Location.distanceBetween(current.getLatitude(), current.getLongitude(),
                    Double.valueOf(storeLocation.getLat()), Double.valueOf(storeLocation.getLong()), results);
            return results[0] / 1000d;
        } catch (NumberFormatException | NullPointerException e) {
            return Double.MAX_VALUE;
        }
    }

    public static boolean hasValidDistanceToStore(final StoreRef store) {
        return calculateStoreDistance(store) < Double.MAX_VALUE;
    }

    public static boolean isInStore(final Context context, final StoreRef store) {
        return isConnectedToIkeaWifi(context) || calculateStoreDistance(store) <= IN_STORE_DISTANCE_KM;
    }

    /**
     * @return true when the customer is in the favourite store
     */
    public static boolean isInStore(final Context context) {
        final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
        return favStore != null && isInStore(context, favStore);
    }

    /**
     * @return true when the connected Wi-Fi network carries the store name
     */
    public static boolean isConnectedToIkeaWifi(final Context context) {
        final WifiManager wifiManager = getWifiManager(context);
        final WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        return info != null && isStoreWifi(context, info.getSSID());
    }

    /**
     * @return true when the last Wi-Fi scan found a network carrying the store name
     */
    public static boolean isIkeaWifiAccessible(final Context context) {
        final WifiManager wifiManager = getWifiManager(context);
        final List<ScanResult> results = wifiManager != null ? wifiManager.getScanResults() : null;
        if (results != null) {
            for (ScanResult result : results) {
                if (isStoreWifi(context, result.SSID)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(final Context context) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /**
     * Builds, without showing it, the popup that offers the location settings; its primary button
     * reads "Settings".
     */
    public static CustomPopUp showLocationDisabledDialog(final Activity activity,
            final CustomPopUp.CustomPopupClickListener listener) {
        return new CustomPopUp.CustomPopUpBuilder(activity, activity.getString(R.string.settings),
                activity.getString(R.string.location_disabled_title))
                .setBodyText(activity.getString(R.string.location_disabled_message))
                .setSecondaryButtonText(activity.getString(R.string.cancel))
                .setListener(listener)
                .build();
    }

    public static void showLocationSettings(final Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private static WifiManager getWifiManager(final Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static boolean isStoreWifi(final Context context, final String ssid) {
        return ssid != null && ssid.toLowerCase(Locale.ROOT)
                .contains(context.getString(R.string.ikea).toLowerCase(Locale.ROOT));
    }
}
