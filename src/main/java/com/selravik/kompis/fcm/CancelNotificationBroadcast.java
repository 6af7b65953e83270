package com.selravik.kompis.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import timber.log.Timber;

/**
 * Target of a push notification tapped while a checkout runs: it only removes the notification,
 * so the checkout is not left for the welcome screen.
 */
public class CancelNotificationBroadcast extends BroadcastReceiver {

    /**
     * The id IkeaFirebaseMessagingService posts its notifications with.
     */
    private static final int NOTIFICATION_ID = 0;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Timber.d("Notification tapped during checkout, cancel it");
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }
}
