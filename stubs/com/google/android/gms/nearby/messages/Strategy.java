// Stand-in for Nearby's scan strategy (Play services Nearby, a BLE beacon service, is not served).
package com.google.android.gms.nearby.messages;

public final class Strategy {

    public static final Strategy BLE_ONLY = new Strategy();

    private Strategy() {
    }
}
