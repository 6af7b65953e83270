package com.selravik.kompis.search.model;

/**
 * One row of the search suggestion lists. The type picks the row layout: 0 divider, 1 category,
 * 2 product, 3 store, 4 top search, 5 recent search, 6 empty result.
 */
public interface DisplayItems {

    int getType();

    boolean isValid();
}
