/*
 * Room type converter between a RetailItemCommunication and its Gson JSON text, null to null. The
 * RicItems insertion adapter also calls it directly to fill that table's retailItem column.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Stores a {@link RetailItemCommunication} as JSON text in the ScannedItems table.
 */
public final class ScannedItemConverter {

    private static final Gson GSON = new Gson();

    private ScannedItemConverter() {
    }

    @TypeConverter
    public static String fromRetailItemCom(final RetailItemCommunication retailItemCommunication) {
        // A null item gives null, which callers bind as SQL NULL.
        return retailItemCommunication == null ? null : GSON.toJson(retailItemCommunication);
    }

    @TypeConverter
    public static RetailItemCommunication fromString(final String value) {
        // Malformed JSON makes Gson throw JsonSyntaxException rather than return null.
        return value == null ? null : GSON.fromJson(value, RetailItemCommunication.class);
    }
}
