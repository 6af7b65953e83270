package com.selravik.kompis.survey.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Just used as start initial point for the Nearby message notification.
 */
public class BeaconNearByReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Retargets the broadcast intent itself, so the service receives Nearby's extras intact
        // for handleIntent.
        intent.setClass(context, BeaconNearByService.class);
        BeaconNearByService.enqueueWork(context,
                BeaconNearByService.class,
                BeaconNearByService.JOB_ID,
                intent);
    }
}
