/*
 * Starts or stops background BLE beacon scanning with Nearby Messages. Callers build an intent
 * with getSubscribeIntent or getUnsubscribeIntent and enqueue it, and onHandleWork picks a branch
 * by the intent's action. Subscribing registers a broadcast PendingIntent aimed at
 * BeaconNearByReceiver, filtered by namespace and type, so matching beacon messages reach
 * BeaconNearByService. Unsubscribing rebuilds an equal PendingIntent and removes that
 * subscription.
 */
package com.selravik.kompis.survey.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.nearby.messages.MessageFilter;
import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.Strategy;
import com.google.android.gms.nearby.messages.SubscribeOptions;

import timber.log.Timber;

public class BeaconSubscriptionService extends BeaconBaseService {

    public static final int JOB_ID = 54321;
    /**
     * Built from the class's simple name with no separator, for example
     * "BeaconSubscriptionServicesubscribe". The extra keys below follow the same pattern.
     */
    private static final String ACTION_SUBSCRIBE =
            BeaconSubscriptionService.class.getSimpleName() + "subscribe";
    private static final String ACTION_UNSUBSCRIBE =
            BeaconSubscriptionService.class.getSimpleName() + "unsubscribe";
    private static final String NAMESPACE_KEY =
            BeaconSubscriptionService.class.getSimpleName() + "namespaceKey";
    private static final String TYPE_KEY =
            BeaconSubscriptionService.class.getSimpleName() + "typeKey";

    @Override
    protected void onHandleWork(@NonNull final Intent intent) {
        if (ACTION_SUBSCRIBE.equals(intent.getAction())) {
            // Both keys must be present. A key that is present with a null value still passes and
            // is handed on as null.
            if (intent.getExtras() != null &&
                    intent.getExtras().containsKey(NAMESPACE_KEY) &&
                    intent.getExtras().containsKey(TYPE_KEY)) {
                subscribeOnBeaconsWithNearby(intent.getExtras().getString(NAMESPACE_KEY),
                        intent.getExtras().getString(TYPE_KEY));
            } else {
                Timber.d("Tried to subscribe without proper data.");
            }
        } else if (ACTION_UNSUBSCRIBE.equals(intent.getAction())) {
            unsubscribeOnBeaconsWithNearby();
        } else {
            // An intent with no action or any other action is ignored.
            Timber.d("Intent action is missing.");
        }
    }

    private void subscribeOnBeaconsWithNearby(final String namespace, final String type) {
        Timber.d("Start beacon subscription");
        // Null without location permission, and then nothing is subscribed.
        final MessagesClient messagesClient = getNearbyMessageClient();
        if (messagesClient == null) {
            return;
        }
        // The target class, request code 0 and flags must match those in
        // unsubscribeOnBeaconsWithNearby. Only then is the PendingIntent equal, so unsubscribing
        // removes this subscription.
        final Intent intent = new Intent(getApplicationContext(), BeaconNearByReceiver.class);
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        final PendingIntent pendingIntent =
                PendingIntent.getBroadcast(getApplicationContext(), 0, intent, pendingIntentFlag);

        // Only messages with this namespace and type are delivered to the PendingIntent.
        MessageFilter messageFilter = new MessageFilter.Builder()
                                              .includeNamespacedType(namespace, type)
                                              .build();
        // Subscribing runs asynchronously. The listeners only log the outcome, and nothing is
        // returned to the caller.
        messagesClient.subscribe(pendingIntent,
                      new SubscribeOptions.Builder()
                              .setStrategy(Strategy.BLE_ONLY)
                              .setFilter(messageFilter)
                              .build())
                .addOnSuccessListener(unused -> Timber.d("Subscription succeeded"))
                .addOnFailureListener(e -> Timber.d(e, "Subscription failed"))
                .addOnCompleteListener(task -> Timber.d("Subscription complete. Stop service."));
    }

    /**
     * Removes the subscription registered through the equal broadcast PendingIntent.
     */
    private void unsubscribeOnBeaconsWithNearby() {
        Timber.d("Start beacon unsubscribe");
        // Same explicit intent as in subscribeOnBeaconsWithNearby. The two must stay identical for
        // Nearby to match the subscription.
        final Intent intent = new Intent(getApplicationContext(), BeaconNearByReceiver.class);
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
        }
        // Built before the permission check, so without permission it is made but never used.
        final PendingIntent pendingIntent =
                PendingIntent.getBroadcast(getApplicationContext(), 0, intent, pendingIntentFlag);
        final MessagesClient messagesClient = getNearbyMessageClient();
        if (messagesClient == null) {
            return;
        }
        messagesClient.unsubscribe(pendingIntent);
    }

    /**
     * Start to subscribe and listen for beacons.
     * Beacon namespace and type are used to identify valid beacons and separate them
     * from other beacons that might exist.
     *
     * @param namespace [String]: namespace of the beacons to listen for.
     * @param type [String]: identifier for the type of message.
     *
     * @return [Intent] What to add to a service intent to start subscribing to beacons.
     */
    public static Intent getSubscribeIntent(final String namespace, final String type) {
        // No component is set; only the action and the two extras are filled in.
        final Intent intent = new Intent();
        intent.putExtra(NAMESPACE_KEY, namespace);
        intent.putExtra(TYPE_KEY, type);
        intent.setAction(BeaconSubscriptionService.ACTION_SUBSCRIBE);
        return intent;
    }

    /**
     * Stop to listen and subscribe to beacons
     *
     * @return [Intent] What to add to a service intent to stop listen to beacons.
     */
    public static Intent getUnsubscribeIntent() {
        // Carries only the action, since unsubscribing needs no namespace or type.
        final Intent intent = new Intent();
        intent.setAction(BeaconSubscriptionService.ACTION_UNSUBSCRIBE);
        return intent;
    }
}
