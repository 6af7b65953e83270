/*
 * View model for a product row in search results: exposes the Product's title, image URL and
 * description and, on tap, logs the click to analytics and asks the SearchNavigation to open the
 * product.
 */
package com.selravik.kompis.search.viewmodel;

import com.selravik.kompis.analytics.ESalesAnalytics;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.Product;

public class SearchProductViewModel extends SearchViewModelBase {

    private Product mProduct;

    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;

    public SearchProductViewModel(final DisplayItems product, final SuggestSearchViewModel.SearchNavigation searchNavigation) {
        super(product);
        mProduct = (Product) product;
        mSearchNavigation = searchNavigation;
    }

    public String getTitle() {
        return mProduct.getTitle();
    }

    public String getImageURL() {
        return mProduct.getImageUrl();
    }

    public String getDescription() {
        return mProduct.getDescription();
    }

    /**
     * The analytics call, keyed by the product's ticket, and the navigation both run only when a
     * navigation was supplied, and analytics comes first.
     */
    public void openProduct() {
        if (mSearchNavigation != null) {
            ESalesAnalytics.searchItemClicked(mProduct.getTicket());
            mSearchNavigation.openProduct(mProduct);
        }
    }
}
