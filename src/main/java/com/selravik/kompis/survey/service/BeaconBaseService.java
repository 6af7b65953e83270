/*
 * Base for the beacon job services. It gives them a Nearby Messages client limited to BLE, or null
 * when fine location permission is not granted, so every caller must check for null and give up.
 */
package com.selravik.kompis.survey.service;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.JobIntentService;
import androidx.core.content.ContextCompat;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.MessagesOptions;
import com.google.android.gms.nearby.messages.NearbyPermissions;

import timber.log.Timber;

abstract class BeaconBaseService extends JobIntentService {

    MessagesClient getNearbyMessageClient() {
        // Only ACCESS_FINE_LOCATION is checked. Nothing asks for it here; the caller just gets
        // null.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            Timber.d("Get nearby message client failed due to missing permission");
            return null;
        }
        // Built on the application context rather than on the short-lived service instance.
        return Nearby.getMessagesClient(getApplicationContext(),
                new MessagesOptions.Builder()
                        .setPermissions(NearbyPermissions.BLE)
                        .build());
    }
}
