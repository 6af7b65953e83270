package com.selravik.kompis.shoppinglist.shopping;

/**
 * Row types of the shopping cart; the ordinal is the adapter's view type.
 */
public enum ShoppingCartItemType {
    MAIN,
    PRICE
}
