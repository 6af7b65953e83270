/*
 * Abstract entry point for cart network operations, exposed as a lazily created singleton that
 * getInstance always builds as ShoppingCartAwsService. Subclasses report server-side session loss
 * through notifySessionExpired, which logs the user out, resets the cart and user, and then tells
 * one optional listener the email and bag id of the session that ended.
 */
package com.selravik.kompis.providers.shoppingcart.service;

import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;

public abstract class ShoppingCartNetworkService {

    private static ShoppingCartNetworkService sInstance;
    private ShoppingCartSessionExpired shoppingCartSessionExpiredListener = null;

    /**
     * Synchronized on the class, so concurrent first calls cannot create two instances; the
     * instance is then kept for the process.
     */
    public static synchronized ShoppingCartNetworkService getInstance() {
        if (sInstance == null) {
            sInstance = new ShoppingCartAwsService();
        }
        return sInstance;
    }

    public abstract ShoppingBags syncShoppingCartWithServer(String sessionKey, String userId,
                                                            List<ShoppingBagRequestItem> shoppingBags) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void syncShoppingCart(String sessionKey, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void refreshShoppingCart(String sessionKey, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract void syncAllShoppingCart(String sessionKey, String userId,
                                             List<ShoppingBagRequestItem> shoppingBagItems) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags addItemSync(List<ShoppingBagRequestItem> shoppingBagRequestItemsList, String sessionKey
            , String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags updateItemSync(List<ShoppingBagRequestItem> shoppingBagRequestItemsList, String
            sessionKey, String userId) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags removeItemSync(List<ShoppingBagRequestItem> shoppingBagRequestItemsList, String
            sessionKey, String userId) throws IOException, IkeaNetworkRequestThrowable;


    /**
     * Logs the user out, resets the shopping cart and notifies the session expired listener if one is set
     */
    protected void notifySessionExpired() {
        // The email and bag id are captured first, so the listener receives the values from before
        // logout and reset run.
        if (ShoppingCartManager.getInstance() != null) {
            String email = UserService.getInstance().getUser().getEmail();
            String shoppingBagId = ShoppingCartManager.getInstance().getShoppingBagId();
            UserService.getInstance().getUser().isOktaUserExpired = false;
            UserService.getInstance().logout(false);
            ShoppingCartManager.getInstance().reset();
            UserService.getInstance().resetUser();
            if (null != shoppingCartSessionExpiredListener) {
                shoppingCartSessionExpiredListener.onSessionExpired(email, shoppingBagId);
            }
            // Runs after the listener has been notified, so the listener sees state from before
            // the new guest cookie is fetched.
            ShoppingCartManager.getInstance().getGuestCookie();
        }
    }

    /**
     * Removes the shopping cart session expired listener.
     */
    public void removeShoppingCartSessionExpiredListener() {
        this.shoppingCartSessionExpiredListener = null;
    }

    /**
     * This method used to set listener to track if shopping cart session has expired
     *
     * @param listener to track shopping cart session expiry
     */
    public void setShoppingCartSessionExpiredListener(ShoppingCartSessionExpired listener) {
        // Null is ignored rather than stored, so a listener can only be cleared through
        // removeShoppingCartSessionExpiredListener. A non-null listener replaces any earlier one,
        // since only one is held.
        if (listener == null) {
            return;
        }
        this.shoppingCartSessionExpiredListener = listener;
    }

    /**
     * This interface has method which is used to notify when user session has expired
     */
    public interface ShoppingCartSessionExpired {
        /**
         * Runs on the thread that executed the failing request, after logout and cart reset have
         * completed.
         */
        void onSessionExpired(final String email, final String shoppingBagId);
    }
}
