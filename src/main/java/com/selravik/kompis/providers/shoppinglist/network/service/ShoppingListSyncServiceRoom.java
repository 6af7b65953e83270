/*
 * Runs the shopping list sync as one worker loop over a queue kept in the repository.
 * postShoppingListSyncEvent stores an event and calls startProcessingIfRequired, whose flag lets
 * only one processEvents loop be scheduled on the executor at a time. The loop reads events
 * through getNextEvent and hands each to processEvent, which picks a network service call by event
 * name. It then deletes the event. Sync replies pass through syncLoggedInUser, syncGuest or
 * updateFromShoppingBags into the inherited update and notify methods. Callers and the worker both
 * read and write the flag.
 */
package com.selravik.kompis.providers.shoppinglist.network.service;

import android.text.TextUtils;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.network.IkeaNetworkRequestThrowable;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBag;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBags;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Sync service that queues the events in the shopping list database and sends them one at a time,
 * oldest first, on the service's executor. Events left from an earlier run are sent first. Every
 * event is removed from the queue once it has been tried: items of an add or update that could
 * not reach the server are kept as offline items, which updateShoppingList sends again after the
 * next sync.
 */
class ShoppingListSyncServiceRoom extends ShoppingListSyncService {

    /**
     * Event names as returned by SyncEventModel.getEvent. processEvent compares them with equals,
     * so any other name is only logged as unknown, and the event is still deleted.
     */
    private static final String EVENT_ADD = "event_add";
    private static final String EVENT_UPDATE = "event_update";
    private static final String EVENT_REMOVE = "event_remove";
    private static final String EVENT_SYNC = "event_sync";
    private static final String EVENT_LOGIN_SYNC = "event_login_sync";
    private static final String EVENT_AUTO_LOGIN_SYNC = "event_auto_login_sync";

    /**
     * True from the moment a loop is scheduled until that loop has drained the queue. No second
     * loop is scheduled while it is set.
     */
    private final AtomicBoolean mIsProcessing = new AtomicBoolean(false);

    ShoppingListSyncServiceRoom() {
        super();
    }

    @Override
    protected void clearEvents() {
        ShoppingListRepository.getInstance().clearSyncEvents();
    }

    /**
     * True when no event is being sent and none is waiting. This waits for the queued database
     * writes.
     */
    @Override
    public boolean isSyncCompleted() {
        return !mIsProcessing.get() && getNextEvent() == null;
    }

    @Override
    public void startProcessingIfRequired() {
        // compareAndSet makes the check and the set one step. Of two threads arriving at once,
        // only one schedules processEvents, and the other returns.
        if (mIsProcessing.compareAndSet(false, true)) {
            mExecutorService.execute(this::processEvents);
        }
    }

    @Override
    public void postShoppingListSyncEvent(final SyncEventModel syncEventModel) {
        Timber.d("postShoppingListSyncEvent: %s", syncEventModel);
        // The event is stored before processing is started, so a newly scheduled loop finds it. If
        // a loop is already running, this call schedules nothing, and that loop or the recheck at
        // its end reads the event.
        ShoppingListRepository.getInstance().addSyncEvent(new ShoppingListEventEntity(syncEventModel));
        startProcessingIfRequired();
    }

    @Override
    protected boolean isShoppingListSyncInProgress() {
        return mIsProcessing.get();
    }

    private void processEvents() {
        try {
            ShoppingListEventEntity event = getNextEvent();
            while (event != null) {
                if (event.getSyncEventModel() != null) {
                    processEvent(event.getSyncEventModel());
                }
                // The event is deleted whether or not sending worked, and also when it has no
                // model. Failed add and update items live on in mOfflineItemList instead.
                ShoppingListRepository.getInstance().deleteEvent(event);
                event = getNextEvent();
            }
        } finally {
            // Cleared in finally so that a runtime failure inside the loop cannot leave the flag
            // set, which would block every later startProcessingIfRequired call.
            mIsProcessing.set(false);
        }
        // An event added after the last look but before the flag was cleared is picked up here.
        if (getNextEvent() != null) {
            startProcessingIfRequired();
        }
    }

    private ShoppingListEventEntity getNextEvent() {
        try {
            // Blocks the worker until the repository's future completes. A read failure is logged
            // and reported as no event, which ends the loop and makes isSyncCompleted report true.
            return ShoppingListRepository.getInstance().getShoppingListEventToProcess().get();
        } catch (ExecutionException e) {
            Timber.e(e, "Unable to read the next sync event");
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt status that get() cleared, so the thread still sees it.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private void processEvent(final SyncEventModel event) {
        final String eventName = event.getEvent();
        // Example: event_auto_login_sync sets both flags, event_sync sets only isSync, and
        // event_add sets neither.
        final boolean isLoginSync = EVENT_LOGIN_SYNC.equals(eventName) || EVENT_AUTO_LOGIN_SYNC.equals(eventName);
        final boolean isSync = isLoginSync || EVENT_SYNC.equals(eventName);
        final User user = UserService.getInstance().getUser();
        final ShoppingListNetworkService networkService = ShoppingListNetworkService.getInstance();
        Timber.d("processEvent: %s", event);

        if (isSync) {
            // Start is notified before the request. Each sync path below then ends in
            // notifyShoppingListUpdated, both on success and on a caught failure.
            notifyShoppingListSyncStart();
        }
        if (isLoginSync) {
            // Login-sync state is set before the request and reset in the finally below, so it
            // does not outlive this event even when the request throws.
            mLoginSyncInProgress = true;
            setState(SHOPPING_LIST_STATE.LOGIN_SYNC);
        }

        try {
            if (EVENT_ADD.equals(eventName)) {
                networkService.addItemSync(event, user);
            } else if (EVENT_UPDATE.equals(eventName)) {
                networkService.updateItemSync(event, user);
            } else if (EVENT_REMOVE.equals(eventName)) {
                networkService.removeItemSync(event, user);
            } else if (isLoginSync) {
                // Sends the event's own items. A null reply skips the local update but still
                // reports a failed update.
                final ShoppingBags shoppingBags = networkService.syncShoppingList(user, event.getItems());
                if (shoppingBags != null) {
                    notifyLoginSync(shoppingBags);
                    updateFromShoppingBags(shoppingBags, true);
                }
                notifyShoppingListUpdated(shoppingBags != null);
            } else if (EVENT_SYNC.equals(eventName)) {
                // Logged-in users read their bag from the server. Guests post the local list and
                // get product data back.
                notifyShoppingListUpdated(user.isLoggedIn() ? syncLoggedInUser(networkService, user) : syncGuest(networkService));
            } else {
                Timber.e("Unknown sync event: %s", eventName);
            }
        } catch (IkeaNetworkRequestThrowable e) {
            final int responseCode = e.getResponseCode();
            Timber.w(e, "Sync event failed, event: %s, code: %d", eventName, responseCode);
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(responseCode, eventName);
            // For a logged-in user, 401, 403 and 404 count as an expired session. A guest, or any
            // other code such as 500, is only logged and tracked.
            if (user.isLoggedIn() && (responseCode == 401 || responseCode == 403 || responseCode == 404)) {
                notifySessionExpired(isLoginSync);
            }
            if (isSync) {
                notifyShoppingListUpdated(false);
            }
        } catch (IOException e) {
            Timber.w(e, "Sync event not sent, event: %s", eventName);
            if (EVENT_ADD.equals(eventName) || EVENT_UPDATE.equals(eventName)) {
                // Only add and update keep their items offline. A remove or sync that fails is
                // dropped together with its event.
                mOfflineItemList.addAll(event.getItems());
            }
            if (isSync) {
                notifyShoppingListUpdated(false);
            }
        } finally {
            if (isLoginSync) {
                mLoginSyncInProgress = false;
                setState(SHOPPING_LIST_STATE.NORMAL);
            }
        }
    }

    /**
     * Reads the selected bag from the server; without a selected bag the first bag is selected.
     */
    private boolean syncLoggedInUser(final ShoppingListNetworkService networkService, final User user)
            throws IOException, IkeaNetworkRequestThrowable {
        final ShoppingListRepository repository = ShoppingListRepository.getInstance();
        // The id is read again after the save below, so the item request uses the bag just chosen.
        // When no bag has items, the id stays empty and is sent as it is.
        if (TextUtils.isEmpty(repository.getShoppingBagId())) {
            final ShoppingBags bags = networkService.getShoppingBags(user);
            final ShoppingBag bag = bags == null ? null : bags.getFirstShoppingListWithItems();
            if (bag != null) {
                repository.saveSelectedShoppingBagData(bag.getBagId(), bag.getBagName());
            }
        }
        final ShoppingBags shoppingBags = networkService.getShoppingListItems(user, repository.getShoppingBagId());
        // A null reply is reported as a failed sync and leaves the local list untouched.
        if (shoppingBags == null) {
            return false;
        }
        updateFromShoppingBags(shoppingBags, false);
        return true;
    }

    /**
     * A guest list is kept on the device only; the server gives the current product data.
     */
    private boolean syncGuest(final ShoppingListNetworkService networkService) throws IOException, IkeaNetworkRequestThrowable {
        // The reply holds current product data, not a bag, so it feeds the guest list and stock
        // directly.
        final ProductListing productListing = networkService.getGuestShoppingBagsSync(ShoppingListSyncUtil.getPostItemList());
        if (productListing == null) {
            return false;
        }
        final List<RetailItemCommunication> products = productListing.getRetailItemComm();
        updateGuestShoppingList(products);
        updateStockAvailability(products, getFavoriteStoreNo(), true);
        return true;
    }

    /**
     * Replaces the local list with the selected bag of the reply, or with its first bag when the
     * selected one is not in it. A reply without such a bag leaves the list as it is.
     */
    private void updateFromShoppingBags(final ShoppingBags shoppingBags, final boolean isLoginSync) {
        final ShoppingListRepository repository = ShoppingListRepository.getInstance();
        String bagId = repository.getShoppingBagId();
        String bagName = repository.getShoppingBagName();
        // Example: the stored id is A and the reply holds only bag B, which has items. The items
        // for A are null, so B's id, name and items are used instead.
        List<ShoppingBagItem> items = shoppingBags.getShoppingBagItemList(bagId);
        if (items == null) {
            final ShoppingBag bag = shoppingBags.getFirstShoppingListWithItems();
            if (bag != null) {
                bagId = bag.getBagId();
                bagName = bag.getBagName();
                items = shoppingBags.getShoppingBagItemList(bagId);
            }
        }
        // Still null when the reply has no bag with items. The local list and stock then stay as
        // they were.
        if (items == null) {
            Timber.w("No shopping bag in reply, bagId: %s", bagId);
            return;
        }
        updateShoppingList(items, bagId, bagName, isLoginSync);
        updateStockInfo(items, getFavoriteStoreNo());
    }

    /**
     * Null when no favourite store is set. Both callers pass it on unchecked.
     */
    private static String getFavoriteStoreNo() {
        final StoreRef favoriteStore = AppConfigManager.getInstance().getFavStore();
        return favoriteStore == null ? null : favoriteStore.getStoreNo();
    }
}
