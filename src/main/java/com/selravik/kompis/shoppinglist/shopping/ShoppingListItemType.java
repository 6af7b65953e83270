package com.selravik.kompis.shoppinglist.shopping;

/**
 * Row types of the shopping list; the ordinal is the adapter's view type.
 */
public enum ShoppingListItemType {
    ALERT,
    STORE,
    AVAILABLE_ONLINE,
    PARTIALLY_AVAILABLE_ONLINE,
    NOT_AVAILABLE_ONLINE,
    DEPARTMENT,
    ITEM,
    SALES_ORDER,
    ITEM_CHILD,
    ACTIONS,
    EMPTY
}
