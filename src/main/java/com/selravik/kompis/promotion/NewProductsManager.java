package com.selravik.kompis.promotion;

import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

/**
 * Holds the new products of the selected market, loaded from the catalogue's new items list.
 */
class NewProductsManager extends PromotionProductsManager {

    private NewProductsManager() {
    }

    static NewProductsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    void loadProductsFromCloud(final NetworkCallback<List<RetailItemCommunication>> callback) {
        PromotionProductsService.getNewProducts(callback);
    }

    private static class LazyHolder {
        private static final NewProductsManager INSTANCE = new NewProductsManager();
    }
}
