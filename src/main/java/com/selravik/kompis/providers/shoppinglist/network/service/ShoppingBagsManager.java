package com.selravik.kompis.providers.shoppinglist.network.service;

import android.os.AsyncTask;

import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRefList;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * The ShoppingBagsManager class acts as the go-between from the modules request for shopping bag,
 * whether it should be fetched from cache or via a network request.
 *
 */
public class ShoppingBagsManager extends BaseManager<ShoppingBagRef>
{
    /**
     * Returns the singleton instance of this class.
     *
     * @return the singleton instance of ShoppingBagsManager.
     */
    public static ShoppingBagsManager getInstance()
    {
        return ShoppingBagsManager.LazyHolder.INSTANCE;
    }

    /**
     * Triggers an asynchronous task used to load shopping bag data, if the user is logged in.
     */
    @Override
    protected void loadDataFromCloud()
    {
        // Loading starts only for a logged-in user. Otherwise nothing is fetched and the data list
        // is left as it is.
        if (UserService.getInstance().getUser().isLoggedIn())
        {
            // The fetch runs on a background thread. Its result reaches setData later, on the main
            // thread, in onPostExecute.
            new ShoppingBagsManager.LoadShoppingBags().execute();
        }
    }

    /**
     * Determines whether the currently loaded data is valid or should be reloaded.
     *
     * @return true if the current data list is not empty, false if the data should be
     *         reloaded.
     */
    @Override
    protected boolean isDataValid()
    {
        // An empty list counts as invalid, so a user who has no bags is treated as needing a
        // reload every time.
        return !mDataList.isEmpty();
    }

    /**
     * This method invalidates the current data held by this manager, forcing a reload should an
     * item be requested.
     */
    public void invalidateCurrentData()
    {
        // Clearing the list makes isDataValid return false.
        mDataList.clear();
    }

    /**
     * Determines whether an update to this manager's data is needed.
     *
     * @return always true, the data is always updated.
     */
    @Override
    protected boolean isDataUpdateNeeded()
    {
        return true;
    }

    /**
     * Class used to load shopping bags data.
     */
    private class LoadShoppingBags extends AsyncTask<Void, Void, List<ShoppingBagRef>>
    {
        /**
         * Loads the list of shopping bags from a network call.
         *
         * @param params unused.
         *
         * @return The list of {@link ShoppingBagRef} objects that has been fetched, or an empty
         *         list if loading failed.
         */
        @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
        @Override
        protected List<ShoppingBagRef> doInBackground(final Void... params)
        {
            ShoppingBags shoppingBags;

            try {
                shoppingBags = ShoppingListNetworkService.getInstance().getShoppingBags(UserService.getInstance().getUser());
            } catch (IOException | IkeaNetworkRequestThrowable e) {
                Timber.w(e, "Unable to load shopping bags");
                // A network failure yields an empty list rather than null, so onPostExecute can
                // call size() without a null check.
                return new ArrayList<>();
            }

            List<ShoppingBagRef> shoppingBagsRefList = new ArrayList<>();

            // A null response or a missing ref list also ends in an empty list.
            if ((shoppingBags != null) && (shoppingBags.getShoppingBagRefList() != null)) {
                ShoppingBagRefList ikeaShoppingBagRefList = shoppingBags.getShoppingBagRefList();

                if (ikeaShoppingBagRefList != null) {
                    shoppingBagsRefList.addAll(ikeaShoppingBagRefList.getShoppingBagRef());
                }
            }

            return shoppingBagsRefList;
        }

        /**
         * This method passes the result of the network call to the manager's setData.
         *
         * @param shoppingBags The result provided by {@link #doInBackground(Void...)}, a list of
         *                     {@link ShoppingBagRef} objects.
         */
        @Override
        protected void onPostExecute(final List<ShoppingBagRef> shoppingBags)
        {
            Timber.d("Available shopping bags size: %d", shoppingBags.size());

            setData(shoppingBags);
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation creates it only once even when calls run concurrently.
     */
    private static class LazyHolder
    {
        private static final ShoppingBagsManager INSTANCE = new ShoppingBagsManager();
    }
}
