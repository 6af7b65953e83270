// Stand-in for Nearby's permission flags (Play services Nearby, a BLE beacon service, is not served).
package com.google.android.gms.nearby.messages;

public final class NearbyPermissions {

    public static final int BLE = 2;

    private NearbyPermissions() {
    }
}
