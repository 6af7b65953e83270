package com.selravik.kompis.providers.shoppinglist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.CartAndWishlistAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.DataPersister;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.providers.shoppinglist.db.dao.ShoppingListItemDao;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListChildEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListEventEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.SyncEventModel;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagItem;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import timber.log.Timber;

/**
 * All operations for the shoppinglist "model" are accessed via this repository, including the
 * database connection.
 * A model refers to the properties and business logic of the list, usually for a shopping list the entities are
 * products, this is also representing the local database model.
 *
 * <p>This is a singleton.</p>
 *
 */

public class ShoppingListRepository {

    private static final String FILE_NAME_SL_LIST = "sllist";
    public static final String SPR_ITEM_TYPE = "SPR";

    public static final String SELF_SERVICE_DEPARTMENT = "Self-Service";
    public static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";

    private final ShoppingListDatabase mDatabase;
    private final Context mContext;
    private final ShoppingList mShoppingCart;

    private final MediatorLiveData<List<ItemErrorEntity>> mShoppingListErrors = new MediatorLiveData<>();
    private final MediatorLiveData<ShoppingListEventEntity> mCurrentShoppingListEvent = new MediatorLiveData<>();
    private final MediatorLiveData<List<ShoppingListItemEntity>> mShoppingListItems = new MediatorLiveData<>();

    /**
     * Each DAO group gets its own single-thread executor, so writes to one table run in the order
     * they were queued. Tasks on different executors have no ordering between them.
     */
    private final ExecutorService mExecutorShoppingListErrorsDao = Executors.newSingleThreadExecutor();
    private final ExecutorService mExecutorShoppingListSyncDao = Executors.newSingleThreadExecutor();
    private final ExecutorService mExecutorShoppingListItemsDao = Executors.newSingleThreadExecutor();

    /**
     * This is a singleton!
     */
    private static ShoppingListRepository sInstance;

    /**
     * Get the instance of the repository
     *
     * @return ShoppingListRepository instance
     */
    public static synchronized ShoppingListRepository getInstance() {
        // init() must run first; there is no lazy creation here.
        if (sInstance == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sInstance;
    }

    public static synchronized void init(Context context, boolean isInMemory) {
        Timber.d("Init, isInMemory: %b, sInstance: %s", isInMemory, sInstance);
        // This runs before the instance is built because the constructor calls
        // ShoppingListProductRepository.getInstance(). It runs on every init call, even when
        // sInstance already exists.
        ShoppingListProductRepository.init(context);

        if (sInstance == null) {
            // The application context is stored because the singleton keeps it for the life of the
            // process. Only the first call's isInMemory takes effect.
            sInstance = new ShoppingListRepository(context.getApplicationContext(), isInMemory);
        }
    }

    /**
     * Only for test
     *
     * @param repo test mock repository
     */
    public static void setTestMockRepository(ShoppingListRepository repo) {
        // This replaces the instance without going through init(), and it is not synchronized with
        // getInstance().
        sInstance = repo;
    }

    private ShoppingListRepository(Context context, boolean isInMemory) {
        mContext = context;
        mDatabase = ShoppingListDatabase.getInstance(context, isInMemory);

        // Start listening to errors from the Shopping List database
        LiveData<List<ItemErrorEntity>> shoppingListError = mDatabase.getShoppingListErrorsDao().loadShoppingListErrorsDistinct();
        // These mediators forward every emission from the database LiveData unchanged, so callers
        // can hold one stable object.
        mShoppingListErrors.addSource(shoppingListError, mShoppingListErrors::setValue);

        // Start listening to the current shopping list event stored in the database
        final LiveData<ShoppingListEventEntity> currentShoppingListEvent = mDatabase.getShoppingListSyncDao().getCurrentShoppingListEvent();
        mCurrentShoppingListEvent.addSource(currentShoppingListEvent, mCurrentShoppingListEvent::setValue);

        // Start listening to shopping list entries
        final LiveData<List<ShoppingListItemEntity>> liveDataItems = mDatabase.getShoppingListItemDao().getShoppingListItemsLiveData();
        mShoppingListItems.addSource(liveDataItems, mShoppingListItems::setValue);

        // Set up the old shopping list data cache
        mShoppingCart = new ShoppingList(context);

        // Loads data from the file (or load disk)
        DataPersister<RetailItemCommunication> persister = new DataPersister<>(context, FILE_NAME_SL_LIST,
                RetailItemCommunication.class);

        // Items saved by the old file-based list are moved into the database once. The file is
        // reset as soon as the merge is queued, before the insert task has run.
        List<RetailItemCommunication> serializedData = persister.load();
        if (!serializedData.isEmpty()) {
            shoppingListMerge(serializedData);
            persister.reset();
        }

        // Update this cache whenever the shopping list items change, once the products are loaded
        ShoppingListProductRepository.getInstance().registerProductsLoaded(() ->
                getShoppingListItems().observeForever(items -> {
                    Timber.d("Products in shopping list updated: %s", items);
                    mShoppingCart.updateItems(items);
                }));
    }

    /**
     * Get a list of the items in the shopping list that are unavailable online
     *
     * @return {@link LiveData}
     */
    public LiveData<List<ItemErrorEntity>> getShoppingListUnavailableOnline() {
        return mDatabase.getShoppingListErrorsDao().getProductsUnavailableOnline();
    }

    /**
     * Get shopping list event to be processed
     *
     * @return {@link Future}
     */
    public Future<ShoppingListEventEntity> getShoppingListEventToProcess() {
        // This runs on the sync executor, so it sees every addSyncEvent or deleteEvent queued
        // before it. Calling get() on the returned Future blocks until that point.
        final FutureTask<ShoppingListEventEntity> tempFuture = new FutureTask<>(new Callable<ShoppingListEventEntity>() {
            @Override
            public ShoppingListEventEntity call() {
                final ShoppingListEventEntity shoppingListEvent = mDatabase.getShoppingListSyncDao().getShoppingListEventToProcess();
                Timber.d("getShoppingListEventToProcess, event: %s", shoppingListEvent);
                return shoppingListEvent;
            }
        });

        mExecutorShoppingListSyncDao.execute(tempFuture);
        return tempFuture;
    }

    /**
     * Delete all shopping list errors.
     */
    public void deleteShoppingListErrors() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("deleteAll");
            mDatabase.getShoppingListErrorsDao().deleteAllErrors();
        });
    }

    /**
     * Set that item error is low or out of stock, this has add/update behaviour
     *
     * @param item The product that is low or out of stock
     */
    public void setIsLowOrOutOfStock(RetailItemCommunication item) {
        final String itemNo = item.getItemNo();
        final String itemType = item.getItemType();
        // Items without a number or type are dropped before queueing, because both form the error
        // key. The item is read again later on the executor thread, so any change made to it in
        // between is what gets stored.
        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType)) {
            Timber.e("Unable to update errors, invalid product: %s", item);
            return;
        }

        mExecutorShoppingListErrorsDao.execute(() -> {
            ItemErrorEntity itemErrorEntity = new ItemErrorEntity(itemNo, itemType);
            // One write sets both the stock flag and the online-availability flag for the key.
            itemErrorEntity.setIsOutOfStock(ProductService.isLowOrOutOfStock(item));
            itemErrorEntity.setIsUnavailableOnline(!item.isOnlineSellable());
            mDatabase.getShoppingListErrorsDao().setIsOutOfStock(itemErrorEntity);
        });
    }

    /**
     * Set that item error is updated price, this has add/update behaviour
     *
     * @param item The product that has affected by price update
     */
    public void setIsUpdatedPrice(final RetailItemCommunication item, final boolean updatedPrice) {
        final String itemNo = item.getItemNo();
        final String itemType = item.getItemType();
        if (TextUtils.isEmpty(itemNo) || TextUtils.isEmpty(itemType)) {
            Timber.e("Unable to update errors, invalid product: %s", item);
            return;
        }

        mExecutorShoppingListErrorsDao.execute(() -> {
            ItemErrorEntity itemErrorEntity = new ItemErrorEntity(itemNo, itemType);
            itemErrorEntity.setIsUpdatedPrice(updatedPrice);
            mDatabase.getShoppingListErrorsDao().setIsUpdatedPrice(itemErrorEntity);
        });
    }

    /**
     * Clears the out of stock status, this is a rather brute force method that will clear all
     * out of stock entities in the shopping list error table
     */
    public void clearIsLowOrOutOfStock() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearIsLowOrOutOfStock");
            mDatabase.getShoppingListErrorsDao().clearIsOutOfStock();
        });
    }

    /**
     * Clears the updated price status.
     */
    public void clearUpdatedPriceItems() {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearUpdatedPriceItems");
            mDatabase.getShoppingListErrorsDao().clearUpdatedPriceItems();
        });
    }

    /**
     * Delete specific errors from the list
     *
     * @param itemErrorEntities List of errors that should be delete
     */
    private void deleteShoppingListError(List<ItemErrorEntity> itemErrorEntities) {
        mExecutorShoppingListErrorsDao.execute(() -> {
            Timber.d("clearUpdatedPriceItems");
            mDatabase.getShoppingListErrorsDao().deleteErrors(itemErrorEntities);
        });
    }

    /**
     * Clear all the shopping list sync events.
     */
    public void clearSyncEvents() {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("clearSyncEvents");
            mDatabase.getShoppingListSyncDao().deleteAllEvents();
        });
    }

    /**
     * Add a shopping list sync event.
     *
     * @param shoppingListEventEntity the event that should be added.
     */
    public void addSyncEvent(ShoppingListEventEntity shoppingListEventEntity) {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("addSyncEvent, event: %s", shoppingListEventEntity);
            mDatabase.getShoppingListSyncDao().insertSyncItem(shoppingListEventEntity);
        });
    }

    /**
     * Delete an event.
     *
     * @param shoppingListEventEntity the event to delete
     */
    public void deleteEvent(ShoppingListEventEntity shoppingListEventEntity) {
        mExecutorShoppingListSyncDao.execute(() -> {
            Timber.d("deleteEvent, event: %s", shoppingListEventEntity);
            mDatabase.getShoppingListSyncDao().delete(shoppingListEventEntity);
        });
    }


    @Deprecated
    public void addShoppingListItem(final RetailItemCommunication item, int quantity,
                                    @Nullable final ServiceCallback<Void> callback,
                                    String pageTypePrm, String actionPrm, String btnTypePrm,
                                    String btnCopyPrm, Double totalPricePrm) {

        // This adds to the cached quantity instead of replacing it.
        doAddShoppingListItem(item, quantity, callback, pageTypePrm, actionPrm, btnTypePrm, btnCopyPrm, totalPricePrm);
    }

    public void addShoppingListItemNoServerSync(final RetailItemCommunication item, int quantity, String pageTypePrm, String actionPrm, String btnTypePrm, String btnCopyPrm, Double totalPricePrm) {

        // With syncWithServer false, nothing is posted to the sync service and nothing is reported
        // to UsageTracker. The database write still happens.
        doUpdateShoppingListItem(item, quantity, false, null, pageTypePrm, actionPrm, btnTypePrm, btnCopyPrm, totalPricePrm);
    }

    /**
     * Update the shopping list item, this is different from adding an item to the list, this explicit sets the
     * quantity to a value.
     *
     * @param item     item to update
     * @param quantity quantity to set
     * @param pageType type of call
     * @param action   add or remove action
     * @param btnType  type of button
     * @param btnCopy  copy in button
     * @param price    price
     */
    public void updateShoppingListItem(final RetailItemCommunication item, int quantity, String pageType,
                                       String action, String btnType, String btnCopy, Double price) {

        doUpdateShoppingListItem(item, quantity, true, null, pageType, action, btnType, btnCopy, price);
    }

    /**
     * @param item     item to update
     * @param quantity quantity to set
     * @param callback callback that should be called after an update
     * @param pageType type of call
     * @param action   add or remove action
     * @param btnType  type of button
     * @param btnCopy  copy in button
     * @param price    price
     */
    @Deprecated
    public void updateShoppingListItem(final RetailItemCommunication item, int quantity,
                                       @Nullable final ServiceCallback<Void> callback,
                                       String pageType, String action, String btnType,
                                       String btnCopy, Double price) {

        doUpdateShoppingListItem(item, quantity, true, callback, pageType, action, btnType, btnCopy, price);
    }


    private void doAddShoppingListItem(final RetailItemCommunication item, int quantity,
                                       @Nullable final ServiceCallback<Void> callback,
                                       String pageType, String action, String btnType, String btnCopy,
                                       Double price) {

        // The existing quantity comes from the in-memory cache. For example, existing 2 plus an
        // added 3 gives a stored quantity of 5. The cache only catches up after the items LiveData
        // fires, so writes still queued are not counted.
        final int existingQuantity = mShoppingCart.getItemQuantity(item.getItemNo(), item.getItemType());
        doUpdateShoppingListItem(item, quantity + existingQuantity, true, callback, pageType, action, btnType, btnCopy, price);
    }

    private void doUpdateShoppingListItem(final RetailItemCommunication item, int quantity, boolean syncWithServer,
                                          @Nullable final ServiceCallback<Void> callback,
                                          String pageType, String action, String btnType, String btnCopy, Double price) {

        final ShoppingListItemEntity shoppingListItem = ShoppingListItemEntity.convert(item, quantity);
        // When the item cannot be converted, the callback still fires with nulls, so callers
        // waiting on it are released.
        if (shoppingListItem == null) {
            if (callback != null) {
                callback.callbackDone(null, null);
            }
            return;
        }

        // A quantity of 0 or less never deletes anything. It only logs and calls back; use
        // deleteShoppingListItem to remove an item.
        if (quantity <= 0) {
            Timber.e("Trying to add/update an item in shopping list with quantity: %d", quantity);
            if (callback != null) {
                callback.callbackDone(null, null);
            }
            return;
        }

        final List<ShoppingListChildEntity> children = ShoppingListChildEntity.convert(item);

        // This is read before the write. It decides between event_update and event_add and gives
        // the delta reported to tracking.
        final int existingQuantity =
                mShoppingCart.getItemQuantity(shoppingListItem.getProductNo(), shoppingListItem.getType());
        // These two calls run on the calling thread, ahead of the queued database insert.
        setIsLowOrOutOfStock(item);
        ShoppingListProductRepository.getInstance().addProduct(item);

        if (syncWithServer) {
            UserService userService = UserService.getInstance();
            List<ShoppingListItemEntity> items = Collections.singletonList(shoppingListItem);
            // Only logged-in users are synced. The event is posted before the local insert has
            // run.
            if ((userService.getUser()).isLoggedIn()) {
                if (existingQuantity > 0) {
                    startSynchronizeWithShoppingCartService(items, "event_update");
                } else {
                    startSynchronizeWithShoppingCartService(items, "event_add");
                }
            }

            // For example, existing 2 and new 5 is reported as an add, while existing 5 and new 3
            // reports a removal of 2. An unchanged quantity takes the else branch with 0.
            if (quantity > existingQuantity) {
                UsageTracker.i().addToSL(true, existingQuantity, item,
                        mShoppingCart.getShoppingBagId(), quantity);
            } else {
                UsageTracker.i().removeFromToSL(existingQuantity - quantity,
                        item, mShoppingCart.getShoppingBagId());
            }
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("addShoppingListItem, item: %s", shoppingListItem);
            mDatabase.getShoppingListItemDao().insertProduct(shoppingListItem, children);

            // Analytics uses the quantity held on item, not the quantity argument. For example,
            // quantity 2 at price 9.5 is sent as "19.0".
            final float totPrice = (item.getQuantity() * item.getPrice());

            CartAndWishlistAnalytics.trackAddToCartOrWishlist(item.getQuantity()
                    + "", item.getItemType(), item.getProductName(), item.getItemNo(),
                    item.getDesignerNameComm(), item.getProductTypeName(), item.getLocation(),
                    totPrice + "", item.getPrice() + "", AppConfigManager.getCurrencySymbol(),
                    false, false);

            // When there is a callback, it runs on the items executor thread after the insert, not
            // on the main thread.
            if (callback != null) {
                callback.callbackDone(null, null);
            }
        });
    }

    /**
     * Delete a shopping list item.
     *
     * @param item item to delete
     */
    public void deleteShoppingListItem(final RetailItemCommunication item) {
        // A quantity of 1 is used only so convert yields an entity. The remove event therefore
        // carries quantity "1".
        final ShoppingListItemEntity shoppingListItem = ShoppingListItemEntity.convert(item, 1);
        if (shoppingListItem == null) {
            return;
        }

        List<ItemErrorEntity> itemErrorEntity = new ArrayList<>();
        itemErrorEntity.add(new ItemErrorEntity(shoppingListItem.getProductNo(), shoppingListItem.getType()));
        // Errors are deleted on the errors executor and the item on the items executor, so the two
        // deletes are not ordered with each other.
        deleteShoppingListError(itemErrorEntity);

        UserService userService = UserService.getInstance();
        List<ShoppingListItemEntity> items = Collections.singletonList(shoppingListItem);
        // This is posted immediately, before the local delete has run.
        if ((userService.getUser()).isLoggedIn()) {
            startSynchronizeWithShoppingCartService(items, "event_remove");
        }

        ShoppingListProductRepository.getInstance().removeProduct(item.getItemNo(), item.getItemType());

        UsageTracker.i().removeFromToSL(item, getShoppingBagId());

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("deleteShoppingListItem, item: %s", shoppingListItem);
            mDatabase.getShoppingListItemDao().delete(shoppingListItem);
        });
    }


    /**
     * This removes collected items from the shopping list.
     * <p>
     * This also removes their errors and, when the user is logged in, posts a remove event to the shopping list sync.
     */
    public void removeCollectedShoppingListItems() {
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("removeCollectedShoppingListItems");
            // Reading and removing happen inside one items-executor task, so no other item write
            // can run between them.
            final List<ShoppingListItemEntity> shoppingListItems =
                    mDatabase.getShoppingListItemDao().getCollectedItems();

            // Return if there are no collected items
            if (shoppingListItems.isEmpty()) {
                // With nothing collected, no errors are touched and no sync event is sent.
                return;
            }

            mDatabase.getShoppingListItemDao().removeCollectedItems();

            List<ItemErrorEntity> itemErrorEntities = new ArrayList<>();
            for (final ShoppingListItemEntity entity : shoppingListItems) {
                itemErrorEntities.add(new ItemErrorEntity(entity.getProductNo(), entity.getType()));
                ShoppingListProductRepository.getInstance().removeProduct(entity.getProductNo(), entity.getType());
            }
            // This is called from the items executor thread and only queues onto the errors
            // executor.
            deleteShoppingListError(itemErrorEntities);

            UserService userService = UserService.getInstance();
            if ((userService.getUser()).isLoggedIn()) {
                startSynchronizeWithShoppingCartService(shoppingListItems, "event_remove");
            }
        });
    }

    /**
     * Remove all shopping list items.
     */
    public void deleteAllShoppingListItems() {
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("deleteAllShoppingListItems");
            // The items are read before deleteAll so the remove event can list them. When the list
            // was empty, a logged-in user still gets an event_remove with no items.
            final List<ShoppingListItemEntity> shoppingListItems = mDatabase.getShoppingListItemDao().getShoppingListItems();
            mDatabase.getShoppingListItemDao().deleteAll();

            ShoppingListProductRepository.getInstance().removeAllProducts();
            // The cache's item states are cleared here on the executor thread, after the database
            // delete.
            mShoppingCart.clearItemState();

            UserService userService = UserService.getInstance();
            if (userService.getUser().isLoggedIn()) {
                startSynchronizeWithShoppingCartService(new ArrayList<>(shoppingListItems), "event_remove");
            }
        });
    }

    /**
     * This marks an item as collected or not collected
     *
     * @param itemNo      item number of the product to be updated
     * @param itemType    item type of the product to be updated
     * @param isCollected true if the item should be marked as collected
     */
    public void updateCollectItem(final String itemNo, final String itemType, final boolean isCollected) {
        if (StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            return;
        }

        // The in-stock subscription is removed on the calling thread, and only when an item is
        // marked collected. Un-collecting does not restore it.
        if (isCollected) {
            // Drop the in-stock subscription for a collected item
            InStockSubscriptionRepository.getInstance(mContext).deleteSubscription(itemNo, itemType);
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("updateCollectItem");
            mDatabase.getShoppingListItemDao().updateCollectedStates(itemNo,
                    itemType, isCollected);
        });
    }

    /**
     * This marks a package child as collected or not collected
     *
     * @param childItem   the child item to change
     * @param rootParent  the parent item (i.e. the item that was added to the shopping list)
     * @param isCollected true if the product should be marked as collected
     */
    public void updateChildCollectedState(final RetailItemCommChild childItem,
                                          final RetailItemCommunication rootParent,
                                          final boolean isCollected) {
        final String parentItemNo = rootParent.getItemNo();
        final String parentItemType = rootParent.getItemType();
        final String childItemNo = childItem.getItemNo();
        final String childItemType = childItem.getItemType();

        if (StringUtil.isEmpty(parentItemNo) || StringUtil.isEmpty(parentItemType)
                || StringUtil.isEmpty(childItemNo) || StringUtil.isEmpty(childItemType)) {
            return;

        }
        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("updateChildCollectedState");
            mDatabase.getShoppingListItemDao().updateChildCollectedStates(parentItemNo,
                    parentItemType, childItemNo, childItemType,
                    isCollected);
        });
    }

    /**
     * Get the number of collected shopping list items.
     *
     * @return LiveData
     */
    public LiveData<Integer> getNumberOfCollectedItems() {
        return mDatabase.getShoppingListItemDao().getNumberOfCollectedItems();
    }

    /**
     * Get the total number of items, ignoring the meter.
     *
     * @return LiveData
     */
    public LiveData<Integer> getTotalNumberOfItemsIgnoreMeter() {
        return mDatabase.getShoppingListItemDao().getTotalNumberOfItemsIgnoreMeter();
    }

    /**
     * Quantities are sent as strings. For example, 3 becomes "3".
     */
    private void startSynchronizeWithShoppingCartService(@NonNull List<ShoppingListItemEntity> itemList, String action) {
        Timber.d("startSynchronizeWithShoppingCartService, products: %d, syncEvent: %s", itemList.size(), action);

        List<ShoppingBagRequestItem> shoppingBagRequestItems = new ArrayList<>();
        for (ShoppingListItemEntity shoppingListItem : itemList) {
            shoppingBagRequestItems.add(new ShoppingBagRequestItem(
                    shoppingListItem.getProductNo(),
                    String.valueOf(shoppingListItem.getQuantity()),
                    shoppingListItem.getType(),
                    shoppingListItem.getQuantityType()
            ));
        }

        ShoppingListSyncService.getInstance().postShoppingListSyncEvent(new SyncEventModel(shoppingBagRequestItems, action));
    }

    /**
     * Replace the current shopping bag with a new shopping bag.
     *
     * @param shoppingBagItems the list of items to include in the bag
     */
    public void replaceShoppingBagFromServer(@NonNull List<ShoppingBagItem> shoppingBagItems) {
        // The bag is built in full on the calling thread, and then one task hands all holders to
        // the DAO.
        List<ShoppingListItemDao.ShoppingListItemHolder> itemHolders = new ArrayList<>();
        for (final ShoppingBagItem shoppingBagItem : shoppingBagItems) {
            final RetailItemCommunication retailItemCommunication = shoppingBagItem.getRetailItemCommunication();
            // Entries without product data are skipped and do not reach the DAO.
            if (retailItemCommunication == null) {
                Timber.e("Unable to add product to cart: %s", shoppingBagItem);
                continue;
            }

            // Quantity parsing works like this: "2.7" gives 2, and "0.5" truncates to 0 and is
            // raised to 1. "-3" gives 1, and text that is not a number stays at 1. A blank value
            // also gives 1. "1e10" saturates at Integer.MAX_VALUE because the float cast clamps.
            int quantity = 1;
            String itemQty = shoppingBagItem.getItemQty();

            if (!StringUtil.isEmpty(itemQty)) {
                try {
                    // Drop any decimal part
                    quantity = (int) Float.parseFloat(itemQty);

                    // Quantities below 1 fall back to 1
                    if (quantity < 1) {
                        Timber.e("Quantity less than 1 in bag sync, item: %s", shoppingBagItem);
                        quantity = 1;
                    }
                } catch (NumberFormatException e) {
                    // Default quantity is 1, we signal an error
                    Timber.e(e, "Unable to parse quantity");
                }
            } else {
                Timber.e("No quantity in bag sync, item: %s", shoppingBagItem);
            }

            final ShoppingListItemEntity shoppingListItem = ShoppingListItemEntity.convert(retailItemCommunication, quantity);
            if (shoppingListItem == null) {
                continue;
            }

            final List<ShoppingListChildEntity> childItems = ShoppingListChildEntity.convert(retailItemCommunication);
            itemHolders.add(new ShoppingListItemDao.ShoppingListItemHolder(shoppingListItem, childItems));

            // Products are registered on the calling thread before the database replace runs.
            ShoppingListProductRepository.getInstance().addProduct(retailItemCommunication);
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            mDatabase.getShoppingListItemDao().updateShoppingBagFromServer(itemHolders);
        });
    }

    /**
     * Get live data with a child item specified
     *
     * @param parentItemNo   eg.00291272
     * @param parentItemType eg.ART
     * @param itemNo         eg.90180017
     * @param itemType       eg.ART
     * @return LiveData
     */
    public LiveData<ShoppingListChildEntity> getChildItem(final String parentItemNo,
                                                          final String parentItemType,
                                                          final String itemNo,
                                                          final String itemType) {
        if (StringUtil.isEmpty(parentItemNo) || StringUtil.isEmpty(parentItemType)
                || StringUtil.isEmpty(itemNo) || StringUtil.isEmpty(itemType)) {
            // This returns null rather than LiveData on an empty key, so callers must check for
            // null.
            return null;
        }
        return mDatabase.getShoppingListItemDao().getShoppingListChildItem(parentItemNo,
                parentItemType, itemNo, itemType);
    }

    public LiveData<ShoppingListItemEntity> getShoppingListItem(final String parentItemNo, final String parentItemType) {
        if (StringUtil.isEmpty(parentItemNo) || StringUtil.isEmpty(parentItemType)) {
            // This returns null on an empty key, like getChildItem.
            return null;
        }

        return mDatabase.getShoppingListItemDao().getShoppingListItem(parentItemNo, parentItemType);
    }

    // ShoppingList methods - START -------------------------------------------------------------

    public Receipt getReceipt() {
        return mShoppingCart.getReceipt();
    }

    public void updateCartAfterSync(final List<ShoppingBagItem> products,
                                    final String shoppingBagId, final String shoppingBagName,
                                    boolean loggedInUserSync) {
        mShoppingCart.updateCartAfterSync(products, shoppingBagId, shoppingBagName, loggedInUserSync);
    }

    @Deprecated
    public Collection<RetailItemCommunication> getProductList() {
        return mShoppingCart.getProductList();
    }

    public String getShoppingBagId() {
        return mShoppingCart.getShoppingBagId();
    }

    public int getProductQuantity(String itemNo, String itemType) {
        return mShoppingCart.getItemQuantity(itemNo, itemType);
    }

    @Deprecated
    public RetailItemCommunication getProduct(final String itemNo, final String itemType) {
        return mShoppingCart.getProduct(itemNo, itemType);
    }

    @Deprecated
    public boolean isShoppingListEmpty() {
        return mShoppingCart.isEmpty();
    }

    @Deprecated
    public boolean isProductCollected(final String itemNo, final String itemType) {
        return mShoppingCart.isProductCollected(itemNo, itemType);
    }

    @Deprecated
    public int getItemQuantity(final String itemNo, final String itemType) {
        return mShoppingCart.getItemQuantity(itemNo, itemType);
    }

    @Deprecated
    public void checkStockAvailability() {
        mShoppingCart.checkStockAvailability();
    }

    public void updateReceipt() {
        mShoppingCart.updateReceipt();
    }

    public void setItemState(String itemId, ItemState state) {
        // An empty id is ignored.
        if (StringUtil.isEmpty(itemId)) {
            return;
        }
        mShoppingCart.setItemState(itemId, state);
    }

    public ItemState getItemState(String itemId) {
        if (StringUtil.isEmpty(itemId)) {
            // An empty id reads as NORMAL without asking the cache.
            return ItemState.NORMAL;
        }
        return mShoppingCart.getItemState(itemId);
    }

    @Deprecated
    public boolean existsInShoppingList(final String itemNo, final String itemType) {
        return mShoppingCart.isExits(itemNo, itemType);
    }

    public void saveSelectedShoppingBagData(String shoppingBagId, String shoppingBagName) {
        mShoppingCart.saveSelectedShoppingBagData(shoppingBagId, shoppingBagName);
    }

    public int getItemQuantityIgnoreMeter(String itemNo, String itemType) {
        return mShoppingCart.getItemQuantityIgnoreMeter(itemNo, itemType);
    }

    public String getShoppingBagName() {
        return mShoppingCart.getShoppingBagName();
    }

    public int getShoppingItemCount() {
        return mShoppingCart.getTotalQuantity();
    }

    public void purgeItemStateList() {
        mShoppingCart.purgeItemStateList();
    }

    /**
     * Merge the items persisted on disk by the old shopping list into the database, keeping their
     * quantities and collected states.
     *
     * @param serializedData serialized data loaded from disk
     */
    @Deprecated
    private void shoppingListMerge(List<RetailItemCommunication> serializedData) {
        // Quantity and collected state are kept from the saved data. The children of all items are
        // flattened into one list for a single insert.
        final List<ShoppingListItemEntity> shoppingItems = new ArrayList<>();
        final List<ShoppingListChildEntity> childItems = new ArrayList<>();

        for (final RetailItemCommunication retailItemCommunication : serializedData) {
            final ShoppingListItemEntity shoppingListItem = ShoppingListItemEntity.convert(
                    retailItemCommunication, retailItemCommunication.getQuantity(),
                    retailItemCommunication.isCollected()
            );
            // Items that fail conversion are skipped, and are not inserted into the database or
            // added to the product repository.
            if (shoppingListItem == null) {
                continue;
            }
            shoppingItems.add(shoppingListItem);
            childItems.addAll(ShoppingListChildEntity.convert(retailItemCommunication));
            ShoppingListProductRepository.getInstance().addProduct(retailItemCommunication);
        }

        mExecutorShoppingListItemsDao.execute(() -> {
            Timber.d("insertMultipleProducts, number of items: %d, child items: %d",
                    shoppingItems.size(), childItems.size());
            mDatabase.getShoppingListItemDao()
                    .insertMultipleProducts(shoppingItems, childItems);
        });
    }

    public LiveData<List<ShoppingListEventEntity>> getAllShoppingListEvents() {
        return mDatabase.getShoppingListSyncDao().getShoppingListEvents();
    }

    public void updateReceipt(boolean isFamily) {
        mShoppingCart.updateReceipt(isFamily);
    }

    /**
     * Reset all data in the local repository
     */
    public void reset() {
        // These DAO calls are queued on their executors, so they run after tasks already queued
        // there. The errors table is left as is.
        mExecutorShoppingListSyncDao.execute(() -> mDatabase.getShoppingListSyncDao().deleteAllEvents());
        mExecutorShoppingListItemsDao.execute(() -> mDatabase.getShoppingListItemDao().deleteAll());
        mShoppingCart.reset();
    }

    // ShoppingList methods - END ---------------------------------------------------------------

    /**
     * Get the current shopping list event.
     *
     * @return MediatorLiveData shopping list event
     */
    public MediatorLiveData<ShoppingListEventEntity> getCurrentShoppingListEvent() {
        // This is the mediator itself, not a read-only LiveData, so a caller's setValue reaches
        // every observer.
        return mCurrentShoppingListEvent;
    }

    /**
     * Access the only database instance
     *
     * @return ShoppingListDatabase the single shopping list database
     */
    public ShoppingListDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * Allows the caller to access the shopping list errors for live data
     *
     * @return MediatorLiveData shopping list errors
     */
    public MediatorLiveData<List<ItemErrorEntity>> getShoppingListErrors() {
        return mShoppingListErrors;
    }

    /**
     * The constructor observes this same object to keep mShoppingCart in step.
     */
    public MediatorLiveData<List<ShoppingListItemEntity>> getShoppingListItems() {
        return mShoppingListItems;
    }
}
