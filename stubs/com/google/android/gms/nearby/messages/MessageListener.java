// Stand-in for Nearby's message listener (Play services Nearby, a BLE beacon service, is not served).
package com.google.android.gms.nearby.messages;

public abstract class MessageListener {

    public void onFound(final Message message) {
    }

    public void onLost(final Message message) {
    }
}
