/*
 * Room type converter between a LocalRangeItemsHolder and its Gson JSON text, with null mapped to
 * null in both directions.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

/**
 * Stores a {@link LocalRangeItemsHolder} as JSON text in the ScannedItems table.
 */
public final class LocalRangeItemsHolderConverter {

    /**
     * A single shared Gson instance, which is thread-safe and can serve concurrent DAO calls.
     */
    private static final Gson GSON = new Gson();

    private LocalRangeItemsHolderConverter() {
    }

    @TypeConverter
    public static String fromLocalRangeItemsHolder(final LocalRangeItemsHolder localRangeItemsHolder) {
        return localRangeItemsHolder == null ? null : GSON.toJson(localRangeItemsHolder);
    }

    @TypeConverter
    public static LocalRangeItemsHolder fromString(final String value) {
        // Malformed JSON makes Gson throw JsonSyntaxException instead of returning null.
        return value == null ? null : GSON.fromJson(value, LocalRangeItemsHolder.class);
    }
}
