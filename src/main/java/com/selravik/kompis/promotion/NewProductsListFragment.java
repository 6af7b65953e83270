/*
 * Supplies ProductsListFragment with the NewProductsManager singleton as its products manager and
 * the new-products carousel string as its title.
 */
package com.selravik.kompis.promotion;

import com.selravik.vision.R;

public class NewProductsListFragment extends ProductsListFragment {

    /**
     * Set the products manager.
     */
    @Override
    public void setProductsManager() {
        mProductsManager= NewProductsManager.getInstance();
    }

    @Override
    int getTitleResource() {
        return R.string.welcome_carousel_new_products;
    }
}
