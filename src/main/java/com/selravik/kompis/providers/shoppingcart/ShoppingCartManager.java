/*
 * Keeps a single process-wide shopping cart, made of a local copy saved to disk and held in an
 * in-memory model, plus calls that change the cart on the server. init must run once before
 * getInstance; building the instance loads the saved cart, computes its receipt and registers for
 * language changes. The server calls (add, sync, remove, update, refresh, guest session) run on a
 * high-priority executor and report through a ServiceCallback on an executor thread; none of them
 * touch the local model directly. The local model changes through mergeListAfterSync, which
 * replaces it with the server's bag, through reset, and through loadCartFromDisk. add and reset
 * recompute the receipt and post the cart's summed quantity on the event bus.
 */
package com.selravik.kompis.providers.shoppingcart;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.CartAndWishlistAnalytics;
import com.selravik.kompis.base.bloomreach.ProductListBloomModel;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.providers.shoppingcart.service.ShoppingCartNetworkService;
import com.selravik.kompis.providers.shoppinglist.Receipt;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import timber.log.Timber;

/**
 * ShoppingCart Manager is managing cart on disk and interacts with the
 * shoppingCart model and also manage the cart badge count it manages the
 * analytics tracking for cart events such as add, remove etc.
 */
public final class ShoppingCartManager implements AppConfigManager.LanguageListener {

    //  Executors
    private final ExecutorService mExecutorService = AppExecutors.highPrio();

    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that first calls
     * init; init must therefore run on a thread that has a Looper, such as the main thread.
     */
    private final Handler mHandler = new Handler();
    private final EventBus mBus = BusHelper.getEventBus();

    /**
     * Set by init only after the constructor returns, so nothing reached from the constructor may
     * use it; getShoppingBagId, reset and mergeListAfterSync read the bag preferences through it.
     */
    private static Context mContext;
    private static ShoppingCartManager sInstance;

    private final ShoppingCartNetworkService mShoppingCartNetworkService;

    // Disk persisters
    private final DataPersister<RetailItemCommunication> mCartDataPersister;

    //  Models
    private volatile ShoppingCartModel mShoppingCartModel;
    /**
     * Fetched again from the context on every use; the field only keeps the last handle.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Overwritten with the current user on each getUserId or getSessionKey call.
     */
    private User user;

    /**
     * Hidden constructor.
     *
     * @param context the context to be used in order initialise the
     *                ShoppingCartManager.
     */
    private ShoppingCartManager(final Context context) {
        // The persister that loadCartFromDisk reads and saveProduct writes; it stores each cart
        // item as a RetailItemCommunication.
        mCartDataPersister = new DataPersister<>(context, "ikeahomaizicart", RetailItemCommunication.class);
        mShoppingCartNetworkService = ShoppingCartNetworkService.getInstance();
        // Runs before mContext and sInstance are assigned, so it must not call getInstance or read
        // the bag preferences; it does reach UserService through updateReceipt, so a user has to
        // be available there first.
        loadCartFromDisk();
        AppConfigManager.getInstance().registerLanguageListener(this);
    }

    /**
     * Shopping bag id stored in shared preferences.
     *
     * @return bag id from shared pref.
     */
    public String getShoppingBagId() {
        // Depends on mContext from init. Returns an empty string when no bag id is stored, which
        // addItemToBag treats as no server bag yet.
        sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("bagid", "");
    }

    /**
     * Gets the single instance of ShoppingCartManager.
     *
     * @return single instance of ShoppingCartManager
     */
    public static ShoppingCartManager getInstance() {
        // Fails fast instead of creating lazily, because creation needs a Context that only init
        // supplies.
        if (sInstance == null) {
            throw new IllegalStateException(
                    "ShoppingCartManager is not initialised, Must be initialized before using");
        } else {
            return sInstance;
        }
    }

    /**
     * Initialise the shopping cart manager instance.
     *
     * @param context the context to be used. Always uses application context.
     */
    public synchronized static void init(final Context context) {
        // Synchronized and null-checked, so repeated calls keep the first instance and later
        // contexts are ignored.
        if (sInstance == null) {
            sInstance = new ShoppingCartManager(context.getApplicationContext());
            mContext = context.getApplicationContext();
        }
    }

    /**
     * get the calculted receipt model. This contains all values that need to be
     * displayed to the user
     *
     * @return the receipt model
     */
    public Receipt getReceipt() {
        // Recomputed on each call from the current product list and the user's family card flag,
        // separately from the receipt that updateReceipt stores in the model.
        return calculateReceipt(UserService.getInstance().getUser().isFamilyCardRegistered(), getProductList());
    }

    /**
     * Load cart from the disk into memory, updating the model and
     * recalculating totals.
     **/
    private synchronized void loadCartFromDisk() {
        final List<RetailItemCommunication> products = mCartDataPersister.load();
        // A fresh model is filled completely and then assigned to the volatile field in one write,
        // so readers see either the old cart or the whole new one, never a half-loaded one.
        final ShoppingCartModel model = new ShoppingCartModel();
        for (RetailItemCommunication item : products) {
            // Null entries from the disk load are skipped.
            if (item != null) {
                model.addProductAtInit(item);
            }
        }
        mShoppingCartModel = model;
        // Must follow the assignment, since updateReceipt reads mShoppingCartModel.
        updateReceipt();
    }

    /**
     * Merges an item into the in-memory cart and persists it; reached only through add, under its
     * lock. An item number already present has the object held by the model updated in place, with
     * a fresh timestamp and a quantity raised by the incoming one.
     */
    private void saveProduct(final RetailItemCommunication retailItemCommunication) throws IOException {
        // Add to memory cache
        final RetailItemCommunication cartItem = mShoppingCartModel.getProduct(retailItemCommunication.getItemNo());
        if (cartItem != null) {
            Timber.d("product found lets update %s", retailItemCommunication.getItemNo());
            cartItem.setTimeAdded(System.currentTimeMillis());
            // An incoming quantity of 0 counts as 1, and the sum is capped: 998 plus 0 gives 999,
            // and 998 plus 5 gives 1003, which is cut to 999.
            cartItem.setQuantity(String.valueOf(
                    sumQuantity(cartItem.getQuantity(), retailItemCommunication.getQuantity() == 0 ? 1 : retailItemCommunication.getQuantity())));
            // Saves the same object the model holds, so memory and disk stay in step.
            mCartDataPersister.save(cartItem);
        } else {
            Timber.d("product not found lets save " + retailItemCommunication.getItemNo() + " list is " + retailItemCommunication);
            // Stamped before copying so the copy carries the timestamp as well.
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            // The copy gives the cart its own object, so later changes the caller makes to its
            // item do not reach the cart.
            final RetailItemCommunication retailItemCommunicationCopy = makeCopy(retailItemCommunication);
            // Only the 999 cap applies to a new item; a quantity of 0 stays 0 here, unlike in the
            // update branch.
            retailItemCommunicationCopy.setQuantity(String.valueOf(sumQuantity(retailItemCommunicationCopy.getQuantity())));
            mShoppingCartModel.addProduct(retailItemCommunicationCopy);
            mCartDataPersister.save(retailItemCommunicationCopy);
        }
        Timber.d("IKEA Retails Product :%s", retailItemCommunication.toString());
        Timber.d("IKEA Retails Product :%s", retailItemCommunication.getItemType());
    }

    private int sumQuantity(final int oldQuantity, final int newQuantity) {
        final int max = 999;
        final int sum = oldQuantity + newQuantity;
        return sum > max ? max : sum;
    }

    private int sumQuantity(final int quantity) {
        final int max = 999;
        return quantity > max ? max : quantity;
    }

    /**
     * Deep copy by serialising to JSON and parsing back into the runtime class; fields Gson does
     * not serialise, such as transient ones, come back at their defaults.
     */
    private <T> T makeCopy(final T object) {
        Gson gson = new Gson();
        String customerString = gson.toJson(object);
        return ((T) gson.fromJson(customerString, object.getClass()));
    }

    /**
     * Any failure while saving is logged and swallowed, so the receipt and badge are refreshed
     * only after a successful save, and callers get no sign of failure.
     */
    private synchronized void add(final RetailItemCommunication item) {
        try {
            saveProduct(item);
            // The receipt is recomputed after the model changes and before listeners are told
            // about the new count.
            updateReceipt();
            notifyCartChanged();
        } catch (Exception e) {
            Timber.w(e, "Exception occur during add product in cart");
        }
    }

    /**
     * Adds the product to the shopping bag on the server. Without a stored bag
     * id the cart is synced together with the product, otherwise the product
     * is added to the existing bag. On success the add to cart event is tracked.
     *
     * @param retailItemCommunication is the product that needs to be added in cart
     * @param mFromNotificationCLick  is the notif is from click
     * @param callBack                is the status of the network call
     * @param action                  is the action linked with the CTA clicked
     * @param pageType                is the product page type
     * @param btnType                 is the type of the button clicked
     * @param btnCpy                  is the copy of the button clicked
     */
    public void addItemToBag(RetailItemCommunication retailItemCommunication, boolean mFromNotificationCLick, final ServiceCallback<Boolean> callBack, String action, String pageType, String btnType, String btnCpy) {
        // Collects one analytics entry, filled inside the callback on an executor thread.
        ArrayList<Object> itemBag = new ArrayList<>();
        // All work, including the callbacks, runs off the calling thread; the caller's callback is
        // invoked from an executor thread, not the main thread.
        mExecutorService.execute(() -> {
            // With no stored bag id the item goes through the sync call that carries it; with a
            // bag id it is added to that bag directly.
            if (TextUtils.isEmpty(getShoppingBagId())) {
                syncAndAdd(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(final Boolean result, final Exception e) {
                        if (result != null && result) {
                            ProductListBloomModel productListBloomModel = new ProductListBloomModel(retailItemCommunication.getItemNo(), String.valueOf(retailItemCommunication.getQuantity()), " " + retailItemCommunication.getPrice());
                            itemBag.add(productListBloomModel);
                            pushAnalytics(retailItemCommunication, mFromNotificationCLick, action, pageType, btnType, btnCpy, itemBag);
                            // Analytics are pushed only on success and before the caller hears the
                            // result; a failure reports false with the exception.
                            callBack.callbackDone(true, e);
                        } else {
                            callBack.callbackDone(false, e);
                        }
                    }

                });
            } else {
                addProduct(retailItemCommunication, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(final Boolean result, final Exception e) {
                        if (result != null && result) {
                            itemBag.add("{product_id:" + retailItemCommunication.getItemNo() + ",  quantity:" + retailItemCommunication.getQuantity() + "}");
                            pushAnalytics(retailItemCommunication, mFromNotificationCLick, action, pageType, btnType, btnCpy, itemBag);
                            callBack.callbackDone(true, e);
                        } else {
                            callBack.callbackDone(false, e);
                        }
                    }
                });
            }
        });
    }

    private void pushAnalytics(RetailItemCommunication retailItemCommunication, boolean mFromNotificationCLick, String action, String pageType, String btnType, String btnCpy, ArrayList<Object> itemBag) {
        // Line total is quantity times unit price: 3 items at 12.5 give 37.5, sent as text
        // alongside the unit price and currency symbol.
        float prices = retailItemCommunication.getQuantity() * retailItemCommunication.getPrice();
        CartAndWishlistAnalytics.trackAddToCartOrWishlist("" + retailItemCommunication.getQuantity(), retailItemCommunication.getItemType(), retailItemCommunication.getProductName(), retailItemCommunication.getItemNo(),
                retailItemCommunication.getDesignerNameComm(), retailItemCommunication.getProductTypeName(), retailItemCommunication.getLocation(), prices + "", retailItemCommunication.getPrice() + "", AppConfigManager.getCurrencySymbol(), true, mFromNotificationCLick);
    }

    /**
     * Sends one request item built from the product's number, quantity, item type and product type
     * name to the existing bag; the local cart is not changed.
     */
    private void addProduct(final RetailItemCommunication retailItemCommunication, final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                List<ShoppingBagRequestItem> items = new ArrayList<>();
                items.add(new ShoppingBagRequestItem(retailItemCommunication.getItemNo(), String.valueOf(retailItemCommunication.getQuantity()), retailItemCommunication.getItemType(), retailItemCommunication.getProductTypeName()));
                mShoppingCartNetworkService.addItemSync(items, getSessionKey(), getUserId());
                result = true;
                // result becomes true only after the network call returns without throwing.
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * Same shape as addProduct, but uses the sync call that carries the item, which addItemToBag
     * picks when no bag id is stored.
     */
    private void syncAndAdd(final RetailItemCommunication retailItemCommunication, final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                List<ShoppingBagRequestItem> items = new ArrayList<>();
                items.add(new ShoppingBagRequestItem(retailItemCommunication.getItemNo(), String.valueOf(retailItemCommunication.getQuantity()), retailItemCommunication.getItemType(), retailItemCommunication.getProductTypeName()));
                mShoppingCartNetworkService.syncShoppingCartWithServer(getSessionKey(), getUserId(), items);
                result = true;
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * Sends the given list of request items in one sync call and reports true only if it returns
     * without throwing.
     */
    public void syncAllFromWishList(List<ShoppingBagRequestItem> items, final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                mShoppingCartNetworkService.syncAllShoppingCart(getSessionKey(), getUserId(), items);
                result = true;
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * Asks the server to sync the cart for the current session key and user id without sending
     * items.
     */
    public void syncShoppingCart(final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                mShoppingCartNetworkService.syncShoppingCart(getSessionKey(), getUserId());
                result = true;
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * The only server call here that accepts a null callback; onLanguageChanged passes null.
     */
    public void refreshShoppingCart(final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                mShoppingCartNetworkService.refreshShoppingCart(getSessionKey(), getUserId());
                result = true;
                if (serviceCallback != null) {
                    serviceCallback.callbackDone(result, exception);
                }
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                if (serviceCallback != null) {
                    serviceCallback.callbackDone(false, e);
                }
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                if (serviceCallback != null) {
                    serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
                }
            }
        });
    }

    /**
     * Reports only whether the UserService call returned; any exception is logged and reported as
     * false.
     */
    public void getGuestSession(final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                UserService.getInstance().getGuestSession();
                result = true;
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            }
        });
    }

    /**
     * Should be SYncronous Checks if is saved or not.
     *
     * @param retailItemCommunication the retail item communication
     * @return true, if is saved
     */
    boolean isSaved(final RetailItemCommunication retailItemCommunication) {
        // False while no model exists; otherwise a lookup by item number only, so quantity plays
        // no part.
        return mShoppingCartModel != null
                && mShoppingCartModel.isProductExits(retailItemCommunication.getItemNo());
    }

    /**
     * Removes the product from the cart on the server and tracks the removal.
     *
     * @param retailItemCommunication to retail product
     * @param serviceCallback         is the callback
     */

    public void removeProduct(final RetailItemCommunication retailItemCommunication, final ServiceCallback<Boolean> serviceCallback) {
        // Removal happens on the server only; this method does not change the local model.
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                List<ShoppingBagRequestItem> items = new ArrayList<>();
                items.add(new ShoppingBagRequestItem(retailItemCommunication.getItemNo(), String.valueOf(retailItemCommunication.getQuantity()), retailItemCommunication.getItemType(), retailItemCommunication.getProductTypeName()));
                JSONArray jsonArray = new JSONArray(items);
                mShoppingCartNetworkService.removeItemSync(items, getSessionKey(), getUserId());
                result = true;
                float prices = retailItemCommunication.getQuantity() * retailItemCommunication.getPrice();
                // After a successful request the stored sync-cart flag is cleared and the removal
                // is tracked with quantity times price; a throwing request skips both.
                AppPreferenceManager.getInstance().setSyncCart(false);
                CartAndWishlistAnalytics.trackRemoveFromCart("" + retailItemCommunication.getQuantity(), retailItemCommunication.getItemType(), retailItemCommunication.getProductName(),
                        retailItemCommunication.getItemNo(), retailItemCommunication.getDesignerNameComm(), retailItemCommunication.getProductTypeName(), retailItemCommunication.getLocation(), prices + "", retailItemCommunication.getPrice() + "", AppConfigManager.getCurrencySymbol());
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * Sends the item with whatever quantity it carries to the update call, so the caller sets the
     * new quantity on the item before calling.
     */
    public void updateProduct(final RetailItemCommunication retailItemCommunication, final ServiceCallback<Boolean> serviceCallback) {
        mExecutorService.execute(() -> {
            Exception exception = null;
            boolean result = false;
            try {
                List<ShoppingBagRequestItem> items = new ArrayList<>();
                items.add(new ShoppingBagRequestItem(retailItemCommunication.getItemNo(), String.valueOf(retailItemCommunication.getQuantity()), retailItemCommunication.getItemType(), retailItemCommunication.getProductTypeName()));
                final ArrayList<ShoppingBagRequestItem> newItems = new ArrayList<>();
                newItems.addAll(items);
                float price = retailItemCommunication.getQuantity();
                final float value = price * retailItemCommunication.getPrice();
                mShoppingCartNetworkService.updateItemSync(items, getSessionKey(), getUserId());
                result = true;
                serviceCallback.callbackDone(result, exception);
            } catch (Exception e) {
                Timber.w(e, "Exception occur during add product in cart");
                serviceCallback.callbackDone(false, e);
            } catch (IkeaNetworkRequestThrowable ikeaNetworkRequestThrowable) {
                serviceCallback.callbackDone(result, new Exception(ikeaNetworkRequestThrowable));
            }
        });
    }

    /**
     * Should be SYnchronous Gets the shopping cart size.
     *
     * @return Number of items in the shopping cart
     */
    public int getTotalProductInCart() {
        // Counts entries in the model, not summed quantities; 0 while no model exists.
        if (mShoppingCartModel != null) {
            return mShoppingCartModel.size();
        } else {
            return 0;
        }
    }

    /**
     * Gets the item quantity in the shopping cart
     *
     * @return Total quantity of items in the shopping cart
     */
    public int getTotalQuantityOfProductInCart() {
        int quantity = 0;
        if (mShoppingCartModel != null) {
            // Copied into a list so the loop works on a snapshot. Entries with quantities 2 and 3
            // give 5.
            final List<RetailItemCommunication> products = new ArrayList<>(getProductList());
            for (int i = 0; i < products.size(); i++) {
                quantity += products.get(i).getQuantity();
            }
        }
        return quantity;
    }

    /**
     * Gets the quantity of the given item in the shopping cart
     *
     * @return Quantity of the item in the shopping cart, 0 if it is not there
     */
    public int getItemQuantityOfProductInCart(String itemNo) {
        int quantity = 0;
        if (mShoppingCartModel != null) {
            final List<RetailItemCommunication> products = new ArrayList<>(getProductList());
            for (int i = 0; i < products.size(); i++) {
                // Item numbers match ignoring case and the first match wins; a number not in the
                // cart yields 0.
                if (products.get(i).getItemNo().equalsIgnoreCase(itemNo)) {
                    quantity = products.get(i).getQuantity();
                    break;
                }
            }
        }
        return quantity;
    }

    /**
     * Gets the product list.
     *
     * @return Collection<RetailItemCommunication> Returns list of products
     */
    public Collection<RetailItemCommunication> getProductList() {
        // No null check, unlike the counting methods; the model is assigned during construction.
        return mShoppingCartModel.getProductList();
    }

    /**
     * Fetch the shopping cart to update the UI.
     *
     * @param callback the callback
     */
    public void fetchShoppingCart(final ServiceCallback<ShoppingCartModel> callback) {
        mExecutorService.execute(() -> {
            try {
                // load shopping cart from disk
                loadCartFromDisk();
                callback.callbackDone(mShoppingCartModel, null);
            } catch (Exception e) {
                callback.callbackDone(null, e);
                Timber.e(e);
            }
        });
    }

    /**
     * Posts the new cart badge count to the event bus when the cart changes.
     * The event is posted through the handler.
     */
    private void notifyCartChanged() {
        try {
            // The count is read when the posted task runs, not when the change happened, so
            // several quick changes can each post the latest total.
            mHandler.post(() -> {
                if (mShoppingCartModel != null) {
                    final int quantity = getTotalQuantityOfProductInCart();
                    Timber.i("Cart badge count %s", quantity);
                    // The event carries the summed quantity across all cart entries, not the
                    // number of entries.
                    mBus.post(new CartChangeEvent(quantity));
                }
            });
        } catch (final Exception e) {
            Timber.e(e, "Notify shopping cart changed failed");
        }
    }

    private void updateReceipt() {
        // Stores the receipt in the model; it reads the user's family card flag, so UserService
        // must return a user.
        mShoppingCartModel.setReceipt(calculateReceipt(UserService.getInstance().getUser().isFamilyCardRegistered(), getProductList()));
    }

    /**
     * Checks if is need to show add to cart should show only if the cart item
     * have valid cart products
     *
     * @param list is the list of products to check
     * @return true, function will return true if the cart has some valid cart
     * item else it will return false
     */
    public boolean needToShowAddAllToCart(final Collection<RetailItemCommunication> list) {
        boolean canShowAddToCart = false;
        // Stops at the first valid item; an empty collection gives false.
        for (RetailItemCommunication retailItemCommunication : list) {
            if (isValidCartItem(retailItemCommunication)) {
                canShowAddToCart = true;
                break;
            }
        }
        return canShowAddToCart;
    }

    /**
     * Checks if is valid cart item.
     *
     * @param retailItemCommunication the retail item communication
     * @return true, if is valid cart item
     */
    public boolean isValidCartItem(final RetailItemCommunication retailItemCommunication) {
        // Stock status is looked up from ProductService before the checks below.
        final ProductService.STOCK_STATUS stockStatus = ProductService.getInstance()
                .getStockStatus(retailItemCommunication);
        boolean result = false;

        if (retailItemCommunication != null) {
            try {
                if (retailItemCommunication.isOnlineSellable()) {
                    // Valid only if online sellable and either the first stock availability entry
                    // reads YES in any case or the status is low or in stock. If reading that
                    // entry throws, as for an empty or missing list, the status checks are never
                    // reached and the item counts as invalid.
                    if (retailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability()
                            .equalsIgnoreCase("YES") || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK
                            || stockStatus == ProductService.STOCK_STATUS.IN_STOCK) {
                        result = true;
                    }
                }

            } catch (Exception e) {
                Timber.e(e);
            }
        }
        return result;
    }

    /**
     * This function get the formated price
     *
     * @param price is the price which we are processing to fot the format
     * @return the formated price
     */
    public String getPriceWithCurrency(final float price) {
        // Formats the number first, then places it and the currency symbol into the positive price
        // pattern.
        final String priceFormatted = PriceUtil.getFormattedPrice(price, true);
        return BasePriceUtil
                .replaceCurrencySymbolAndPrice(BasePriceUtil.getPositiveFormat(), AppConfigManager.getCurrencySymbol(),
                        priceFormatted);
    }

    /**
     * Sums every product into a fresh Receipt; an item without display price info has it computed
     * and stored on the item before its prices are read.
     */
    private Receipt calculateReceipt(final boolean isFamily, final Collection<RetailItemCommunication> products) {
        final Receipt receipt = new Receipt();

        for (RetailItemCommunication retailItemCommunication : products) {
            DisplayPriceInfo displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
            if (displayPriceInfo == null) {
                BasePriceUtil.updateDisplayPriceInfo(retailItemCommunication);
                displayPriceInfo = retailItemCommunication.getDisplayPriceInfo();
            }
            // calculateOnline is passed as true, so only online sellable items count and their
            // totals go to the online fields; quantity comes from the model, not from the item.
            addItemPriceToReceipt(isFamily, true, receipt, displayPriceInfo, retailItemCommunication,
                    displayPriceInfo.getRegPrice(), mShoppingCartModel.getQuantityOfProduct(retailItemCommunication));
        }

        return receipt;
    }

    private void addItemPriceToReceipt(final boolean isFamily, final boolean calculateOnline, final Receipt receipt,
                                       final DisplayPriceInfo productPriceInfo, final RetailItemCommunication product, final PriceGroup regularGroup, final double quantity) {

        if (calculateOnline && !product.isOnlineSellable()) {
            // only calculate online available product price
            return;
        }
        double regularPriceTotal = 0;
        double familyTotal = 0;
        // Without a regular price group both totals stay 0 but are still added.
        if (regularGroup != null) {
            if (productPriceInfo.isDisplayFamilyPrice()) {
                final PriceGroup familyGroup = productPriceInfo.getFamilyPrice();
                // Saving is regular minus family price per unit times quantity, whatever the
                // user's card status. Example: regular 100, family 80, quantity 2 gives a saving
                // of 40, and a total of 160 for a family card holder or 200 otherwise.
                familyTotal = (regularGroup.getPriceValue() - familyGroup.getPriceValue()) * quantity;
                if (isFamily) {
                    regularPriceTotal = (familyGroup.getPriceValue() * quantity);
                } else {
                    regularPriceTotal = (regularGroup.getPriceValue() * quantity);
                }
            } else {
                // When no family price is displayed the total is regular price times quantity and
                // the saving stays 0.
                regularPriceTotal = (regularGroup.getPriceValue() * quantity);
            }
        }

        if (calculateOnline) {
            receipt.addToOnlineTotal(regularPriceTotal);
            receipt.addToOnlineFamilySaving(familyTotal);
        } else {
            receipt.addToTotal(regularPriceTotal);
            receipt.addToFamilySaving(familyTotal);
        }
    }

    /**
     * Clears the in-memory model, the disk store and every bag preference including the bag id,
     * then recalculates the receipt and posts the new count; nothing happens while no model
     * exists.
     */
    public void reset() {
        if (mShoppingCartModel != null) {
            mShoppingCartModel.reset();
            mCartDataPersister.reset();
            sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            editor.apply();
            updateReceipt();
            notifyCartChanged();
        }
    }

    public synchronized void mergeListAfterSync(final ShoppingBags shoppingBags) {
        // Nothing changes when the response carries no bag reference list.
        if (shoppingBags.getShoppingBagRefList() != null) {
            // Reset first so the server's bag replaces the local cart instead of merging with it.
            // The lock keeps a load from disk from running between the reset and the adds.
            reset();
            sharedPreferences = mContext.getSharedPreferences("bagpref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the first bag reference is used, both for the stored id and for choosing which
            // items to load; an empty reference list throws.
            editor.putString("bagid", shoppingBags.getShoppingBagRefList().getShoppingBagRef().get(0).getBagId());
            editor.apply();
            for (ShoppingBagItem shoppingBagItem : shoppingBags.getShoppingBagItemList(shoppingBags.getShoppingBagRefList().getShoppingBagRef().get(0).getBagId())) {
                RetailItemCommunication item = shoppingBagItem.getRetailItemCommunication();
                // The server's quantity replaces the item's own before add; repeated item numbers
                // in the list are summed, capped at 999.
                item.setQuantity(shoppingBagItem.getItemQty());
                // add is synchronized too and re-enters the lock this thread already holds; each
                // call persists the item and posts a badge event.
                add(item);
            }
        }
    }

    /**
     * A logged-in user sends their own id; with an empty user id the guest session id is sent
     * instead.
     */
    private String getUserId() {
        user = UserService.getInstance().getUser();
        if (TextUtils.isEmpty(user.getUserId())) {
            return UserService.getInstance().getGuestSessionId();
        } else {
            return user.getUserId();
        }
    }

    private String getSessionKey() {
        user = UserService.getInstance().getUser();

        // The guest key is used only when both user id fields are empty, so a user with only the
        // second id filled sends the guest id from getUserId but their own session key.
        if (TextUtils.isEmpty(user.getUserId()) && TextUtils.isEmpty(user.mOktaUserId)) {
            return UserService.getInstance().getGuestSessionKey();
        } else {
            return user.getSessionKey();
        }
    }

    @Override
    public void onLanguageChanged() {
        Timber.d("Language changed refresh shopping cart");
        // Refreshes the server cart with no callback, which refreshShoppingCart accepts.
        refreshShoppingCart(null);
    }

    /**
     * Fetch Cookie for guest user
     *
     */
    public void getGuestCookie() {
        // Requests a guest session only for a logged-out user who has no guest session id yet; the
        // outcome is only logged.
        if (!(UserService.getInstance().getUser().isLoggedIn()) && (TextUtils.isEmpty(UserService.getInstance().getGuestSessionId()))) {
            // Goes through getInstance, which returns this same instance once init has run.
            ShoppingCartManager.getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                @Override
                protected void done(final Boolean result, final Exception e) {
                    if (result != null && result) {
                        Timber.e("Cookie guest user: %s", "Fetched cookie");
                    } else {
                        Timber.e("Cookie guest user: %s", "Unable to fetch cookie");
                    }
                }
            });
        }
    }
}
