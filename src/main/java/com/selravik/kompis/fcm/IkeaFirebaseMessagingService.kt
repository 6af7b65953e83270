/*
 * Receives FCM push messages, turns them into Android notifications, and forwards new tokens to
 * Exponea. onMessageReceived asks Exponea.handleRemoteMessage whether the payload is one it
 * handles. A plain notification payload with a body goes to sendNotification, while Exponea
 * payloads go to handleBloomReachNotification, which builds a notification from the message extras
 * and then reports a push click. Both paths point the tap at WelcomeActivity with an "action"
 * extra, or at CancelNotificationBroadcast while either checkout activity reports a checkout in
 * progress. Both create the channel on Android O and later and post under id 0, so each post
 * replaces the previous one with that id.
 */
package com.selravik.kompis.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.NotificationAction
import com.exponea.sdk.models.NotificationData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.selravik.kompis.base.analytics.NotificationAnalytics
import com.selravik.kompis.checkout.K3CheckoutActivity
import com.selravik.kompis.checkout.KnowItCheckoutActivity
import com.selravik.kompis.welcomescreen.WelcomeActivity
import com.selravik.vision.R
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds no fields of its own, so nothing is kept between messages except the notifications already
 * posted and the checkout flags read from the two checkout activities.
 */
class IkeaFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message FCM is received.
     *
     * @param remoteMessage Object represents the message received from FCM.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // One manager instance is handed to whichever path runs, so both the Exponea call and the
        // notify calls use it.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The Boolean result alone picks the branch below, and the payload is not inspected here.
        val isExponeaNotification = Exponea.handleRemoteMessage(
            applicationContext, remoteMessage.data, notificationManager, false
        )
        if (!isExponeaNotification) {
            //notification payload example- title,body and imageUrl
            remoteMessage.notification?.run {
                var action: String? = null
                try {
                    action = remoteMessage.data["action"]
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // A missing body means no notification and no tracking, even when a title or image
                // is present.
                if (body != null) {
                    sendNotification(notificationManager, title, body, imageUrl?.toString(), action)
                    // Tracking happens only when the data map carries an "action" key. The event
                    // is recorded on receipt, not on tap.
                    action?.run {
                        NotificationAnalytics.trackNotification(this, "notification_received")
                    }
                }
            }
        } else {
            handleBloomReachNotification(remoteMessage, notificationManager)
        }
    }

    private fun handleBloomReachNotification(remoteMessage: RemoteMessage, notificationManager: NotificationManager) {
        // toIntent copies the message bundle into the intent's extras, and the rest of this method
        // reads "message", "image" and "url" from that bundle.
        val intentBR = remoteMessage.toIntent()
        if (intentBR.extras != null) {
            Exponea.handleRemoteMessage(applicationContext, remoteMessage.data, notificationManager)
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // "attributes" and "url_params" are read as JSON objects. A missing key or malformed
            // text is logged and treated as an empty object.
            val attributesStr = remoteMessage.data["attributes"] ?: "{}"
            val attributes = try { JSONObject(attributesStr) } catch (e: Exception) { Timber.e(e); JSONObject() }
            val urlStr = remoteMessage.data["url_params"] ?: "{}"
            val urlParams = try { JSONObject(urlStr) } catch (e: Exception) { Timber.e(e); JSONObject() }
            // optString gives an empty string when "newAction" is absent, so this path always puts
            // a non-null extra. sendNotification may put null instead.
            intent.putExtra("action", attributes.optString("newAction").trim())
            // FLAG_IMMUTABLE exists only from API 23 (M), so it is added only there. Older devices
            // get FLAG_UPDATE_CURRENT alone.
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or PendingIntent.FLAG_IMMUTABLE
            }
            // Request code 0 and FLAG_UPDATE_CURRENT mean every notification shares one
            // PendingIntent. For example, a second message with action "b" rewrites the extras of
            // one still showing "a", and both then open with "b".
            val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
            val channelId = getString(R.string.notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(com.selravik.inter.ma.com.R.mipmap.ic_launcher)
            val bundle = intentBR.extras
            bundle?.run {
                // Title, text, auto-cancel, sound and priority are set only when the extras hold
                // "message". Otherwise the builder keeps just the icon and the content intent.
                if (bundle.containsKey("message")) {
                    val message = bundle.getString("message") ?: ""
                    // optString returns an empty string, never null, for a missing key, so an
                    // empty "subject" falls back to the channel id.
                    notificationBuilder.setContentTitle(attributes.optString("subject").takeIf { it.isNotEmpty() } ?: channelId)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(Notification.PRIORITY_MAX)
                }
                // The checkout flags are read when the notification is posted, not when it is
                // tapped.
                if (KnowItCheckoutActivity.isCheckoutInProgress || K3CheckoutActivity.isCheckoutInProgress) {
                    val cancelIntent = Intent(this@IkeaFirebaseMessagingService, CancelNotificationBroadcast::class.java)
                    val cancelPendingIntent =
                        PendingIntent.getBroadcast(this@IkeaFirebaseMessagingService, 0, cancelIntent, flags)

                    notificationBuilder.setContentIntent(cancelPendingIntent)
                } else {
                    notificationBuilder.setContentIntent(pendingIntent)
                }
                // Creating a channel that already exists keeps its user-changed settings, so
                // repeating this call on every message does not reset them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(
                        channelId, getString(R.string.notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
                // An empty or unreachable "image" value makes getBitmapFromUrl return null, and
                // the style and large icon are then set with a null bitmap.
                if (bundle.containsKey("image")) {
                    val fromUrlBitmap = bundle.getString("image") ?: ""
                    val bitmap = getBitmapFromUrl(fromUrlBitmap)
                    val bigPictureStyle =
                        NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                    notificationBuilder.setStyle(bigPictureStyle).setLargeIcon(bitmap)
                }
                notificationManager.notify(0, notificationBuilder.build())
            }
            // optString yields an empty string for every missing key. optDouble yields NaN for a
            // missing or non-numeric "sent_timestamp", so these properties are sent even when the
            // message omitted them.
            val properties = hashMapOf(
                "utm_campaign" to urlParams.optString("utm_campaign"),
                "utm_medium" to urlParams.optString("utm_medium"),
                "utm_content" to urlParams.optString("utm_content"),
                "utm_source" to urlParams.optString("utm_source"),
                "campaign_name" to attributes.optString("campaign_name"),
                "event_type" to attributes.optString("event_type"),
                "action_id" to attributes.optString("action_id"),
                "action_type" to attributes.optString("action_type"),
                "campaign_policy" to attributes.optString("campaign_policy"),
                "subject" to attributes.optString("subject"),
                "action_name" to attributes.optString("action_name"),
                "recipient" to attributes.optString("recipient"),
                "language" to attributes.optString("language"),
                "sent_timestamp" to attributes.optDouble("sent_timestamp"),
                "campaign_id" to attributes.optString("campaign_id"),
                "platform" to attributes.optString("platform")
            )
            val notificationData = NotificationData(properties)
            // The url argument is null when the bundle has no "url" entry.
            val action = NotificationAction(
                attributes.optString("action_type"),
                attributes.optString("action_name"),
                bundle?.getString("url")
            )
            // Runs once the bundle check passes, whether or not a notification was given text. It
            // is reported here rather than from the tap target.
            Exponea.trackClickedPush(notificationData, action)
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private fun sendNotification(
        notificationManager: NotificationManager,
        notificationTitle: String?,
        messageBody: String?,
        imageUrl: String?,
        action: String?
    ) {
        // Unlike the Exponea path, the action here may be null, since it comes straight from the
        // data map.
        val intent = Intent(this, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("action", action)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, flags)
        val channelId = getString(R.string.notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Falls back to the channel id as the title when the payload has none. This path uses the
        // round launcher icon, while the Exponea path uses the square one.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(com.selravik.inter.ma.com.R.mipmap.ic_launcher_round)
            .setContentTitle(notificationTitle ?: channelId)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setPriority(Notification.PRIORITY_MAX)

        // The choice is made at post time: a tap on a notification posted during checkout goes to
        // the broadcast, and a tap on one posted outside checkout opens WelcomeActivity.
        if (KnowItCheckoutActivity.isCheckoutInProgress || K3CheckoutActivity.isCheckoutInProgress) {
            val cancelIntent = Intent(this, CancelNotificationBroadcast::class.java)
            val cancelPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                cancelIntent,
                flags
            )
            notificationBuilder.setContentIntent(cancelPendingIntent)
        } else {
            notificationBuilder.setContentIntent(pendingIntent)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId, getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // The image download runs here, before notify, so the notification appears only after the
        // fetch finishes or fails.
        if (imageUrl != null) {
            val bitmap = getBitmapFromUrl(imageUrl)
            val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(bitmap)
            notificationBuilder.setStyle(bigPictureStyle).setLargeIcon(bitmap)
        }
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Returns null on any exception, including a malformed URL, a network error or a failed cast.
     * It can also return null without an exception when BitmapFactory cannot decode the bytes.
     */
    private fun getBitmapFromUrl(imageUrl: String): Bitmap? {
        return try {
            val url = URL(imageUrl)
            // The connection is wrapped for Firebase Performance monitoring. A URL whose
            // connection is not an HttpURLConnection fails the cast, and the outer catch turns
            // that into null.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            try {
                connection.doInput = true
                // The stream is closed by use and the connection by finally, so both are released
                // even when decoding throws.
                connection.connect()
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Log.e("awesome", "Error in getting notification image: " + e.localizedMessage)
            null
        }
    }

    /**
     * Called when new token for FCM is generated.
     *
     * @param token New FCM generated.
     */
    override fun onNewToken(token: String) {
        // Besides the base call, the token goes only to Exponea, so Exponea always holds the
        // current registration token.
        super.onNewToken(token)
        Exponea.handleNewToken(applicationContext, token)
    }
}
