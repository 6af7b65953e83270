/*
 * Callbacks a host implements so search screens can open a product, category, store or phrase
 * search.
 */
package com.selravik.kompis.search;

public interface SearchNavigation {
    void navigateToProduct(final String productId, final String productType);

    void navigateToCategory(final String title, final boolean isSeasonal);

    void navigateToStore(final String storeId);

    void search(final String searchPhrase);
}
