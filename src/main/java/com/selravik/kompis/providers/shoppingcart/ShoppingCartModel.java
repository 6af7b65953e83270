/*
 * Holds the cart's products in a concurrent map keyed by item number, alongside one receipt
 * object. Putting an item whose number is already present replaces the stored item, so each item
 * number appears at most once. The package-private methods change the map, while the public
 * getters give read access.
 */
package com.selravik.kompis.providers.shoppingcart;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppinglist.Receipt;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Class representing Shopping Cart Model
 */
public class ShoppingCartModel {

    //Create a thread safe hash map object
    private final ConcurrentHashMap<String, RetailItemCommunication> mProductList;

    /*receipt data of each user*/
    private Receipt mReceipt;

    public ShoppingCartModel() {
        mProductList = new ConcurrentHashMap<>();
        mReceipt = new Receipt();
    }

    /**
     * Returns the map's live values view rather than a snapshot, so later adds or removals show
     * through it.
     */
    public Collection<RetailItemCommunication> getProductList() {
        return mProductList.values();
    }

    public boolean isEmpty() {
        return mProductList.isEmpty();
    }

    public int size() {
        return mProductList.size();
    }

    /**
     * @return : total quantity of all products
     */
    int getTotalQuantity() {
        // Sums the quantity of every stored item; for example, items with quantities 2 and 3 give
        // 5.
        int quantity = 0;
        for (RetailItemCommunication item : this.mProductList.values()) {
            quantity += item.getQuantity();
        }
        return quantity;
    }

    /**
     * : get product quantity from product list
     */
    int getQuantityOfProduct(final RetailItemCommunication product) {
        // The lookup uses only the product's item number and ignores the passed object's own
        // quantity; an absent number yields 0.
        RetailItemCommunication retailItemCommunication = mProductList.get(product.getItemNo());
        if (retailItemCommunication != null) {
            return retailItemCommunication.getQuantity();
        }
        return 0;
    }

    boolean isProductExits(final String productNumber) {
        // The null check matters because ConcurrentHashMap.containsKey throws on a null key.
        return productNumber != null && mProductList.containsKey(productNumber);
    }

    /**
     * Returns the item structure of the selected product from the product list
     *
     * @param productNo : selected product number
     * @return : product item
     */
    RetailItemCommunication getProduct(final String productNo) {
        return mProductList.get(productNo);
    }

    void addProduct(final RetailItemCommunication product) {
        // Stamps the add time before storing, whereas addProductAtInit stores the item as is and
        // keeps whatever time it already carries.
        product.setTimeAdded(System.currentTimeMillis());
        mProductList.put(product.getItemNo(), product);
    }

    void addProductAtInit(final RetailItemCommunication product) {
        mProductList.put(product.getItemNo(), product);
    }

    void updateProduct(final RetailItemCommunication item) {
        mProductList.put(item.getItemNo(), item);
    }

    RetailItemCommunication removeProduct(final RetailItemCommunication product) {
        return mProductList.remove(product.getItemNo());
    }

    /**
     * Clears products only; the receipt is left unchanged.
     */
    void reset() {
        mProductList.clear();
    }

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(final Receipt receipt) {
        mReceipt = receipt;
    }
}
