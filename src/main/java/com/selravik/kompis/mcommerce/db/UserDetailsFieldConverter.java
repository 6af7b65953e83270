package com.selravik.kompis.mcommerce.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.mcommerce.config.network.UserDetailsFieldModel;

import java.util.ArrayList;

/**
 * Stores the user detail field rules as one JSON text column of the Config table.
 */
public final class UserDetailsFieldConverter {

    private static final Gson GSON = new Gson();

    private UserDetailsFieldConverter() {
    }

    /**
     * Null is stored as NULL.
     */
    public static String userDetailsFieldModelToString(final ArrayList<UserDetailsFieldModel> list) {
        return list == null ? null : GSON.toJson(list);
    }

    public static ArrayList<UserDetailsFieldModel> stringToUserDetailsFieldModel(final String value) {
        if (value == null) {
            return null;
        }
        return GSON.fromJson(value, new TypeToken<ArrayList<UserDetailsFieldModel>>() { }.getType());
    }
}
