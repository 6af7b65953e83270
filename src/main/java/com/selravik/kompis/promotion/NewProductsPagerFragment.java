package com.selravik.kompis.promotion;

import com.selravik.vision.R;

/**
 * Home carousel of the new products; "see all" opens their full list.
 */
public class NewProductsPagerFragment extends PromotionProductsPagerFragment {

    @Override
    PromotionProductsManager getPromotionManager() {
        return NewProductsManager.getInstance();
    }

    @Override
    void onSeeAllItemClicked() {
        mWelcomeScreenActions.showNewProductsList();
    }

    @Override
    int getEmptyProductsListText() {
        return R.string.no_product_found;
    }
}
