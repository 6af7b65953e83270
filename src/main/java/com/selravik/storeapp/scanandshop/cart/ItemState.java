package com.selravik.storeapp.scanandshop.cart;

/**
 * State of a Scan and Shop row: shown normally, waiting for undo of a removal, or asking whether
 * all packages were collected.
 */
public enum ItemState {
    NORMAL,
    GET_IT_BACK,
    FEEDBACK
}
