/*
 * Declares the server calls for shopping bags as abstract methods and lets one shared concrete
 * subclass carry them out. getInstance creates that subclass once, on first use, and returns the
 * same object afterwards. Most calls take the current user and return ShoppingBags. Any call can
 * fail with an IOException or a network request throwable. createPostData nests a list of request
 * items inside an item list and then a section, which gives the request body shape that subclasses
 * can send.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItemList;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestSection;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;

/**
 * Server call service for shopping list operations.
 *
 */
public abstract class ShoppingListNetworkService {

    /**
     * Created on the first call to getInstance and only read or written inside that synchronized
     * method.
     */
    private static ShoppingListNetworkService sInstance;

    protected abstract ShoppingBags addItemSync(SyncEventModel event, final User currentUser) throws IOException, IkeaNetworkRequestThrowable;

    protected abstract ShoppingBags removeItemSync(SyncEventModel event, final User currentUser) throws IOException, IkeaNetworkRequestThrowable;

    protected abstract ShoppingBags updateItemSync(SyncEventModel event, final User currentUser) throws IOException, IkeaNetworkRequestThrowable;

    public abstract ShoppingBags getShoppingBags(final User currentUser) throws IOException, IkeaNetworkRequestThrowable;

    protected abstract ShoppingBags getShoppingListItems(final User currentUser, String cartType) throws IOException, IkeaNetworkRequestThrowable;

    protected abstract ShoppingBags syncShoppingList(final User currentUser, final List<ShoppingBagRequestItem> shoppingBagRequestItems) throws IOException, IkeaNetworkRequestThrowable;

    /**
     * Unlike the other calls, this one takes no user and returns a ProductListing rather than
     * ShoppingBags.
     */
    protected abstract ProductListing getGuestShoppingBagsSync(final List<ShoppingBagRequestItem> retailItemCommunications) throws IOException, IkeaNetworkRequestThrowable;

    /**
     * The synchronized keyword stops two threads from both seeing null and each building an
     * instance, so every caller shares one object.
     */
    public static synchronized ShoppingListNetworkService getInstance() {
        if (sInstance == null) {
            sInstance = new ShoppingListAwsService();
        }
        return sInstance;
    }

    /**
     * Create the post data items that will be sent in REST body
     *
     * @param productList List of products to add the post data items.
     *
     * @return post data object
     */

    protected ShoppingBagRequestSection createPostData(final List<ShoppingBagRequestItem> productList) {
        // The items are wrapped twice, first in a ShoppingBagRequestItemList and then in a
        // ShoppingBagRequestSection. The caller's list is passed in, not copied here.
        ShoppingBagRequestItemList shoppingBagRequestItemList = new ShoppingBagRequestItemList(productList);
        return new ShoppingBagRequestSection(shoppingBagRequestItemList);
    }

}
