package com.selravik.kompis.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.selravik.kompis.base.R;

/**
 * Runtime permissions. The app explains a permission in its own popup before the system asks for it;
 * the answer reaches the activity's onRequestPermissionsResult with the given request code.
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean checkGrantedPermission(final Context context, final String permission) {
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Explains why the location is needed, then asks for it.
     *
     * @param showSettings true to offer the app's system settings as well, where a permission
     *                     denied for good can be granted
     */
    public static void showIkeaLocationPermissionDialog(final Activity activity, final boolean showSettings,
            final int requestCode) {
        final CustomPopUp.CustomPopUpBuilder builder = new CustomPopUp.CustomPopUpBuilder(activity,
                activity.getString(R.string.ok), activity.getString(R.string.location_permission_title))
                .setBodyText(activity.getString(R.string.location_permission_message))
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                                requestCode);
                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        Util.showInstalledAppDetails(activity);
                    }
                });
        if (showSettings) {
            builder.setSecondaryButtonText(activity.getString(R.string.settings));
        }
        builder.build().show();
    }

    /**
     * Explains why the camera is needed for scanning, then asks for it.
     */
    public static void showIkeaScanPermissionDialog(final Activity activity, final int requestCode) {
        new CustomPopUp.CustomPopUpBuilder(activity, activity.getString(R.string.ok),
                activity.getString(R.string.scan_permission_title))
                .setBodyText(activity.getString(R.string.scan_permission_message))
                .setListener(new CustomPopUp.CustomPopupClickListenerAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                    }
                })
                .build().show();
    }
}
