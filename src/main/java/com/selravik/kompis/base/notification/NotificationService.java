/*
 * Stores in-app notification flags in a private SharedPreferences file through a single eagerly
 * created instance. Each call opens the preferences from the application context of the context it
 * is given.
 */
package com.selravik.kompis.base.notification;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the state of the app's in-app notifications across restarts.
 */
public final class NotificationService {

    private static final String PREFS_NAME = "notificationPref";

    /**
     * Changing this key makes dismissals saved earlier unreadable.
     */
    private static final String CLOSEST_STORE_NOTIFICATION_DISMISSED = "closest_store_notification_dismissed";

    private static final NotificationService INSTANCE = new NotificationService();

    private NotificationService() {
    }

    public static NotificationService getInstance() {
        return INSTANCE;
    }

    /**
     * Records whether the customer dismissed the "a store is closer" notification.
     */
    public void setClosestStoreNotificationDismissed(final Context context, final boolean dismissed) {
        // apply writes to disk in the background, while later reads see the new value at once.
        getPreferences(context).edit().putBoolean(CLOSEST_STORE_NOTIFICATION_DISMISSED, dismissed).apply();
    }

    public boolean getClosestStoreNotificationDismissedState(final Context context) {
        // Defaults to false, so the notification counts as not dismissed until a value has been
        // saved.
        return getPreferences(context).getBoolean(CLOSEST_STORE_NOTIFICATION_DISMISSED, false);
    }

    private static SharedPreferences getPreferences(final Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
