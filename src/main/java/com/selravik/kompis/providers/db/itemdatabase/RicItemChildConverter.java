/*
 * Turns a RetailItemCommChild into Gson JSON and back, null to null. It has no Room annotations;
 * the RicItemChildren insertion adapter calls it directly.
 */
package com.selravik.kompis.providers.db.itemdatabase;

import com.google.gson.Gson;
import com.selravik.kompis.base.products.model.RetailItemCommChild;

/**
 * Stores a {@link RetailItemCommChild} as JSON text in the RicItemChildren table.
 */
public final class RicItemChildConverter {

    private static final Gson GSON = new Gson();

    private RicItemChildConverter() {
    }

    public static String fromRetailItemCommChild(final RetailItemCommChild retailItemCommChild) {
        return retailItemCommChild == null ? null : GSON.toJson(retailItemCommChild);
    }

    public static RetailItemCommChild fromString(final String value) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return value == null ? null : GSON.fromJson(value, RetailItemCommChild.class);
    }
}
