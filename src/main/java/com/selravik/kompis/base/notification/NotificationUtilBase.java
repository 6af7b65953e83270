package com.selravik.kompis.base.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.ImageLoader;

import timber.log.Timber;

/**
 * Utility for creating and managing notifications.
 */

public abstract class NotificationUtilBase {

    /**
     * Creates a system tray notification with the content supplied, opening the notification activity
     * when the user taps the system tray notification.
     * It is possible to create multiple system tray notifications, each is identified by the hash code
     * of its message, so identical messages replace each other.
     *
     * @param context the app,activity,service or more global context
     * @param message the {@link NotificationMessage} to be created
     * @param channelId the notification channel to post to
     * @param notificationManager the manager used to post the notification
     * @param actionBarChangedHeadsUpNotificationPriority the priority of the notification
     * @param origin the origin of the notification, passed on to the notification activity
     * @return true if the notification was posted, false if its content was invalid
     */
    static protected boolean createNotification(final Context context, NotificationMessage message, final String channelId, final NotificationManager notificationManager, final int actionBarChangedHeadsUpNotificationPriority, final String origin) {

        final String title = message.title;
        final String teaser = message.teaser;
        final String body = message.body;
        final String image = message.image;
        final String actionTitle = message.actionTitle;
        final String actionTarget = message.actionTarget;

        // Those pieces of information are crucial for the notification to work, without them, we will not even try to create it.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body) || TextUtils.isEmpty(teaser)) {
            // TextUtils.isEmpty treats null and "" alike.
            Timber.e("Notification content invalid, title: %s, teaser: %s, body: %s", title, teaser, body);
            return false;
        }

        final Intent notificationActivityIntent = ApiHelper.NotificationActivityApi.getNotificationActivityIntent(context, title, body, image, actionTitle, actionTarget, origin);
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK makes
        // the notification activity the root of a fresh task.
        notificationActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // The message hash is the request code, so each distinct message gets its own
        // PendingIntent. FLAG_IMMUTABLE stops the receiver from altering the intent and is
        // required from Android 12.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, message.hashCode(), notificationActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setPriority(actionBarChangedHeadsUpNotificationPriority)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.ic_app_notification_vector)
                .setContentIntent(contentIntent)
                .setContentText(teaser);

        // The same hash is the notification id. Equal messages, and any that collide on hashCode,
        // replace each other in the tray.
        notificationManager.notify(message.hashCode(), notificationBuilder.build());

        //Preloads the image, so it will be fast to access when opening the app
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.preloadImage(context, image);
        }
        return true;
    }
}
