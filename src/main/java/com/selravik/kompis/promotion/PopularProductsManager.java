package com.selravik.kompis.promotion;

import com.selravik.kompis.base.network.NetworkCallback;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.List;

/**
 * Holds the popular products of the selected market, loaded from the catalogue's popular items list.
 */
class PopularProductsManager extends PromotionProductsManager {

    private PopularProductsManager() {
    }

    static PopularProductsManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    @Override
    void loadProductsFromCloud(final NetworkCallback<List<RetailItemCommunication>> callback) {
        PromotionProductsService.getPopularProducts(callback);
    }

    private static class LazyHolder {
        private static final PopularProductsManager INSTANCE = new PopularProductsManager();
    }
}
