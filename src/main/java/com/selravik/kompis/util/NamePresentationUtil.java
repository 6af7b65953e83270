package com.selravik.kompis.util;

import android.text.TextUtils;

/**
 * Helpers for presenting people's names.
 */
public final class NamePresentationUtil {

    private NamePresentationUtil() {
    }

    /**
     * Splits a full name at its last space: "Anna Maria Berg" gives "Anna Maria" and "Berg". A name
     * without a space is all first name.
     *
     * @return the first name at index 0 and the last name at index 1, never null
     */
    public static String[] getFirstAndLastNames(final String name) {
        if (TextUtils.isEmpty(name)) {
            return new String[]{"", ""};
        }
        final String trimmed = name.trim();
        final int lastSpace = trimmed.lastIndexOf(' ');
        if (lastSpace < 0) {
            return new String[]{trimmed, ""};
        }
        return new String[]{trimmed.substring(0, lastSpace).trim(), trimmed.substring(lastSpace + 1)};
    }
}
