/*
 * Handles Nearby Messages that arrive by broadcast. BeaconNearByReceiver enqueues the intent, and
 * onHandleWork hands it to the Nearby client with mMessageListener. When a beacon message is lost,
 * its content, read as UTF-8, is used as a survey id to look up a stored survey. If one is found,
 * a notification that opens the survey's action URI is posted, the survey is marked as shown, the
 * show is tracked and the service stops. Lookups are kept in one CompositeDisposable, which is
 * cleared when the system stops the work.
 */
package com.selravik.kompis.survey.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.room.EmptyResultSetException;

import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.selravik.kompis.survey.R;
import com.selravik.kompis.survey.SurveyDatabase;
import com.selravik.kompis.survey.SurveyRepository;
import com.selravik.kompis.survey.analytics.SurveyAnalytics;
import com.selravik.kompis.survey.db.entity.SurveyMessageEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.nio.charset.Charset;

import timber.log.Timber;

public class BeaconNearByService extends BeaconBaseService {

    /**
     * BeaconNearByReceiver enqueues all work for this class with this id.
     */
    public static final int JOB_ID = 1;
    private static final String DATA_ENCODING = "UTF-8";
    private static final String SURVEY_CHANNEL_ID = "survey_channel_id";
    /**
     * Fixed id, so a newer survey notification replaces one still on screen.
     */
    private static final int SURVEY_NOTIFICATION_ID = 34567;
    /**
     * Holds survey lookups still running, so onStopCurrentWork can dispose them.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private final MessageListener mMessageListener = new MessageListener() {
        @Override
        public void onFound(final Message message) {
            // Finding a beacon only logs. The survey is offered only once the beacon is lost.
            Timber.d("Message found");
        }

        @Override
        public void onLost(final Message message) {
            // The payload bytes are decoded as UTF-8 and used unchanged as the survey id for the
            // lookup.
            final String messageContent =
                    new String(message.getContent(), Charset.forName(DATA_ENCODING));
            Timber.d("Beacon was lost, lets try to show the survey. %s", messageContent);
            Disposable disposable = SurveyRepository.getInstance(
                    SurveyDatabase.getInstance(getApplicationContext()))
                                            .getSurvey(messageContent)
                                            .subscribe(BeaconNearByService.this::showNotification,
                                                    throwable -> {
                                                        // EmptyResultSetException means no stored survey
                                                        // matches this id, which is an expected case and
                                                        // logged at debug. Any other error is logged at
                                                        // error level.
                                                        if (throwable
                                                                    instanceof EmptyResultSetException) {
                                                            Timber.d(
                                                                    "Notification message not found for showing");
                                                        } else {
                                                            Timber.e(throwable,
                                                                    "Showing survey notification failed.");
                                                        }
                                                    });
            // Kept so a lookup that is still pending is disposed if the work is stopped.
            mCompositeDisposable.add(disposable);
        }
    };

    @Override
    public boolean onStopCurrentWork() {
        mCompositeDisposable.clear();
        // Returning false tells JobIntentService not to reschedule the stopped work.
        return false;
    }

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        // Null when location permission is missing, and then the intent is dropped.
        final MessagesClient messagesClient = getNearbyMessageClient();
        if (messagesClient == null) {
            return;
        }
        // Nearby reads the messages carried in the intent and calls onFound or onLost on the
        // listener for them.
        messagesClient.handleIntent(intent, mMessageListener);
    }

    private void showNotification(final SurveyMessageEntity surveyMessageEntity) {
        Timber.d("Start building notification for %s", surveyMessageEntity.getId());
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Without a manager the service stops early. No notification is shown and the survey is
        // not marked as shown.
        if (notificationManager == null) {
            Timber.e("Notification manager was null. Stop service, show Notification failed.");
            stopSelf();
            return;
        }
        // Below Android 12 (S) the flag is FLAG_UPDATE_CURRENT. From S on it is FLAG_IMMUTABLE
        // alone, which S needs since each PendingIntent must declare mutability; on API 31, for
        // example, only FLAG_IMMUTABLE is passed.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        // The action string is parsed as a URI for ACTION_VIEW, so tapping the notification opens
        // whatever app handles that URI. Request code 0 means each survey reuses the same
        // PendingIntent slot.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                0,
                new Intent(Intent.ACTION_VIEW, Uri.parse(surveyMessageEntity.getAction())),
                pendingIntentFlag);
        // On Android 8 and later the channel must exist before notify, or the notification is not
        // shown.
        initSurveyNotificationChannel(notificationManager);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                getApplicationContext(),
                SURVEY_CHANNEL_ID)
                                                     .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                     .setVisibility(
                                                             NotificationCompat.VISIBILITY_PUBLIC)
                                                     .setContentTitle(
                                                             surveyMessageEntity.getTitle())
                                                     .setContentText(
                                                             surveyMessageEntity.getTeaser())
                                                     .setDefaults(Notification.DEFAULT_ALL)
                                                     .setLocalOnly(true)
                                                     .setAutoCancel(true)
                                                     .setContentIntent(contentIntent);

        final int localNotificationIconRes;
        localNotificationIconRes = R.drawable.ic_app_notification_vector;
        builder.setSmallIcon(localNotificationIconRes);

        // show the notification
        Notification notification = builder.build();
        // The survey is marked as shown and tracked only after notify has been called.
        notificationManager.notify(SURVEY_NOTIFICATION_ID, notification);
        // save that notification was shown.
        SurveyRepository.getInstance(SurveyDatabase.getInstance(getApplicationContext()))
                .markSurveyMessageAsShow(surveyMessageEntity);
        // Track
        SurveyAnalytics.trackShowSurveyNotification(surveyMessageEntity.getId());
        // Ends the service once one notification is posted.
        stopSelf();
        Timber.d("Notification launched and service stopped");
    }

    private void initSurveyNotificationChannel(@NonNull final NotificationManager nm) {
        // Channels exist only from Android 8 (O). Older versions rely on the priority set on the
        // builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String name = getString(R.string.survey_channel_title);
        String description = getString(R.string.survey_channel_description);
        NotificationChannel channel = new NotificationChannel(SURVEY_CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        // Creating a channel whose id already exists makes no duplicate; it can only update the
        // name and description.
        nm.createNotificationChannel(channel);
    }
}
