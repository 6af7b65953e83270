// Stand-in for Nearby Messages' client (Play services Nearby, a BLE beacon service, is not served):
// subscribing and unsubscribing do nothing and succeed, so this device finds no beacon itself;
// handleIntent hands the listener the messages that a subscription's broadcast carries (the content
// of a message found under EXTRA_FOUND, of one lost under EXTRA_LOST).
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessagesClient {

    public static final String EXTRA_FOUND = "com.google.android.gms.nearby.messages.FOUND";
    public static final String EXTRA_LOST = "com.google.android.gms.nearby.messages.LOST";

    public MessagesClient() {
    }

    public Task<Void> subscribe(final PendingIntent pendingIntent, final SubscribeOptions options) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(final PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    public void handleIntent(final Intent intent, final MessageListener listener) {
        final byte[] found = intent.getByteArrayExtra(EXTRA_FOUND);
        if (found != null) {
            listener.onFound(new Message(found));
        }
        final byte[] lost = intent.getByteArrayExtra(EXTRA_LOST);
        if (lost != null) {
            listener.onLost(new Message(lost));
        }
    }
}
