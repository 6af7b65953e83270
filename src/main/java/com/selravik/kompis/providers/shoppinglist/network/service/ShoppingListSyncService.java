/*
 * Coordinates shopping list syncing by posting SyncEventModel events to a queue that subclasses
 * implement, then folding the server's results into the shopping list repositories. Offline items,
 * login-sync flags, the merge result and pending session-expired data are kept as shared state
 * between those steps. Stock availability is fetched in a single batch request and stored per
 * product. Three listener sets are notified through a main-looper Handler, so every callback runs
 * on the main thread. When a session expires, the user is logged out, a fresh guest cookie is
 * fetched, and listeners are told at once or, if the app is in the background, when it next comes
 * to the foreground.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.Foreground;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.R;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * Service for managing add, update, remove, sync, logout, login shopping list operations.
 * It is an abstract class that should be extended to have different implementations.
 *
 */
public abstract class ShoppingListSyncService implements AppConfigManager.LanguageListener {

    /**
     * Created by getInstance on first use as a ShoppingListSyncServiceRoom and then shared by all
     * callers.
     */
    private static ShoppingListSyncService sInstance;
    /**
     * The next three fields are written inside the main-thread runnable of notifySessionExpired
     * while the app is in the background. The foreground listener reads them on its next
     * onBecameForeground.
     */
    private boolean mIsPendingSessionExpiredEvent;
    private String mUserOrFamilyNbr;
    private String mSessionExpiredShoppingBagId;

    public interface ShoppingCartMergeListener {
        void onMerge(final String mergeResult);
    }

    public interface ShoppingCartSyncListener {
        void onShoppingListSyncStarted();

        void onShoppingListRefreshed(final boolean isSuccessful);
    }

    public interface SessionExpiredListener {
        void onSessionExpired(final String userOrFamilyNbr, final String shoppingBagId);
    }

    protected final ExecutorService mExecutorService = AppExecutors.highPrio();
    protected boolean mLoginSyncInProgress;
    /**
     * Items in this list are left out of the login sync post data. updateShoppingList drops each
     * one whose item number the server returned and reposts any that remain.
     */
    protected List<ShoppingBagRequestItem> mOfflineItemList = new ArrayList<>();
    protected final Queue<SyncEventModel> mSessionExpiredPendingEvents = new ArrayDeque<>();

    public enum SHOPPING_LIST_STATE {
        LOGIN_SYNC,
        NORMAL
    }

    /**
     * An empty string means there is no merge result. notifyLoginSync only notifies listeners when
     * this is non-empty.
     */
    private String mShoppingListMergeResult = "";
    protected SHOPPING_LIST_STATE mState = SHOPPING_LIST_STATE.NORMAL;

    /**
     * Every listener notification is posted through this handler, so callbacks run on the main
     * thread whatever thread raised them.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The listener sets are HashSets, so adding the same listener twice registers it only once.
     * They are iterated inside runnables posted to the main thread.
     */
    private final HashSet<ShoppingCartMergeListener> mMergeListeners = new HashSet<>();
    private final HashSet<ShoppingCartSyncListener> mSyncListeners = new HashSet<>();
    private final HashSet<SessionExpiredListener> mSessionExpiredListeners = new HashSet<>();

    public static synchronized ShoppingListSyncService getInstance() {
        if (sInstance == null) {
            // The listeners that the constructor registers are added once for this single
            // instance.
            sInstance = new ShoppingListSyncServiceRoom();
        }
        return sInstance;
    }

    protected ShoppingListSyncService() {

        // Deliver a pending session expired event once the app returns to foreground
        Foreground.Listener listener = new Foreground.Listener() {
            public void onBecameForeground() {
                Timber.d("onBecameForeground");

                // The flag is cleared before posting, so each pending event is delivered at most
                // once.
                if (mIsPendingSessionExpiredEvent) {
                    mIsPendingSessionExpiredEvent = false;
                    // The listeners are notified 100 ms after the app comes to the foreground.
                    // They receive the user and bag id that were saved when the session expired.
                    mHandler.postDelayed(() -> {
                        Timber.d("Notify session expired");
                        for (ShoppingListSyncService.SessionExpiredListener listener : mSessionExpiredListeners) {
                            listener.onSessionExpired(mUserOrFamilyNbr, mSessionExpiredShoppingBagId);
                        }
                    }, 100);
                }
            }

            public void onBecameBackground() {
                Timber.d("onBecameBackground");
            }
        };
        Foreground.getInstance().addListener(listener);

        AppConfigManager.getInstance().registerLanguageListener(this);
    }

    public void setState(final SHOPPING_LIST_STATE state) {
        Timber.d("setState: %s", state);
        mState = state;
    }

    protected List<ShoppingBagRequestItem> getPostDataForSync() {
        // removeAll relies on ShoppingBagRequestItem equality. For example, with post items [A, B,
        // C] and offline items [B], only [A, C] is sent.
        List<ShoppingBagRequestItem> shoppingBagRequestItemList = ShoppingListSyncUtil.getPostItemList();
        shoppingBagRequestItemList.removeAll(mOfflineItemList);

        return shoppingBagRequestItemList;
    }

    protected void updateStockInfo(List<ShoppingBagItem> shoppingBagItems, String storeId) {
        // A null item list or an empty store id is logged and ignored. No stock request is made in
        // that case.
        if (shoppingBagItems == null || TextUtils.isEmpty(storeId)) {
            Timber.e("Unable to update stock, shoppingBagItems: %s, storeId: %s", shoppingBagItems, storeId);
            return;
        }

        List<RetailItemCommunication> retailItemCommunications = new ArrayList<>();

        for (ShoppingBagItem shoppingBagItem : shoppingBagItems) {
            retailItemCommunications.add(shoppingBagItem.getRetailItemCommunication());
        }

        // Passing false leaves the existing low or out-of-stock flags untouched.
        updateStockAvailability(retailItemCommunications, storeId, false);
    }

    protected void updateStockAvailability(final List<RetailItemCommunication> productList, final String store, final boolean shouldResetStockErrors) {
        if (TextUtils.isEmpty(store)) {
            Timber.e("updateStockAvailability called without a store: %s", store);
            return;
        }

        // Joins the non-null item numbers with commas. For example, [A, null, B] becomes "A,B", so
        // the stock request is a single call.
        StringBuilder salesItems = new StringBuilder();
        String separator = "";

        for (RetailItemCommunication item : productList) {
            if (item == null) {
                continue;
            }
            salesItems.append(separator);
            salesItems.append(item.getItemNo());
            separator = ",";
        }

        // The response may be null or may have no entries. In that case no product's stock is
        // changed in the loop below.
        StockAvailabilityResponse stockAvailabilityResponse = ProductService.getInstance().getProductStockInfo(store, null, salesItems.toString());

        for (final RetailItemCommunication item : productList) {
            if (item == null) {
                continue;
            }

            if (stockAvailabilityResponse != null && stockAvailabilityResponse.getStockAvailability() != null && stockAvailabilityResponse.getStockAvailability().size() > 0) {

                // Each item takes the first entry whose item number matches, ignoring case. That
                // entry is wrapped alone in a new response and then persisted. Items with no
                // matching entry keep their earlier stock data.
                for (StockAvailability stkAvail : stockAvailabilityResponse.getStockAvailability()) {
                    if (item.getItemNo().equalsIgnoreCase(stkAvail.getItemRef().getItemNo())) {
                        StockAvailabilityResponse response = new StockAvailabilityResponse();
                        List<StockAvailability> stockRespList = new ArrayList<>();

                        stockRespList.add(stkAvail);
                        response.setmStockAvailability(stockRespList);
                        item.setStockAvailability(response);
                        ShoppingListProductRepository.getInstance().updateProduct(item);
                        break;
                    }
                }
            }
        }

        // When reset is requested, every flag is cleared and then recomputed from the full
        // productList, including items the response did not cover.
        if (shouldResetStockErrors) {
            ShoppingListRepository.getInstance().clearIsLowOrOutOfStock();
            for (final RetailItemCommunication item : productList) {
                ShoppingListRepository.getInstance().setIsLowOrOutOfStock(item);
            }
        }
    }

    public void updateShoppingList(final List<ShoppingBagItem> shoppingBagItems, final String shoppingBagId, final String shoppingBagName, final boolean isLoginSync) {
        // A null list changes nothing. An empty list skips the offline reconciliation but is still
        // passed on, so the cart is updated with no items.
        if (shoppingBagItems == null) {
            return;
        }

        Timber.d("updateShoppingList, bagId: %s, bagName: %s, shoppingBagItems size: %d", shoppingBagId, shoppingBagName, shoppingBagItems.size());

        //Reset isLowOrOutOfStock as synced with server
        ShoppingListRepository.getInstance().clearIsLowOrOutOfStock();

        // The current products are read before the update so that updateProductWithNotification
        // can compare new prices against the previous ones.
        final Collection<RetailItemCommunication> retailItemCommunications = ShoppingListRepository.getInstance().getProductList();
        final List<ShoppingBagItem> retItemList = new ArrayList<>();

        if (!shoppingBagItems.isEmpty()) {
            List<String> itemList = new ArrayList<>();

            for (ShoppingBagItem shoppingBagItem : shoppingBagItems) {
                // Every returned item number is recorded, even when its product is null. That
                // still counts the matching offline item as synced, but only items that have a
                // product are passed on and flagged.
                itemList.add(shoppingBagItem.getItemNo());
                RetailItemCommunication product = shoppingBagItem.getRetailItemCommunication();

                if (product == null) {
                    continue;
                }

                retItemList.add(shoppingBagItem);
                ShoppingListRepository.getInstance().setIsLowOrOutOfStock(product);
            }

            // Remove synced items
            Iterator<ShoppingBagRequestItem> iterator = mOfflineItemList.iterator();

            while (iterator.hasNext()) {
                ShoppingBagRequestItem shoppingBagRequestItem = iterator.next();

                if (itemList.contains(shoppingBagRequestItem.getItemNo())) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // the list is being walked.
                    iterator.remove();
                }
            }

            // If some offline items are still not synced with server, add them back to server
            if (!mOfflineItemList.isEmpty()) {
                // For example, with offline items [A, B] and a server reply of [A], B is reposted
                // as an "event_update" and the offline list is then emptied.
                Timber.d("Some items still not synced by server, add items back to server, bagName: %s, offline items: %d",
                        shoppingBagName, mOfflineItemList.size());
                postShoppingListSyncEvent(new SyncEventModel(mOfflineItemList, "event_update"));
                mOfflineItemList.clear();
            }
        }

        updateProductWithNotification(retItemList, retailItemCommunications, shoppingBagId, shoppingBagName, isLoginSync);
    }

    protected void updateGuestShoppingList(final Collection<RetailItemCommunication> retailItemCommunications) {
        // The updated-price flags are cleared first, even when the input is null.
        ShoppingListRepository.getInstance().clearUpdatedPriceItems();

        if (retailItemCommunications == null) {
            return;
        }

        final Collection<RetailItemCommunication> currentProductList = ShoppingListRepository.getInstance().getProductList();

        for (final RetailItemCommunication item : retailItemCommunications) {
            if (item == null) {
                continue;
            }

            // Only products already in the list get a price-change flag. Every non-null item is
            // then added to the product repository, whether or not it was there before.
            RetailItemCommunication currentItem = RetailItemCommunicationUtil.getProduct(item.getItemNo(), currentProductList);

            if (currentItem != null) {
                ShoppingListRepository.getInstance().setIsUpdatedPrice(currentItem, ShoppingListSyncUtil.isPriceUpdated(currentItem, item));
            }
            ShoppingListProductRepository.getInstance().addProduct(item);
        }
    }

    private void updateProductWithNotification(final List<ShoppingBagItem> retItemList, final Collection<RetailItemCommunication> retailItemCommunications, final String shoppingBagId, final String shoppingBagName, final boolean isLoginSync) {
        // Each current product is matched against the server items by both item number and item
        // type. A match sets its price-updated flag, and products with no match get no flag.
        ShoppingListRepository.getInstance().clearUpdatedPriceItems();

        for (final RetailItemCommunication prodVO : retailItemCommunications) {
            RetailItemCommunication currentItem = ShoppingListSyncUtil.getProduct(prodVO.getItemNo(), prodVO.getItemType(), retItemList);

            if (currentItem != null) {
                ShoppingListRepository.getInstance().setIsUpdatedPrice(prodVO, ShoppingListSyncUtil.isPriceUpdated(prodVO, currentItem));
            }
        }

        // The repository applies the server items, bag id and name, and receives isLoginSync along
        // with them.
        ShoppingListRepository.getInstance().updateCartAfterSync(retItemList, shoppingBagId, shoppingBagName, isLoginSync);
    }

    protected void notifyShoppingListUpdated(boolean isSuccessful) {
        mHandler.post(() -> {
            for (ShoppingListSyncService.ShoppingCartSyncListener listener : mSyncListeners) {
                listener.onShoppingListRefreshed(isSuccessful);
            }
        });
    }

    protected void notifySessionExpired(boolean isLoginSync) {
        Timber.d("notifySessionExpired: isLoginSync: %b", isLoginSync);
        // reset runs first, which clears the offline items, the queued events and the login-sync
        // state before the logout.
        reset();

        // The email is read before logout and is later passed to listeners as the userOrFamilyNbr
        // value. A null or empty email becomes an empty string.
        final String currentUser = UserService.getInstance().getUser().getEmail();
        final String shoppingBagId = ShoppingListRepository.getInstance().getShoppingBagId();

        // Reset Okta status
        UserService.getInstance().getUser().isOktaUserExpired = false;
        UserService.getInstance().logout(isLoginSync);

        // Re-gen guest cookie
        if (ShoppingCartManager.getInstance() != null) {
            ShoppingCartManager.getInstance().reset();
            // The guest cookie is fetched only if a ShoppingCartManager instance exists.
            ShoppingCartManager.getInstance().getGuestCookie();
        }

        mHandler.post(() -> {
            final String currentMemberNumber = TextUtils.isEmpty(currentUser) ? "" : currentUser;

            // The foreground check runs on the main thread when the runnable executes. In the
            // background, only the latest expiry is stored and delivered later by the
            // constructor's listener.
            if (Foreground.getInstance().isForeground()) {
                Timber.d("Notify session expired");
                for (ShoppingListSyncService.SessionExpiredListener listener : mSessionExpiredListeners) {
                    listener.onSessionExpired(currentMemberNumber, shoppingBagId);
                }
            } else {
                // App in background, notify when app returns to foreground
                mUserOrFamilyNbr = currentMemberNumber;
                mSessionExpiredShoppingBagId = shoppingBagId;
                mIsPendingSessionExpiredEvent = true;
            }
        });
    }

    protected void notifyShoppingListSyncStart() {
        mHandler.post(() -> {
            for (ShoppingListSyncService.ShoppingCartSyncListener listener : mSyncListeners) {
                listener.onShoppingListSyncStarted();
            }
        });
    }

    protected void notifyLoginSync(final ShoppingBags shoppingBags) {
        // The merge value is stored even when it is empty, which clears any earlier result before
        // the early return.
        mShoppingListMergeResult = shoppingBags.getMergeValue();

        if (TextUtils.isEmpty(mShoppingListMergeResult)) {
            return;
        }

        // Notify merge listeners with the merge result
        mHandler.post(() -> {
            for (ShoppingListSyncService.ShoppingCartMergeListener listener : mMergeListeners) {
                listener.onMerge(mShoppingListMergeResult);
            }
        });
    }

    /**
     * Returns the service to NORMAL with no login sync in progress, no merge result, no queued
     * events and no offline items.
     */
    public void reset() {
        Timber.d("reset shopping cart, offline items: %d", mOfflineItemList.size());
        mLoginSyncInProgress = false;
        mShoppingListMergeResult = "";
        clearEvents();
        mOfflineItemList.clear();
        setState(SHOPPING_LIST_STATE.NORMAL);
    }

    public void startLoginSyncService(boolean isAutoLogin) {
        // The post data already leaves out any items that are still in mOfflineItemList.
        List<ShoppingBagRequestItem> shoppingList = getPostDataForSync();
        Timber.d("startLoginSyncService isAutoLogin: %b, shoppingList size: %d", isAutoLogin, shoppingList.size());
        postShoppingListSyncEvent(new SyncEventModel(shoppingList, isAutoLogin ? "event_auto_login_sync" : "event_login_sync"));
    }

    public boolean isSLSyncInProcess() {
        return isShoppingListSyncInProgress() || mLoginSyncInProgress;
    }

    /**
     * Returns false, and shows a toast only when a context is given and showErrorToast is true, if
     * shopping bag sync or stock checking is turned off in the app config. Otherwise it returns
     * true, even when a sync is already running and no new event is posted.
     */
    public boolean refreshSL(final Context context, final boolean showErrorToast) {
        Timber.d("refreshSL, isLoginSyncInProcess: %b, isShoppingListSyncInProgress: %b", isLoginSyncInProcess(), isShoppingListSyncInProgress());
        if (!AppConfigManager.getInstance().isSyncShoppingBag()) {
            if (context != null && showErrorToast) {
                UiUtil2.showCustomToast(R.string.synchronize_disable_message, context);
            }
            return false;
        }

        if (!AppConfigManager.getInstance().isPerformStockCheck()) {
            if (context != null && showErrorToast) {
                UiUtil2.showCustomToast(R.string.stock_availabilty_service_disable_popup_message, context);
            }
            return false;
        }

        if (!isLoginSyncInProcess() && !isShoppingListSyncInProgress()) {
            postShoppingListSyncEvent(new SyncEventModel("event_sync"));
        }

        return true;
    }

    public void addMergeListener(final ShoppingCartMergeListener listener) {
        mMergeListeners.add(listener);
    }

    public void removeMergeListener(final ShoppingCartMergeListener listener) {
        mMergeListeners.remove(listener);
    }

    public void addSyncListener(final ShoppingCartSyncListener listener) {
        mSyncListeners.add(listener);
    }

    public void removeSyncListener(final ShoppingCartSyncListener listener) {
        mSyncListeners.remove(listener);
    }

    public void addSessionExpiredListener(final SessionExpiredListener listener) {
        mSessionExpiredListeners.add(listener);
    }

    public void removeSessionExpiredListener(final SessionExpiredListener listener) {
        mSessionExpiredListeners.remove(listener);
    }

    // Language change - need to refresh shopping list
    @Override
    public void onLanguageChanged() {
        Timber.d("Language changed refresh shopping list");
        // A null context means no toast can be shown even when a refresh is refused.
        refreshSL(null, false);
    }

    /**
     * Undoes the language registration that the constructor made. The foreground listener stays
     * registered.
     */
    public void unregisterForLanguageChanges() {
        AppConfigManager.getInstance().unregisterLanguageListener(this);
    }

    protected abstract void clearEvents();

    public abstract boolean isSyncCompleted();

    public abstract void startProcessingIfRequired();

    public abstract void postShoppingListSyncEvent(final SyncEventModel syncEventModel);

    protected abstract boolean isShoppingListSyncInProgress();

    public void clearSyncMergeResult() {
        mShoppingListMergeResult = "";
    }

    public String getShoppingListMergeResult() {
        return mShoppingListMergeResult;
    }

    public SHOPPING_LIST_STATE getState() {
        return mState;
    }

    public boolean isLoginSyncInProcess() {
        return mLoginSyncInProgress;
    }

}
