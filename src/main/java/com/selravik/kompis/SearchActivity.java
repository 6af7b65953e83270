/*
 * Hosts a search flow in a single content container, opening on a suggestion screen or straight on
 * results depending on the "searchText" extra. Fragments drive navigation through the
 * SearchNavigation and WelcomeScreenActions callbacks: searches, products and categories replace
 * the container and go on the back stack, store picking starts another activity, and the shopping
 * list and cart choices are returned to the caller as a result. The "enum_for_analytics" extra,
 * held in clickFrom, tags later searches and selects the source passed to product details. Many of
 * the callbacks do nothing on this screen.
 */
package com.selravik.kompis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.browse.BrowseFragment;
import com.selravik.kompis.search.SearchNavigation;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.SuggestSearchFragment;
import com.selravik.product.ProductDetailsFragment;

import timber.log.Timber;

public class SearchActivity extends BaseLocaleActivity implements SearchNavigation, WelcomeScreenActions {

    /**
     * NONE unless the extra is present. It is passed on to results opened by search and decides
     * the source given to product details.
     */
    private Analytics.ANALYTICS_PUSH clickFrom = Analytics.ANALYTICS_PUSH.NONE;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        String searchText = getIntent().getStringExtra("searchText");
        if (getIntent() != null && getIntent().hasExtra("enum_for_analytics")) {
            clickFrom = (Analytics.ANALYTICS_PUSH) getIntent().getSerializableExtra("enum_for_analytics");
        }
        // An empty or missing search text opens suggestions, otherwise results open at once.
        // Neither first fragment is put on the back stack, so backing out of it finishes the
        // activity. These first results are always tagged NONE, whatever clickFrom holds.
        if (TextUtils.isEmpty(searchText)) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(com.exponea.sdk.R.id.content, new SuggestSearchFragment(), null)
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(com.exponea.sdk.R.id.content, BrowseFragment.newInstance(true, false, false, searchText, Analytics.ANALYTICS_PUSH.NONE, null))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including those from onBackPressed and the shopping callbacks, ends with a
        // fade-out and no enter animation for the next screen.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void searchProductAction(final String searchText) {
    }

    @Override
    public void productSelectedAction(final RetailItemCommunication itemCommunication, final int index, final boolean fromSearch) {
        // A null item is ignored; only the item number and type are passed on to
        // navigateToProduct.
        if (itemCommunication == null) {
            return;
        }
        navigateToProduct(itemCommunication.getItemNo(), itemCommunication.getItemType());
    }

    @Override
    public void search(final String searchTerm) {
        Timber.d("Navigate real search");
        // The phrase is stored through SearchRepository before the results screen is shown.
        SearchRepository.getInstance().saveSearchPhrase(searchTerm);
        // The results go on the back stack, but onBackPressed finishes whenever a BrowseFragment
        // is on top, so back from these results closes the activity rather than returning to
        // suggestions.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(com.exponea.sdk.R.id.content, BrowseFragment.newInstance(true, false, false, searchTerm, clickFrom, null))
                .commit();
    }

    @Override
    public void scanAction() {
    }

    @Override
    public void navigateToProduct(final String productId, final String productType) {
        Timber.d("Navigate to product.");
        // An activity opened from a notification tags product details as NOTIFICATION_CLICK; every
        // other origin is tagged SEARCH. Both go on the back stack, so back from a product returns
        // to the previous fragment.
        if (clickFrom == Analytics.ANALYTICS_PUSH.NOTIFICATION_CLICK) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(com.exponea.sdk.R.id.content, ProductDetailsFragment.newInstance(0, productId, productType, ApiHelper.From.NOTIFICATION_CLICK))
                    .commit();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(com.exponea.sdk.R.id.content, ProductDetailsFragment.newInstance(0, productId, productType, ApiHelper.From.SEARCH))
                    .commit();
        }

    }

    @Override
    public void navigateToCategory(final String categoryId, final boolean isSeasonal) {
        Timber.d("Navigate to category.");
        // Category mode of the browse screen: the search flag is false, the search text is null,
        // and the category id selects the content.
        getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(com.exponea.sdk.R.id.content, BrowseFragment.newInstance(false, false, isSeasonal, null, Analytics.ANALYTICS_PUSH.NONE, categoryId))
                .commit();
    }

    @Override
    public void navigateToStore(final String storeId) {
        Timber.d("Navigate to store picker.");
        // The store picker is a separate activity started from the application context, so this
        // activity stays underneath it.
        startActivity(ApiHelper.StorePickerActivityApi.getStorePickerActivityIntent(getApplicationContext(), storeId));
    }

    @Override
    public void visualSearch() {
    }

    @Override
    public void showCampaignDetail(final Campaign campaign) {
    }

    @Override
    public void showOfferList() {
    }

    @Override
    public void showCampaignList() {
    }

    @Override
    public void showProductDetail(final RetailItemCommunication itemCommunication) {
    }

    @Override
    public void showProductCategory(final String categoryId, final boolean isSeasonal) {
    }

    @Override
    public void showBrowseProducts() {
    }

    @Override
    public void showProfileScreen() {
    }

    @Override
    public void showPopularProductsList() {
    }

    @Override
    public void showNewProductsList() {
    }

    @Override
    public void showShoppingList() {
        Timber.d("Go to shopping list");
        // Hands the choice back to whoever started this activity: RESULT_OK with "type" set to
        // "shopping_list", then finish; the caller decides where to go.
        final Intent intent = new Intent();
        intent.putExtra("type", "shopping_list");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showShoppingCart() {
        Timber.d("Go to shopping cart");
        // Same as the shopping list, but with "type" set to "shopping_cart".
        final Intent intent = new Intent();
        intent.putExtra("type", "shopping_cart");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Order matters: the BrowseFragment check comes before the back-stack check. Example:
        // results, then a product opened on top, gives one stack entry; back pops the product, and
        // the next back finds a BrowseFragment on top and finishes.
        FragmentManager fragmentManager = getSupportFragmentManager();
        //A browse fragment on top closes the screen instead of popping the back stack
        if (fragmentManager.findFragmentById(com.exponea.sdk.R.id.content) instanceof BrowseFragment) {
            finish();
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void navigateToProductFromNotificationClick(String productId, String productType) {

    }

    @Override
    public void navigateToProductList(String categoryId, String categoryName, Analytics.ANALYTICS_PUSH actionCLick) {

    }

    @Override
    public void navigateToPLPViaDeepLinkSearch(boolean isSpecialDeepLinkSearch, String specialString, String dataSource, String specialDeepLinkTitle, Analytics.ANALYTICS_PUSH actionCLick) {

    }

    @Override
    public void navigateToPLPViaSearchLabel(String searchLabel, String groupName, String inspirationalImage, boolean isGenaPage) {

    }
}
