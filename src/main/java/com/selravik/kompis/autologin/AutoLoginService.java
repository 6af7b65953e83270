package com.selravik.kompis.autologin;

import timber.log.Timber;

/**
 * Keeps whether Smart Lock may be used to log the user in again when the session expires. Once
 * the user declines the saved credentials, auto login is not offered again in this process.
 */
public final class AutoLoginService {

    private static volatile boolean sSmartLockDisabled;

    private AutoLoginService() {
    }

    public static boolean isSmartLockDisabled() {
        Timber.d("isSmartLockDisabled: %b", sSmartLockDisabled);
        return sSmartLockDisabled;
    }

    static void setSmartLockDisabled(final boolean smartLockDisabled) {
        sSmartLockDisabled = smartLockDisabled;
    }
}
