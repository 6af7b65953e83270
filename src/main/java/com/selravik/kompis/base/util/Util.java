package com.selravik.kompis.base.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.model.stores.StoreRef;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Comparator;
import java.util.Locale;

import timber.log.Timber;

/**
 * Utility methods for the whole app.
 */
public final class Util {

    /**
     * Comperator for sorting a list of stores based on the store distance to the customer.
     */
    public static final Comparator<StoreRef> STORE_REF_COMPARATOR = (storeRef, otherStoreRef) -> {
        // Orders stores nearest first. Equal distances fall back to a case-insensitive name order,
        // but only when both names are non-null; otherwise the stores compare equal.
        Double distance1 = LocationUtil.calculateStoreDistance(storeRef);
        Double distance2 = LocationUtil.calculateStoreDistance(otherStoreRef);

        int compare = Double.compare(distance1, distance2);

        if (compare == 0) {
            if (storeRef.getStoreName() != null && otherStoreRef.getStoreName() != null) {
                compare = storeRef.getStoreName().compareToIgnoreCase(otherStoreRef.getStoreName());
            }
        }

        return compare;
    };

    private Util() {
        // This util is not instantiable.
    }


    /**
     * Get formated distance  from the given distance.
     *
     * @param distanceInKilometers The distance which should be formatted.
     * @param roundDistance        if this flag is set the distance is rounded to whole numbers above 10
     *                             and to one decimal otherwise. If not set, up to four decimals are kept.
     * @return String representation of the formated distance.
     */
    public static String getFormatedDistance(final double distanceInKilometers, final boolean roundDistance) {
        // Symbols are fixed to US so the decimal separator is always ".". Examples: 3.14159
        // unrounded gives "3.1416", 12.6 rounded gives "13", 9.46 rounded gives "9.5".
        final DecimalFormat decimalFormat;
        final DecimalFormatSymbols fix = new DecimalFormatSymbols(Locale.US);
        if (!roundDistance) {
            decimalFormat = new DecimalFormat("#.####", fix);
        } else if (distanceInKilometers > 10) {
            decimalFormat = new DecimalFormat("#", fix);
        } else {
            decimalFormat = new DecimalFormat("#.#", fix);
        }
        return decimalFormat.format(distanceInKilometers);
    }

    /**
     * Checks whether the Uri is supported by device or not.
     * @param context Context of the application
     * @param url url to check
     * @return true if is able to decode the Url by the device
     */
    public static boolean isUriSupportedByDevice(Context context, String url){
        // True when at least one installed activity resolves a VIEW intent for the URI.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return context.getPackageManager().queryIntentActivities(i, 0).size() > 0;
    }

    public static String formatURL(String url){
        // url must be non-null. "img/a.png" becomes "/img/a.png" and a warning is logged.
        if (!url.startsWith("/")) {
            String fixedUrl = String.format("/%s", url);
            Timber.w("Image url is malformed: %s", url);
            return fixedUrl;
        }

        return url;
    }

    /**
     * launch bluetooth settings
     *
     * @param context Context of the application
     */
    public static void launchBlueToothSetting(final Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Explicit component inside the system Settings app. If it does not exist, startActivity
        // throws ActivityNotFoundException.
        final ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.bluetooth.BluetoothSettings");
        intent.setComponent(cn);
        // Required because the caller may pass a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * show installed apps details
     *
     * @param activity activity of the application
     */
    public static void showInstalledAppDetails(Activity activity) {
        String packageName = activity.getPackageName();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI makes Settings open this app's own details page.
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    /**
     * Get the version name of this application.
     * @return version name of the application
     */
    public static String getAppVersionName(final Context context) {
        String versionName;
        try {
            versionName = context.getApplicationContext().getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            Timber.e(e, "Unable to get app version");
            // Callers get "" rather than null when lookup fails.
            versionName = "";
        }

        return versionName;
    }

    /**
     * Return whether a device has google play services installed and if visual search
     * is enabled in the app config.
     *
     * @param context context
     * @return true or false for scan
     */
    public static boolean isVisualSearchEnabled(Context context) {

        // A null context always reports the feature as off.
        if(context == null) {
            return false;
        }

        // Requires google play services on the device and the config flag
        return GoogleApiUtil.isGooglePlayAvailable(context) && AppConfigManager.getInstance().isVisualSearchEnabled();
    }

    /**
     * Returns null when the context is neither an activity nor a wrapper. A wrapper must have an
     * AppCompatActivity as its base, or the cast throws ClassCastException.
     */
    public static FragmentManager getFragmentManager(View root) {
        FragmentManager fragmentManager = null;
        Context context = root.getContext();
        if (context instanceof AppCompatActivity) {
            fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        } else if (context instanceof ContextWrapper) {
            AppCompatActivity daughterActivity = (AppCompatActivity) ((ContextWrapper) context).getBaseContext();
            fragmentManager = daughterActivity.getSupportFragmentManager();
        } else {
            Timber.e("Failed to get fragment manager context is: %s", root.getContext().getClass());
        }
        return fragmentManager;
    }

    public static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);
            // The buffer is sized from available() and filled with a single read, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers get null on any I/O error.
            return null;
        }
        return json;
    }

    public static String capitalizeFirstletter(String str){
        if(TextUtils.isEmpty(str)) return "";
        // "hELLO" becomes "Hello" and "a" becomes "A". Case mapping uses the default locale.
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    /**
     * Returns "" if the MD5 algorithm is unavailable.
     */
    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
