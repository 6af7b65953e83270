package com.selravik.kompis.siksearch;

/**
 * Container for calls from SIKSearch to the app for navigation.
 */
public interface SearchNavigation {
    /**
     * Search for the query.
     */
    void search(String query);

    /**
     * Navigate to the store with id.
     */
    void navigateToStore(String id);

    /**
     * Navigate to the category with id.
     * @param showShelves show shelves if category is a leaf
     */
    void navigateToCategory(String id, boolean showShelves);

    /**
     * A product was chosen from a list.
     * @param productName The name of the chosen product.
     * @param itemNo The item number for the product.
     */
    void navigateToProduct(String productName, String itemNo);
}
