package com.selravik.kompis.providers.shoppinglist;

import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

/**
 * Quantity rules for shopping list items.
 */
public final class ShoppingListUtil {

    private static final String UNIT_CODE_METER = "METER";

    private ShoppingListUtil() {
    }

    /**
     * The quantity of the item, where an item sold by the meter counts once.
     */
    public static int getItemQuantityIgnoreMeter(final ShoppingListItemEntity entity) {
        return UNIT_CODE_METER.equals(entity.getQuantityType()) ? 1 : entity.getQuantity();
    }
}
