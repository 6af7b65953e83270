/*
 * Converts a SyncEventModel to JSON text and back with Gson so Room can keep it in a text column;
 * null maps to null in both directions.
 */
package com.selravik.kompis.providers.shoppinglist.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;

/**
 * Stores a {@link SyncEventModel} as JSON text in the database.
 */
public final class SyncEventModelConverter {

    /**
     * One Gson instance serves both conversions, so text it writes is read back with the same
     * settings.
     */
    private static final Gson GSON = new Gson();

    private SyncEventModelConverter() {
    }

    @TypeConverter
    public static String fromSyncEventModel(final SyncEventModel syncEventModel) {
        return syncEventModel == null ? null : GSON.toJson(syncEventModel);
    }

    @TypeConverter
    public static SyncEventModel fromString(final String value) {
        return value == null ? null : GSON.fromJson(value, SyncEventModel.class);
    }
}
