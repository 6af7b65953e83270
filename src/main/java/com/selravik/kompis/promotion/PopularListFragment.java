/*
 * Supplies ProductsListFragment with the PopularProductsManager singleton as its products manager
 * and the popular carousel string as its title.
 */
package com.selravik.kompis.promotion;

import com.selravik.vision.R;

public class PopularListFragment extends ProductsListFragment {

    /**
     * Set the products manager.
     */
    @Override
    public void setProductsManager() {
        mProductsManager= PopularProductsManager.getInstance();
    }

    @Override
    int getTitleResource() {
        return R.string.welcome_carousel_popular;
    }
}
