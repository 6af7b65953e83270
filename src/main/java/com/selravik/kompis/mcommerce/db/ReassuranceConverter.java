package com.selravik.kompis.mcommerce.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.mcommerce.config.ReassuranceHolder;

import java.util.ArrayList;

/**
 * Stores the reassurances as one JSON text column of the Config table.
 */
public final class ReassuranceConverter {

    private static final Gson GSON = new Gson();

    private ReassuranceConverter() {
    }

    /**
     * Null is stored as NULL.
     */
    public static String reassuranceHolderToString(final ArrayList<ReassuranceHolder> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static ArrayList<ReassuranceHolder> stringToReassuranceHolder(final String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, new TypeToken<ArrayList<ReassuranceHolder>>() { }.getType());
    }
}
