package com.selravik.kompis.promotion;

import com.selravik.vision.R;

/**
 * Home carousel of the popular products; "see all" opens their full list.
 */
public class PopularProductsPagerFragment extends PromotionProductsPagerFragment {

    @Override
    PromotionProductsManager getPromotionManager() {
        return PopularProductsManager.getInstance();
    }

    @Override
    void onSeeAllItemClicked() {
        mWelcomeScreenActions.showPopularProductsList();
    }

    @Override
    int getEmptyProductsListText() {
        return R.string.no_product_found;
    }
}
