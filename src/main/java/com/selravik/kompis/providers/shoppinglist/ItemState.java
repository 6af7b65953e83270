package com.selravik.kompis.providers.shoppinglist;

/**
 * UI state of one shopping list row: shown normally, waiting for undo after a swipe to remove, or
 * asking for collect feedback.
 */
public enum ItemState {
    NORMAL,
    GET_IT_BACK,
    FEEDBACK
}
