/*
 * Turns cart item lists into JSON request bodies and sends them synchronously through a Retrofit
 * interface to sync, add, update or remove shopping-list items. Each operation wraps its items
 * with createPostData into a ShoppingCartBody, which carries the user id, the current bag id from
 * ShoppingCartManager and a fixed bag type. It then picks an endpoint variant and a credential
 * header. With the isOktaEnable flag on and a logged-in user, the session key goes in an
 * Authorization header. Otherwise the Cookie header carries either a logged-in user's session key
 * or the guest session key. Each request is executed by doRequest, which merges returned bags into
 * ShoppingCartManager and turns failed responses into the network request throwable.
 */
package com.selravik.kompis.providers.shoppingcart.service;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItemList;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
 * Concrete implementation that ShoppingCartNetworkService.getInstance creates; the protected
 * constructor limits creation to the package and subclasses.
 */
class ShoppingCartAwsService extends ShoppingCartNetworkService {

    /**
     * Sent as bagType in every request body.
     */
    private static final String BAG_ONLINE = "onlineshoppingcart";

    protected ShoppingCartAwsService() {
        super();
    }

    @Override
    public ShoppingBags syncShoppingCartWithServer(final String sessionKey, final String userId,
            final List<ShoppingBagRequestItem> shoppingBags) throws IOException, IkeaNetworkRequestThrowable {

        ShoppingBagRequestSection shoppingBagSection = createPostData(shoppingBags);

        // A new Retrofit proxy for the private interface is built on every call from
        // RetrofitHelper's Retrofit instance.
        ShoppingCartNetworkService service = RetrofitHelper.getRetrofit()
                .create(ShoppingCartNetworkService.class);
        Call<ShoppingBags> call;
        // Four cases collapse to three requests. With the flag on and a logged-in user, the
        // Authorization variant gets sessionKey. A logged-in user without the flag sends
        // sessionKey as a Cookie. Everyone else, meaning login disabled or not logged in, sends
        // the guest session key as a Cookie, and the passed sessionKey is ignored.
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            // isLoginEnabled is tested first, so when login is disabled the user object is not
            // consulted.
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.syncShoppingListForOkta(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.syncShoppingList(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        } else {
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.syncShoppingList(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.syncShoppingList(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        }
        // Blocks until the server answers; merging and error handling happen in doRequest.
        return doRequest(call);
    }

    @Override
    public void syncShoppingCart(final String sessionKey, final String userId) throws IOException, IkeaNetworkRequestThrowable {
        // Builds one request item per cart product and sends the quantity as a string, so quantity
        // 3 becomes "3".
        List<ShoppingBagRequestItem> shoppingBagRequestItems = new ArrayList<>();
        Collection<RetailItemCommunication> entries = ShoppingCartManager.getInstance().getProductList();
        for (RetailItemCommunication retailItemCommunication : entries) {
            shoppingBagRequestItems.add(new ShoppingBagRequestItem(retailItemCommunication.getItemNo(),
                    String.valueOf(retailItemCommunication.getQuantity()), retailItemCommunication.getItemType(),
                    retailItemCommunication.getProductTypeName()));
        }
        // The returned ShoppingBags is dropped here because doRequest has already merged it into
        // the cart.
        syncShoppingCartWithServer(sessionKey, userId, shoppingBagRequestItems);
        Timber.d("Start shopping cart sync");
    }

    @Override
    public void refreshShoppingCart(final String sessionKey, final String userId) throws IOException, IkeaNetworkRequestThrowable {
        // Sends an empty item list, so nothing local is pushed, but any bags the server returns
        // are still merged into the cart by doRequest.
        List<ShoppingBagRequestItem> shoppingBagRequestItems = new ArrayList<>();
        syncShoppingCartWithServer(sessionKey, userId, shoppingBagRequestItems);
        Timber.d("Start shopping cart sync");
    }

    @Override
    public void syncAllShoppingCart(final String sessionKey, final String userId, final List<ShoppingBagRequestItem> shoppingBagRequestItems) throws IOException, IkeaNetworkRequestThrowable {
        // Sends the caller's items as given instead of reading them from the cart.
        syncShoppingCartWithServer(sessionKey, userId, shoppingBagRequestItems);
    }

    @Override
    public ShoppingBags addItemSync(final List<ShoppingBagRequestItem> shoppingBags, final String sessionKey,
                                    final String userId) throws IOException, IkeaNetworkRequestThrowable {
        ShoppingBagRequestSection shoppingBagSection = createPostData(shoppingBags);
        Call<ShoppingBags> call;
        if (shoppingBagSection != null) {
            ShoppingCartNetworkService service = RetrofitHelper.getRetrofit()
                    .create(ShoppingCartNetworkService.class);

            if (AppRemoteConfig.getInstance().isOktaEnable()) {
                if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                    // Uses the same header choice as syncShoppingCartWithServer; adding uses PUT
                    // on the items path.
                    call = service.addItemForOkta(AppConfigManager.getInstance().getRetailCode(),
                            AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                    ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
                } else {
                    call = service.addItem(AppConfigManager.getInstance().getRetailCode(),
                            AppConfigManager.getInstance().getLanguageCode(),
                            UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                    ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
                }
            } else {
                if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                    call = service.addItem(AppConfigManager.getInstance().getRetailCode(),
                            AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                    ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
                } else {
                    call = service.addItem(AppConfigManager.getInstance().getRetailCode(),
                            AppConfigManager.getInstance().getLanguageCode(),
                            UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                    ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
                }
            }
            return doRequest(call);
        }
        return null;
    }

    @Override
    public ShoppingBags updateItemSync(final List<ShoppingBagRequestItem> shoppingBagRequestItems, final String
            sessionKey,
                                       final String userId) throws IOException, IkeaNetworkRequestThrowable {
        // Update uses POST on the same items path that add uses with PUT, so only the HTTP method
        // distinguishes the two.
        ShoppingBagRequestSection shoppingBagSection = createPostData(shoppingBagRequestItems);
        ShoppingCartNetworkService service = RetrofitHelper.getRetrofit()
                .create(ShoppingCartNetworkService.class);
        Call<ShoppingBags> call;
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.updateItemForOkta(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.updateItem(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        } else {
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.updateItem(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.updateItem(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        }
        return doRequest(call);
    }

    @Override
    public ShoppingBags removeItemSync(final List<ShoppingBagRequestItem> shoppingBags, final String sessionKey,
                                       final String userId) throws IOException, IkeaNetworkRequestThrowable {
        ShoppingBagRequestSection shoppingBagSection = createPostData(shoppingBags);
        ShoppingCartNetworkService service = RetrofitHelper.getRetrofit()
                .create(ShoppingCartNetworkService.class);
        Call<ShoppingBags> call;
        // Removal puts the items in the body of a DELETE request and uses the same header choice
        // as the other operations.
        if (AppRemoteConfig.getInstance().isOktaEnable()) {
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.removeItemsForOktaUser(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.removeItems(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        } else {
            if (AppConfigManager.getInstance().isLoginEnabled() && UserService.getInstance().getUser().isLoggedIn()) {
                call = service.removeItems(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(), sessionKey, new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            } else {
                call = service.removeItems(AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        UserService.getInstance().getGuestSessionKey(), new ShoppingCartBody(userId,
                                ShoppingCartManager.getInstance().getShoppingBagId(), BAG_ONLINE, shoppingBagSection));
            }
        }
        return doRequest(call);
    }

    /**
     * Nests the item list in a ShoppingBagRequestItemList and then in a ShoppingBagRequestSection,
     * which becomes the shoppingList field of the body; an empty list still yields a non-null
     * section.
     */
    protected ShoppingBagRequestSection createPostData(final List<ShoppingBagRequestItem> shoppingBags) {
        ShoppingBagRequestItemList shoppingBagRequestItemList = new ShoppingBagRequestItemList(shoppingBags);
        return new ShoppingBagRequestSection(shoppingBagRequestItemList);
    }

    private ShoppingBags doRequest(final Call<ShoppingBags> call) throws IOException, IkeaNetworkRequestThrowable {
        // The URL is read only for logging, before the call is executed.
        HttpUrl urlString = call.request().url();
        Timber.d("Execute url: %s", urlString);
        // Runs synchronously on the calling thread and throws IOException on transport failure, so
        // callers must not invoke these operations where blocking is not allowed.
        Response<ShoppingBags> response = call.execute();

        if (!response.isSuccessful()) {
            // A 401, 403 or 404 is treated as an expired session, so the user is logged out and
            // the cart reset before the throwable is raised. Other failure codes are only logged.
            if (404 == response.code() || 403 == response.code() || 401 == response.code()) {
                notifySessionExpired();
            } else {
                Timber.w(String.format("Unsuccessful request, status code: %s, url: %s",
                        response.code(), urlString));
            }
            // Every unsuccessful response ends here with its status code, so callers never receive
            // a body from a failed call.
            throw new IkeaNetworkRequestThrowable(response.code());
        }
        ShoppingBags shoppingBags;
        // A 204 carries no body, so an empty ShoppingBags is returned and nothing is merged. Other
        // success codes merge the parsed bags when present.
        if (response.code() != 204) {
            // body() can be null here; the method then returns null without merging.
            shoppingBags = response.body();
            if (shoppingBags != null) {
                //Update shopping bag Id and merge local list and server list
                ShoppingCartManager.getInstance().mergeListAfterSync(shoppingBags);
            }
        } else {
            shoppingBags = new ShoppingBags();
        }

        Timber.d("Response code: %d, response: %s", response.code(), shoppingBags);
        return shoppingBags;
    }

    /**
     * Retrofit endpoint definitions whose cc and lc path segments are filled with the retail and
     * language codes. Each operation has a Cookie-header variant and an Authorization-header
     * variant that share the same path and method.
     */
    private interface ShoppingCartNetworkService {

        @Headers({"Content-Type: application/json"})
        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        Call<ShoppingBags> syncShoppingList(@Path("cc") final String cc, @Path("lc") final String lc,
                                            @Header("Cookie") final String cookie,
                                            @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @POST("customer/v1/{cc}/{lc}/shoppinglist/sync")
        Call<ShoppingBags> syncShoppingListForOkta(@Path("cc") final String cc, @Path("lc") final String lc,
                                                   @Header("Authorization") final String authHeader,
                                                   @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> addItem(@Path("cc") final String cc, @Path("lc") final String lc,
                                   @Header("Cookie") final String cookie,
                                   @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @PUT("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> addItemForOkta(@Path("cc") final String cc, @Path("lc") final String lc,
                                          @Header("Authorization") final String authHeader,
                                          @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> updateItem(@Path("cc") final String cc, @Path("lc") final String lc,
                                      @Header("Cookie") final String cookie,
                                      @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @POST("customer/v1/{cc}/{lc}/shoppinglist/items")
        Call<ShoppingBags> updateItemForOkta(@Path("cc") final String cc, @Path("lc") final String lc,
                                             @Header("Authorization") final String authHeader,
                                             @Body final ShoppingCartBody shoppingCartBody);

        /**
         * hasBody = true is required because Retrofit's plain DELETE annotation does not allow a
         * request body.
         */
        @Headers({"Content-Type: application/json"})
        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/items", hasBody = true)
        Call<ShoppingBags> removeItems(@Path("cc") final String cc, @Path("lc") final String lc,
                                       @Header("Cookie") final String cookie,
                                       @Body final ShoppingCartBody shoppingCartBody);

        @Headers({"Content-Type: application/json"})
        @HTTP(method = "DELETE", path = "customer/v1/{cc}/{lc}/shoppinglist/items", hasBody = true)
        Call<ShoppingBags> removeItemsForOktaUser(@Path("cc") final String cc, @Path("lc") final String lc,
                                                  @Header("Authorization") final String authHeader,
                                                  @Body final ShoppingCartBody shoppingCartBody);

    }

    /**
     * Gson serializes this JSON payload under the names user, bagId, shoppingList and bagType.
     */
    private static class ShoppingCartBody {

        @Expose
        @SerializedName("user")
        private final String mUser;

        @Expose
        @SerializedName("bagId")
        public String mBagId;

        @Expose
        @SerializedName("shoppingList")
        private final ShoppingBagRequestSection mShoppingBagSection;

        @Expose
        @SerializedName("bagType")
        private final String mBagType;

        /**
         * The parameter order is user, bag id, bag type, section, so callers pass BAG_ONLINE third
         * and the section last.
         */
        private ShoppingCartBody(final String user, final String shoppingBagId, final String bagType
                , final ShoppingBagRequestSection shoppingBagSection) {
            mUser = user;
            mBagId = shoppingBagId;
            mShoppingBagSection = shoppingBagSection;
            mBagType = bagType;
        }
    }
}
