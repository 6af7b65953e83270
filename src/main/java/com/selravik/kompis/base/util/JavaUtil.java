package com.selravik.kompis.base.util;

/**
 * Small helpers for nullable values.
 */
public final class JavaUtil {

    private JavaUtil() {
    }

    /**
     * Returns the value, or the fallback when the value is null.
     */
    public static <T> T safeValue(T value, T fallback) {
        return value != null ? value : fallback;
    }
}
