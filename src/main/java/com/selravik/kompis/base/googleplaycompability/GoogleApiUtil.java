package com.selravik.kompis.base.googleplaycompability;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google Play services, which some devices lack.
 */
public final class GoogleApiUtil {

    private GoogleApiUtil() {
    }

    public static boolean isGooglePlayAvailable(final Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * @return a client builder for the context, or null when Google Play services are not available
     */
    public static GoogleApiClient.Builder getGoogleApiClient(final Context context) {
        return isGooglePlayAvailable(context) ? new GoogleApiClient.Builder(context) : null;
    }
}
