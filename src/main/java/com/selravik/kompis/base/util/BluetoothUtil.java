package com.selravik.kompis.base.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * Bluetooth state of the device.
 */
public final class BluetoothUtil {

    private BluetoothUtil() {
    }

    /**
     * @return true when the device has Bluetooth and it is switched on
     */
    public static boolean isBluetoothEnabled(final Context context) {
        final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }
}
