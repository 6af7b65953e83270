/*
 * Implements the shopping-list network operations by turning each sync request into an HTTP call
 * against the customer shopping-list endpoints, run on the calling thread. Each public operation
 * first checks that it has a user id (or items), builds a ShoppingCartBody from the items via
 * createPostData and the bag id held by ShoppingListRepository, then picks the endpoint variant
 * and credential from remote config, login settings and the current user's login state. Every call
 * that yields ShoppingBags goes through doRequest, which turns non-2xx codes into a thrown status
 * code and 204 into an empty object; the guest lookup does the same for ProductListing.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.DeveloperAnalyticsUtil;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import timber.log.Timber;

/**
 * Package-private subclass; callers reach it through the ShoppingListNetworkService type, and
 * every method blocks while the request runs, so it must not be called on the Android main thread.
 */
class ShoppingListAwsService extends ShoppingListNetworkService {

    /**
     * Protected no-argument constructor, so instances are created from this package or from
     * subclasses, and the class holds no state of its own.
     */
    protected ShoppingListAwsService() {

    }

    /**
     * Fetches product details for a guest list, without a user, bag id or credential header, and
     * returns null when there is nothing to send, an empty ProductListing on 204, or the parsed
     * body otherwise.
     */
    @Override
    protected ProductListing getGuestShoppingBagsSync(final List<ShoppingBagRequestItem> shoppingBagRequestItems)
            throws IkeaNetworkRequestThrowable, IOException {

        // createPostData can return null, and the check below treats null as nothing to sync, so
        // no request is made in that case.
        ShoppingBagRequestSection shoppingBagRequestSection = createPostData(shoppingBagRequestItems);
        Timber.d("getGuestShoppingBagsSync, shoppingList: %s", shoppingBagRequestSection);
        if (shoppingBagRequestSection == null) {
            Timber.i("The current guest shopping list is empty, no need to sync");
            return null;
        }

        // A new Retrofit proxy is created on each call from the shared Retrofit instance; the
        // interface has no state, so this only costs the proxy creation.
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);
        // User and bag id are null because this endpoint is called without any account context;
        // only the item section and bag type are sent.
        Call<ProductListing> call = networkService.getItemsInfoFromShoppingList(AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                new ShoppingCartBody(null, null, "onlineshoppinglist", shoppingBagRequestSection));

        // The URL is read before execute so it can be logged and put into the error message even
        // if the request then fails.
        HttpUrl httpUrl = call.request().url();
        Timber.d("Execute url: %s", httpUrl);

        // Synchronous execute: network failures surface as IOException to the caller, and a Call
        // object can be executed only once.
        Response<ProductListing> response = call.execute();

        // Retrofit counts 200 to 299 as successful; anything else, such as 404, is logged to
        // developer analytics and rethrown as a throwable carrying that code (here 404).
        if (!response.isSuccessful()) {
            String errorMessage = String.format("Unsuccessful request, status code: %s, url: %s", response.code(), httpUrl);
            DeveloperAnalyticsUtil.logEvent(errorMessage);
            Timber.w(errorMessage);
            throw new IkeaNetworkRequestThrowable(response.code());
        }

        // A 204 response has no body, so response.body() would be null; an empty ProductListing is
        // returned instead, so the caller can tell "no content" from "nothing was sent" (null).
        return response.code() != 204 ? response.body() : new ProductListing();
    }

    /**
     * Adds the event's items to the user's bag through a PUT, returning null without any request
     * when the user id or the item section is missing, and recording each early exit as a sync
     * failure with status 0.
     */
    @Override
    protected ShoppingBags addItemSync(final SyncEventModel syncEventModel, final User user) throws IOException, IkeaNetworkRequestThrowable {

        // The user id of the passed user is required, but the login check in the request choice
        // below reads the user held by UserService, not this parameter.
        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.e("addItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                    "Add item called without any user id");
            return null;
        }

        // Unlike update, remove and sync, this path stops when createPostData yields null, so an
        // add never sends an empty item section.
        ShoppingBagRequestSection shoppingBagRequestSection = createPostData(syncEventModel.getItems());
        if (shoppingBagRequestSection == null) {
            Timber.e("addItemSync call with no items, syncEventModel: %s", syncEventModel);
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                    "Add item called without any items");
            return null;
        }

        // The request below has four cases: isOktaEnable and logged in sends the user's access
        // token as Authorization; isOktaEnable and not logged in sends the guest session key as
        // Cookie; not enabled and logged in sends the user's session key as Cookie; otherwise the
        // guest session key. "Logged in" here means login is enabled in AppConfigManager and
        // UserService's user is logged in.
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.addItemForOkta(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(
                userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) :
                networkService.addItem(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) : (AppConfigManager.getInstance()
                .isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.addItem(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                        "onlineshoppinglist", shoppingBagRequestSection)) : networkService.addItem(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                        ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)));
        // doRequest throws on a non-2xx code and returns an empty ShoppingBags on 204.
        return doRequest(call);
    }

    /**
     * Same four-way credential choice as addItemSync, but it uses the POST items endpoint rather
     * than PUT, and it only checks the user id.
     */
    @Override
    protected ShoppingBags updateItemSync(final SyncEventModel syncEventModel, final User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.e("updateItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                    "Update item called without any user id");
            return null;
        }

        // The section is passed on whatever createPostData returns, including null, with no
        // emptiness check here.
        ShoppingBagRequestSection shoppingBagRequestSection = createPostData(syncEventModel.getItems());
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.updateItemForOkta(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(
                userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) :
                networkService.updateItem(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) : (AppConfigManager.getInstance()
                .isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.updateItem(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                        "onlineshoppinglist", shoppingBagRequestSection)) : networkService.updateItem(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                        ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)));
        // The result follows the doRequest rules: thrown status on failure, empty ShoppingBags on
        // 204.
        return doRequest(call);
    }

    /**
     * Loads the contents of a bag for the user through the shoppingbag endpoint; the request body
     * has no item section (null) and carries the bag id from ShoppingListRepository.
     */
    @Override
    protected ShoppingBags getShoppingListItems(final User user, final String bagId) throws IOException, IkeaNetworkRequestThrowable {
        Timber.d("getShoppingListItems, shoppingBagId: %s", bagId);
        // Both bagId and the user id must be non-empty; either one missing returns null with a
        // "SYNC" failure and status 0 recorded, and no request is made.
        if (TextUtils.isEmpty(bagId)) {
            Timber.e("getShoppingListItems called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "SYNC",
                    "Get shopping list items called without any bag id");
            return null;
        }

        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.e("getShoppingListItems called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "SYNC",
                    "Get shopping list items called without any user id");
            return null;
        }

        // Credential choice matches the other methods: Authorization with the access token for a
        // logged-in user when isOktaEnable is set, otherwise a Cookie with the user's or the
        // guest's session key.
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.getShoppingListItemsForOkta(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(userId,
                ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", null)) : networkService
                .getShoppingListItems(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", null)) : (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.getShoppingListItems(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance()
                .getLanguageCode(), user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                .getShoppingBagId(), "onlineshoppinglist", null)) : networkService.getShoppingListItems(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), UserService.getInstance().getGuestSessionKey(),
                new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", null)));

        // Any IOException from execute reaches the caller unchanged here, unlike getShoppingBags.
        return doRequest(call);
    }

    /**
     * Public entry that lists the user's bags through the bags endpoint; an empty user id is
     * treated as "no logged-in user" and returns null quietly, without tracking a failure.
     */
    @Override
    public ShoppingBags getShoppingBags(final User user) throws IOException, IkeaNetworkRequestThrowable {
        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.i("getShoppingBags called without any logged in user, return null");
            return null;
        }

        // Like getShoppingListItems, the body has no item section and carries the repository's
        // current bag id alongside the user id.
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.getShoppingListsOktaUser(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(userId,
                ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", null)) : networkService.getShoppingLists
                (AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), UserService
                        .getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", null)) : (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.getShoppingLists(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance()
                .getLanguageCode(), user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                .getShoppingBagId(), "onlineshoppinglist", null)) : networkService.getShoppingLists(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), UserService.getInstance().getGuestSessionKey(),
                new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", null)));

        // Only IOException is converted: a transport failure becomes a throwable with 500
        // (HttpURLConnection.HTTP_INTERNAL_ERROR), so callers see a single exception type, while a
        // non-2xx response keeps its own status code from doRequest.
        try {
            return doRequest(call);
        } catch (IOException e) {
            Timber.e(e, "Unable to get shopping bags");
            throw new IkeaNetworkRequestThrowable(HttpURLConnection.HTTP_INTERNAL_ERROR);
        }
    }

    /**
     * Deletes the event's items from the user's bag through a DELETE with a JSON body, using the
     * same credential choice and user id check as the other item operations.
     */
    @Override
    protected ShoppingBags removeItemSync(final SyncEventModel syncEventModel, final User user) throws IOException, IkeaNetworkRequestThrowable {

        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.e("removeItemSync called without any user id");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, syncEventModel.getEvent(),
                    "Remove item called without any user id");
            return null;
        }

        // No null check follows, so an empty event still produces a request whose item section is
        // whatever createPostData returned.
        ShoppingBagRequestSection shoppingBagRequestSection = createPostData(syncEventModel.getItems());
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.removeItemsOktaUser(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(
                userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) :
                networkService.removeItems(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) : (AppConfigManager.getInstance()
                .isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.removeItems(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(),
                        "onlineshoppinglist", shoppingBagRequestSection)) : networkService.removeItems(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                        ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)));
        // A 204 from the delete comes back as an empty ShoppingBags rather than null.
        return doRequest(call);
    }

    /**
     * Sends a whole item list to the sync endpoint for a user, returning null when the user id is
     * empty.
     */
    @Override
    protected ShoppingBags syncShoppingList(final User user, final List<ShoppingBagRequestItem> shoppingBagItems) throws IOException,
            IkeaNetworkRequestThrowable {

        String userId = user.getUserId();
        if (TextUtils.isEmpty(userId)) {
            Timber.e("syncShoppingList called without any user id");
            // The failure is tagged "LOGIN_SYNC" rather than an event name, because this method
            // receives a plain item list and no SyncEventModel.
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(0, "LOGIN_SYNC", "Sync shopping list called without any user id");
            return null;
        }

        // The section is built from the passed list; the bag id logged next and sent in the body
        // comes from ShoppingListRepository at call time.
        ShoppingBagRequestSection shoppingBagRequestSection = createPostData(shoppingBagItems);
        ShoppingCartNetworkService networkService = RetrofitHelper.getRetrofit().create(ShoppingCartNetworkService.class);

        // Execute request
        Timber.d("syncShoppingList, bagId: %s, postData: %s", ShoppingListRepository.getInstance().getShoppingBagId(),
                shoppingBagRequestSection);
        // Four cases as in addItemSync: access token as Authorization for a logged-in user when
        // isOktaEnable is set, the user's session key as Cookie when it is not, and the guest
        // session key otherwise.
        Call<ShoppingBags> call = (AppRemoteConfig.getInstance().isOktaEnable() ? (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) ? networkService.syncShoppingListForOkta(AppConfigManager.getInstance()
                .getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), user.getmAccessTokenKey(), new ShoppingCartBody(
                userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) :
                networkService.syncShoppingList(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance()
                                .getLanguageCode(), UserService.getInstance().getGuestSessionKey(),
                        new ShoppingCartBody(userId, ShoppingListRepository.getInstance().getShoppingBagId(), "onlineshoppinglist",
                                shoppingBagRequestSection)) : (AppConfigManager.getInstance().isLoginEnabled() &&
                UserService.getInstance().getUser().isLoggedIn()) // Logged in without Okta: user session key
                ? networkService.syncShoppingList(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance()
                .getLanguageCode(), user.getSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                .getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)) : networkService.syncShoppingList(AppConfigManager
                .getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(),
                UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId, ShoppingListRepository.getInstance()
                        .getShoppingBagId(), "onlineshoppinglist", shoppingBagRequestSection)));

        // Errors from execute or a non-2xx status propagate to the caller as thrown by doRequest.
        return doRequest(call);
    }


    /**
     * Shared executor for every ShoppingBags call: it logs the URL, runs the call synchronously,
     * throws a throwable carrying the status for any non-2xx code, and maps 204 to a new empty
     * ShoppingBags so callers get a non-null object for "no content".
     */
    private ShoppingBags doRequest(final Call<ShoppingBags> call) throws IOException, IkeaNetworkRequestThrowable {
        HttpUrl httpUrl = call.request().url();
        Timber.d("Execute url: %s", httpUrl);
        // IOException from a network or parse failure is not caught here; callers either rethrow
        // it or, as getShoppingBags does, convert it.
        Response<ShoppingBags> response = call.execute();
        // Example: a 401 response logs "Unsuccessful request, status code: 401, url: ..." to
        // Timber and developer analytics, then throws with code 401.
        if (!response.isSuccessful()) {
            String errorMessage = String.format("Unsuccessful request, status code: %s, url: %s", response.code(), httpUrl);
            DeveloperAnalyticsUtil.logEvent(errorMessage);
            Timber.w(errorMessage);
            throw new IkeaNetworkRequestThrowable(response.code());
        }

        // For any other 2xx code the parsed body is returned as is.
        ShoppingBags responseObject = response.code() != 204 ? response.body() : new ShoppingBags();
        Timber.d("Response code: %d, response: %s", response.code(), responseObject);
        return responseObject;
    }

    /**
     * Retrofit endpoint definitions; each operation has a pair that shares method and path and
     * differs only in sending the credential as a Cookie header or as an Authorization header, and
     * all send a JSON ShoppingCartBody.
     */
    private interface ShoppingCartNetworkService {

        /**
         * Add uses PUT on the items path, while update uses POST on the same path, so the HTTP
         * method alone decides which operation the server performs.
         */
        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> addItem(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String cookie,
                                   @Body ShoppingCartBody bodyData);

        /**
         * The header value is passed as given; the caller supplies the user's access token in
         * whatever form the server expects.
         */
        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> addItemForOkta(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Authorization") String
                cookie, @Body ShoppingCartBody bodyData);

        /**
         * No credential header: this endpoint is reached without any session and returns
         * ProductListing rather than ShoppingBags.
         */
        @POST("customer/v1/{cc}/{lc}/shoppinglist/products")
        @Headers("Content-Type: application/json")
        Call<ProductListing> getItemsInfoFromShoppingList(@Path("cc") String countryCode, @Path("lc") String languageCode, @Body
                ShoppingCartBody bodyData);

        /**
         * POST even though it reads data, because the lookup parameters travel in the JSON body
         * rather than the URL.
         */
        @POST("customer/v1/{cc}/{lc}/shoppingbag")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> getShoppingListItems(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String
                cookie, @Body ShoppingCartBody bodyData);

        @POST("customer/v1/{cc}/{lc}/shoppingbag")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> getShoppingListItemsForOkta(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header
                ("Authorization") String cookie, @Body ShoppingCartBody bodyData);

        /**
         * Bag listing endpoint; like the item lookup, its query travels in a POST body.
         */
        @POST("customer/v1/{cc}/{lc}/shoppinglist/bags")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> getShoppingLists(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String cookie,
                                            @Body ShoppingCartBody bodyData);

        @POST("customer/v1/{cc}/{lc}/shoppinglist/bags")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> getShoppingListsOktaUser(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Authorization")
                String cookie, @Body ShoppingCartBody bodyData);

        @Headers("Content-Type: application/json")
        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/item", hasBody = true)
        Call<ShoppingBags> removeItems(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String cookie,
                                       @Body ShoppingCartBody bodyData);

        @Headers("Content-Type: application/json")
        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/item", hasBody = true)
        Call<ShoppingBags> removeItemsOktaUser(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Authorization")
                String cookie, @Body ShoppingCartBody bodyData);

        /**
         * Sync endpoint that receives the full item list for the bag in one request.
         */
        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> syncShoppingList(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String cookie,
                                            @Body ShoppingCartBody bodyData);

        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> syncShoppingListForOkta(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Authorization")
                String cookie, @Body ShoppingCartBody bodyData);

        /**
         * Update endpoint: same path as addItem, but POST.
         */
        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> updateItem(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Cookie") String cookie,
                                      @Body ShoppingCartBody bodyData);

        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        @Headers("Content-Type: application/json")
        Call<ShoppingBags> updateItemForOkta(@Path("cc") String countryCode, @Path("lc") String languageCode, @Header("Authorization") String
                cookie, @Body ShoppingCartBody bodyData);


    }

    private static class ShoppingCartBody {
        /**
         * User id; null for the guest product lookup.
         */
        @Expose
        @SerializedName("user")
        private final String mUser;

        /**
         * Bag id, taken from ShoppingListRepository by every caller that sets it.
         */
        @Expose
        @SerializedName("bagId")
        private final String mBagId;

        /**
         * Item payload from createPostData; null for the read-only bag and item lookups.
         */
        @Expose
        @SerializedName("shoppingList")
        private final ShoppingBagRequestSection mShoppingBagSection;

        /**
         * Every call site in this class passes "onlineshoppinglist" as the bag type.
         */
        @Expose
        @SerializedName("bagType")
        private final String mBagType;

        /**
         * The argument order (bag type before the section) differs from the field order, so
         * callers must pass the type third and the section last.
         */
        private ShoppingCartBody(final String user, final String bagId, final String bagType, final ShoppingBagRequestSection shoppingBagRequestSection) {
            mUser = user;
            mBagId = bagId;
            mShoppingBagSection = shoppingBagRequestSection;
            mBagType = bagType;
        }
    }
}
