/*
 * Keeps two pieces of state on one shared instance: the stack of browsed category ids and a
 * one-shot back-navigation mark. Each public method builds a flat array of key and value strings.
 * trackView or trackEvent turns that array into a map, adds the page or event name and passes it
 * to Analytics. addCategoryNavigation pushes onto the category stack and popCategoryNavigationInfo
 * trims it; later category views render the stack into their category_path value. The link helpers
 * use none of this state and only rewrite URLs.
 */
package com.selravik.kompis.base.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.campaign.model.Campaign;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Tracks how the app is used: page views and events go to Tealium through {@link Analytics}, which
 * adds the app state to each of them. It also adds the app's tracking id to links that leave the
 * app.
 */
public final class UsageTracker {

    /**
     * Created when the class loads, so i() needs no lock or null check.
     */
    private static final UsageTracker INSTANCE = new UsageTracker();

    /**
     * Query parameter that marks a web page opened from the app.
     */
    private static final String TRACKING_ID_KEY = "icid";
    /**
     * Joined with a link name to form the value, for example "app_android_privacy_policy".
     */
    private static final String TRACKING_ID_PREFIX = "app_android_";

    /**
     * These keys are paired with values in the arrays passed to trackView and trackEvent; a pair
     * whose value is null is left out of the sent map.
     */
    private static final String PRODUCT_ID = "product_id";
    private static final String PRODUCT_NAME = "product_name";
    private static final String PRODUCT_QUANTITY = "product_quantity";
    private static final String SHOPPING_LIST_ID = "shopping_list_id";
    private static final String STORE_ID = "store_id";
    private static final String STORE_NAME = "store_name";
    private static final String SEARCH_PHRASE = "search_phrase";
    private static final String SEARCH_RESULTS = "search_results";
    private static final String SEARCH_SOURCE = "search_source";
    private static final String CATEGORY_PATH = "category_path";
    private static final String CAMPAIGN_NAME = "campaign_name";
    private static final String SOURCE = "source";
    private static final String SCREEN = "screen";
    private static final String LINK_NAME = "link_name";
    private static final String LINK_URL = "link_url";
    private static final String ERROR = "error";
    private static final String VALUE = "value";
    private static final String ORIGIN = "origin";

    /**
     * Carousel of the home page a product was opened from.
     */
    public enum Carousel {
        NEW, POPULAR
    }

    /**
     * Screen a link left the app from.
     */
    public enum ScreenType {
        HOME, INFORMATION, LOGIN, PIP
    }

    /**
     * Ids of the categories the customer browsed into, the last one on top.
     */
    private final Deque<String> mCategoryPath = new ArrayDeque<>();

    /**
     * Set by setBackPressed and cleared by isBackPressed.
     */
    private boolean mBackPressed;

    private UsageTracker() {
    }

    public static UsageTracker i() {
        return INSTANCE;
    }

    // Back navigation

    /**
     * Marks that the customer goes back, so the screen shown next tracks its view again.
     */
    public void setBackPressed() {
        mBackPressed = true;
    }

    /**
     * @return true once after {@link #setBackPressed()}; the mark is cleared by reading it
     */
    public boolean isBackPressed() {
        // Reading clears the mark, so two calls after one setBackPressed return true and then
        // false.
        final boolean backPressed = mBackPressed;
        mBackPressed = false;
        return backPressed;
    }

    // Page views

    public void viewHomePage() {
        trackView(Analytics.Views.HOME_FRAGMENT);
    }

    public void viewInformation() {
        trackView("information");
    }

    public void viewSettings() {
        trackView("settings");
    }

    public void viewSignUp() {
        trackView("sign up");
    }

    public void viewNativeSignUp() {
        trackView("native sign up");
    }

    public void viewSL() {
        trackView("shopping list");
    }

    public void viewCampaignList() {
        trackView("campaign list");
    }

    public void viewCampaignDetails(final Campaign campaign, final boolean fromHomePage) {
        // The source is "home page" or "campaign list", depending on the flag.
        trackView("campaign", CAMPAIGN_NAME, campaign.getMainHeadline(), SOURCE, fromHomePage ? "home page" : "campaign list");
    }

    public void viewNWPStoreOfferList(final String storeNo, final String storeName) {
        trackView("store offers", STORE_ID, storeNo, STORE_NAME, storeName);
    }

    public void viewStorePage(final StoreRef store) {
        trackView("store", STORE_ID, store.getStoreNo(), STORE_NAME, store.getStoreName());
    }

    public void viewStoreMap(final StoreRef store) {
        trackView("store map", STORE_ID, store.getStoreNo(), STORE_NAME, store.getStoreName());
    }

    /**
     * @param isCategoryList true for a list of categories, false for the products of a category
     */
    public void viewCategory(final boolean isCategoryList) {
        // The path is read when the view is tracked. After pushes of "a" and then "b", it is sent
        // as "a>b".
        trackView(isCategoryList ? "category" : "product list", CATEGORY_PATH, getCategoryPath());
    }

    public void viewTopLevelCategory(final boolean isCategoryList, final boolean isSeasonal) {
        // The page name tells seasonal from top categories, and VALUE records whether a list of
        // categories or of products is shown.
        trackView(isSeasonal ? "seasonal category" : "top category", CATEGORY_PATH, getCategoryPath(),
                VALUE, isCategoryList ? "category" : "product list");
    }

    public void viewSearchResult(final String searchPhrase, final int resultCount, final String source) {
        // A count of 0 is still sent, as the string "0".
        trackView("search result", SEARCH_PHRASE, searchPhrase, SEARCH_RESULTS, String.valueOf(resultCount),
                SEARCH_SOURCE, source);
    }

    public void viewPIP(final RetailItemCommunication item, final boolean canAddToList, final StoreRef store,
            final boolean hasStoreOffer, final boolean isFamilyOffer) {
        // With no store, the store_id value is null and toMap drops that pair.
        trackView(Analytics.Views.PRODUCT_INFORMATION_PAGE, PRODUCT_ID, item.getItemNo(), PRODUCT_NAME, item.getProductName(),
                STORE_ID, store != null ? store.getStoreNo() : null, VALUE, String.valueOf(canAddToList),
                "store_offer", String.valueOf(hasStoreOffer), "family_offer", String.valueOf(isFamilyOffer));
    }

    /**
     * The product page was shown after its product information was loaded.
     */
    public void pipPageViewed(final RetailItemCommunication item, final boolean canAddToList, final StoreRef store,
            final boolean fromSearch, final boolean fromScan, final int listIndex, final boolean isOptionChanged,
            final boolean hasStoreOffer, final boolean isFamilyOffer) {
        // Search wins over scan: when both flags are true the source is "search", and when both
        // are false it is "browse".
        trackView(Analytics.Views.PRODUCT_INFORMATION_PAGE, PRODUCT_ID, item.getItemNo(), PRODUCT_NAME, item.getProductName(),
                STORE_ID, store != null ? store.getStoreNo() : null, VALUE, String.valueOf(canAddToList),
                SOURCE, fromSearch ? "search" : fromScan ? "scan" : "browse", "list_index", String.valueOf(listIndex),
                "option_changed", String.valueOf(isOptionChanged), "store_offer", String.valueOf(hasStoreOffer),
                "family_offer", String.valueOf(isFamilyOffer));
    }

    public void viewPipFromCarousel(final RetailItemCommunication item, final Carousel carousel) {
        // NEW gives "new carousel" and POPULAR gives "popular carousel".
        trackView(Analytics.Views.PRODUCT_INFORMATION_PAGE, PRODUCT_ID, item.getItemNo(), PRODUCT_NAME, item.getProductName(),
                SOURCE, carousel.name().toLowerCase(Locale.US) + " carousel");
    }

    // Categories

    public void addCategoryNavigation(final String source, final String categoryId) {
        // Pushing first makes the event's category_path include the category just entered.
        mCategoryPath.push(categoryId);
        trackEvent("category navigation", SOURCE, source, CATEGORY_PATH, getCategoryPath());
    }

    /**
     * Goes back in the category path: without an id by one category, with an id to that category.
     */
    public void popCategoryNavigationInfo(final String categoryId) {
        if (categoryId == null) {
            // poll returns null on an empty stack instead of throwing, so a pop with no path does
            // nothing.
            mCategoryPath.poll();
            return;
        }
        // Pops until the given id is on top and keeps that id. For a path a>b>c, passing "a"
        // leaves "a". An id that is not in the path empties the whole stack.
        while (!mCategoryPath.isEmpty() && !categoryId.equals(mCategoryPath.peek())) {
            mCategoryPath.pop();
        }
    }

    private String getCategoryPath() {
        final StringBuilder builder = new StringBuilder();
        // descendingIterator walks from the first pushed id to the last, so the path reads from
        // the outermost category in. The ">" goes only between ids.
        for (Iterator<String> iterator = mCategoryPath.descendingIterator(); iterator.hasNext(); ) {
            builder.append(builder.length() > 0 ? ">" : "").append(iterator.next());
        }
        return builder.toString();
    }

    // Shopping list

    public void addToSL(final boolean isShoppingList, final RetailItemCommunication item, final String shoppingListId,
            final int quantity) {
        trackEvent(isShoppingList ? "add to shopping list" : "add to cart", PRODUCT_ID, item.getItemNo(),
                PRODUCT_QUANTITY, String.valueOf(quantity), SHOPPING_LIST_ID, shoppingListId);
    }

    /**
     * The quantity of a product in the list went up from the existing quantity to the new one.
     */
    public void addToSL(final boolean isShoppingList, final int existingQuantity, final RetailItemCommunication item,
            final String shoppingListId, final int quantity) {
        // Only the increase is sent: going from 2 to 5 reports a quantity of 3.
        addToSL(isShoppingList, item, shoppingListId, quantity - existingQuantity);
    }

    public void removeFromToSL(final RetailItemCommunication item, final String shoppingListId) {
        // Uses the quantity stored on the item itself.
        removeFromToSL(item.getQuantity(), item, shoppingListId);
    }

    public void removeFromToSL(final int quantity, final RetailItemCommunication item, final String shoppingListId) {
        trackEvent("remove from shopping list", PRODUCT_ID, item.getItemNo(), PRODUCT_QUANTITY, String.valueOf(quantity),
                SHOPPING_LIST_ID, shoppingListId);
    }

    public void clearSL(final Collection<RetailItemCommunication> items, final String shoppingListId) {
        // Sends one removal event per item, then the clear event. An empty collection sends only
        // the clear event.
        for (RetailItemCommunication item : items) {
            removeFromToSL(item, shoppingListId);
        }
        trackEvent("clear shopping list", SHOPPING_LIST_ID, shoppingListId);
    }

    public void handleCollected(final RetailItemCommunication item, final String shoppingListId, final String source,
            final boolean isCollected, final int quantity) {
        trackEvent(isCollected ? "collected" : "not collected", PRODUCT_ID, item.getItemNo(),
                PRODUCT_QUANTITY, String.valueOf(quantity), SHOPPING_LIST_ID, shoppingListId, SOURCE, source);
    }

    public void switchShoppingListEvent(final String shoppingListId) {
        trackEvent("switch shopping list", SHOPPING_LIST_ID, shoppingListId);
    }

    // Product page

    public void zoomProductImage() {
        trackEvent("zoom product image");
    }

    public void alternateProductImage() {
        trackEvent("alternate product image");
    }

    public void funkyChunkExpanded() {
        trackEvent("product details expanded");
    }

    public void seeProductLocation() {
        trackEvent("see product location");
    }

    public void pipOptionChanged(final String option) {
        trackEvent("product option changed", VALUE, option);
    }

    public void linkToBuyOnlineClick(final RetailItemCommunication item, final int quantity) {
        trackEvent("buy online", PRODUCT_ID, item.getItemNo(), PRODUCT_QUANTITY, String.valueOf(quantity));
    }

    public void trackShare() {
        trackEvent("share product");
    }

    // Search and filters

    public void searchFrom(final String source) {
        trackEvent("search", SEARCH_SOURCE, source);
    }

    public void resetSortingAndFilterEvent() {
        trackEvent("reset sorting and filter");
    }

    public void trackLoadMoreEvent() {
        trackEvent("load more products");
    }

    // Account

    public void smartLockEvent(final boolean isRead, final boolean isSuccess) {
        // The two flags give four outcomes, such as "smart lock save" with "failure".
        trackEvent(isRead ? "smart lock read" : "smart lock save", VALUE, isSuccess ? "success" : "failure");
    }

    public void trackFamilyDeepLink(final Uri uri) {
        trackEvent("family deep link", LINK_URL, uri.toString());
    }

    public void forgotPassword() {
        trackEvent("forgot password");
    }

    public void languageChanged() {
        trackEvent("language changed");
    }

    public void signupInitiated(final boolean isFamily, final OriginEnum origin) {
        trackEvent(isFamily ? "family sign up initiated" : "sign up initiated", ORIGIN, origin.name());
    }

    public void nativeSignUpInitiate(final OriginEnum origin) {
        trackEvent("native sign up initiated", ORIGIN, origin.name());
    }

    public void nativeSignUpFailures(final OriginEnum origin, final String errorCode) {
        trackEvent("native sign up failed", ORIGIN, origin.name(), ERROR, errorCode);
    }

    /**
     * A request of the named service failed, so the screen shows an error.
     */
    public void formError(final String serviceName) {
        trackEvent("error", ERROR, serviceName);
    }

    // Links that leave the app

    public void trackExitApp(final String linkName, final String url, final ScreenType screen) {
        // Locale.US keeps the screen name the same on every device; PIP becomes "pip".
        trackEvent("exit app", LINK_NAME, linkName, LINK_URL, url, SCREEN, screen.name().toLowerCase(Locale.US));
    }

    public void trackExitAppForCampaign(final String url, final Campaign campaign) {
        trackEvent("exit app", LINK_NAME, campaign.getMainHeadline(), LINK_URL, url, SCREEN, "campaign");
    }

    public void trackFollowUs(final String socialNetwork) {
        trackEvent("follow us", LINK_NAME, socialNetwork);
    }

    /**
     * Each of these helpers passes a fixed link name to appendTrackingId, which sets the icid
     * value.
     */
    public String appendTrackingIdToSignUpUri(final String uri) {
        return appendTrackingId(uri, "sign_up");
    }

    public String appendTrackingIdToForgotPasswordUri(final String uri) {
        return appendTrackingId(uri, "forgot_password");
    }

    public String appendTrackingIdToResetTempPasswordRecoveryUri(final String uri) {
        return appendTrackingId(uri, "reset_temp_password");
    }

    public String appendTrackingIdToPrivacyPolicyUri(final String uri) {
        return appendTrackingId(uri, "privacy_policy");
    }

    public String appendTrackingIdToProductRecallUri(final String uri) {
        return appendTrackingId(uri, "product_recall");
    }

    public String appendTrackingIdToLinkToBuyUri(final String uri) {
        return appendTrackingId(uri, "link_to_buy");
    }

    public String appendTrackingIdToLinkToShareProductUri(final String uri) {
        return appendTrackingId(uri, "share_product");
    }

    public String appendTrackingIdToCaliforniaTitleUri(final String uri) {
        return appendTrackingId(uri, "california_title");
    }

    public String appendTrackingIdToLinkToCampaignLink(final String uri) {
        return appendTrackingId(uri, "campaign");
    }

    /**
     * "https://shop.example/page" with link "sign_up" gives
     * "https://shop.example/page?icid=app_android_sign_up". Empty links are returned as they are.
     */
    private static String appendTrackingId(final String uri, final String linkName) {
        // TextUtils.isEmpty is also true for null, so a null URI is returned as null.
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        // Uri.Builder encodes the value and keeps the query parameters that are already in the
        // URI.
        return Uri.parse(uri).buildUpon().appendQueryParameter(TRACKING_ID_KEY, TRACKING_ID_PREFIX + linkName).build()
                .toString();
    }

    // Sending

    private static void trackView(final String pageName, final String... keysAndValues) {
        final Map<String, String> parameters = toMap(keysAndValues);
        // The page name is put after the pairs, so it replaces any pair that uses the same key.
        parameters.put(Analytics.GeneralParameter.Key.PAGE_NAME, pageName);
        Analytics.tealiumTrackView(parameters);
    }

    private static void trackEvent(final String event, final String... keysAndValues) {
        final Map<String, String> parameters = toMap(keysAndValues);
        // The event name is put after the pairs and wins over any pair that uses the same key.
        parameters.put(Analytics.GeneralParameter.Key.PAGE_EVENT, event);
        Analytics.tealiumTrackEvent(parameters);
    }

    /**
     * Pairs with a null value are left out.
     */
    private static Map<String, String> toMap(final String... keysAndValues) {
        final Map<String, String> map = new HashMap<>();
        // The loop stops while a full pair remains, so a trailing key without a value is ignored.
        // Three strings give one pair.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            // Null values are skipped, so optional parameters are left out rather than sent as
            // "null".
            if (keysAndValues[i + 1] != null) {
                map.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return map;
    }
}
