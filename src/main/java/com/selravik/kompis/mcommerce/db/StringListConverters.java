package com.selravik.kompis.mcommerce.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a list of strings as one JSON text column of the Config table.
 */
public final class StringListConverters {

    private static final Gson GSON = new Gson();

    private StringListConverters() {
    }

    /**
     * Null is stored as NULL.
     */
    public static String fromArrayList(final ArrayList<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static ArrayList<String> fromString(final String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, new TypeToken<ArrayList<String>>() { }.getType());
    }
}
