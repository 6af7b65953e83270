// Stand-in for the Nearby entry point (Play services Nearby, a BLE beacon service, is not served).
package com.google.android.gms.nearby;

import android.content.Context;

import com.google.android.gms.nearby.messages.MessagesClient;
import com.google.android.gms.nearby.messages.MessagesOptions;

public final class Nearby {

    private Nearby() {
    }

    public static MessagesClient getMessagesClient(final Context context, final MessagesOptions options) {
        return new MessagesClient();
    }
}
