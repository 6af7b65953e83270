package com.selravik.kompis.base.activities;

import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

/**
 * Navigation callbacks that the welcome screen invokes on its host. Each method opens one
 * destination, and the implementation decides how it is shown. The ANALYTICS_PUSH arguments
 * separate a notification click from other entry points (NONE). The boolean origin flags
 * (isFromShortCut, fromNotification, isWsShortcut) are passed through unchanged, so
 * implementations can tag the resulting screen accordingly.
 */
public interface WelcomeScreenActions {

    /**
     * Summary: Navigate to the Shopping Cart details view.
     */
    void showShoppingCart();

    /**
     * Summary: Navigate to a PLP using a query string.
     */
    void searchProductAction(String query);

    /**
     * Summary: Navigate to a PLP using a category ID.
     */
    void showProductCategory(String categoryId, boolean isFromShortCut);

    /**
     * Summary: Navigate to the PIP.
     */
    void showProductDetail(RetailItemCommunication productDetail);
    /**
     * Summary: Navigate to offers view
     */
    void showOfferList();
    /**
     * Summary: Navigate to campaigns list
     */
    void showCampaignList();
    /**
     * Summary: Navigate to New Products list.
     */
    void showNewProductsList();

    /**
     * Summary: Navigate to the Shopping List view.
     */
    void showShoppingList();

    /**
     * Summary: Navigate to the Profile view.
     */
    void showProfileScreen();

    /**
     * Summary: Navigate to the Barcode scanning view.
     */
    void scanAction();

    /**
     * Navigate to the Visual search fragment
     */
    void visualSearch();

    /**
     * Summary: Navigate to the Popular products view.
     */
    void showPopularProductsList();

    /**
     * navigate to Product list for product no & category Id
     *
     * @param productNo,categoryId product Number & category Id
     */
    void navigateToProductList(String productNo, String categoryId, Analytics.ANALYTICS_PUSH analyticsPush);

    /**
     * navigate to Product list page for product
     *
     * @param productNo,categoryId product Number & category Id
     */
    void navigateToPLPViaSearchLabel(String label, String productNo, String categoryId, boolean fromNotification);

    /**
     * navigate to Product list page for product
     *
     * @param productNo,categoryId product Number& category Id
     */
    void navigateToProduct(String productNo, String categoryId);

    /**
     * navigate to Product list page for product from notification Click
     *
     * @param productNo,categoryId product Number & category Id
     */
    void navigateToProductFromNotificationClick(String productNo, String categoryId);

    /**
     * navigate to Product list from a deep link search
     */
    void navigateToPLPViaDeepLinkSearch(boolean isWsShortcut, String searchQuery, String searchTermId, final String campaignId, final Analytics.ANALYTICS_PUSH analyticsPush);

    /**
     * Navigate to the Browse Products view
     */
    void showBrowseProducts();
    /**
     * Navigate to Product information page
     * @param retailItemCommunication : RetailItemCommunication object
     */
    void productSelectedAction(RetailItemCommunication retailItemCommunication, int productPosition, boolean isPagination);
    /**
     * Navigate to campaign detail screen
     * @param campaignModel - Campaign object.
     */
    void showCampaignDetail(Campaign campaignModel);

}
