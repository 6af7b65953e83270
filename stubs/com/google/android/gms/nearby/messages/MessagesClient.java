// Stand-in for Nearby Messages' client (Play services Nearby, a BLE beacon service, is not served):
// subscribing and unsubscribing do nothing and succeed; no beacon is ever found or lost.
package com.google.android.gms.nearby.messages;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessagesClient {

    public MessagesClient() {
    }

    public Task<Void> subscribe(final PendingIntent pendingIntent, final SubscribeOptions options) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribe(final PendingIntent pendingIntent) {
        return Tasks.forResult(null);
    }

    /** Delivers nothing to the listener. */
    public void handleIntent(final Intent intent, final MessageListener listener) {
    }
}
