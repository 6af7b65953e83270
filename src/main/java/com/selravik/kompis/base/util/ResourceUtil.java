package com.selravik.kompis.base.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Looks up resources by the names that the backend config uses as keys.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * @return the app's string resource of that name, or null when there is none
     */
    public static String getString(final Context context, final String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        final int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : null;
    }
}
