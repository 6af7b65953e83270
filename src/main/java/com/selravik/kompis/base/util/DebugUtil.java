package com.selravik.kompis.base.util;

import android.os.Looper;

import timber.log.Timber;

/**
 * Checks for development errors; they are logged, not thrown.
 */
public final class DebugUtil {

    private DebugUtil() {
    }

    /**
     * Logs an error when the named method runs off the main thread.
     */
    public static void checkIfMainThread(String className, String methodName) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Timber.e(new IllegalStateException(className + "." + methodName + " must be called on the main thread"),
                    "%s.%s called off the main thread", className, methodName);
        }
    }
}
