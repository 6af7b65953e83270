package com.selravik.storeapp.scanandshop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.snackbar.Snackbar;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailItemImageList;
import com.selravik.kompis.base.ui.ItemActionFeedBackModel;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.ui.IkeaSnackBar;
import com.selravik.storeapp.scanandshopprovider.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * A simple view used to display {@link AddToScanAndShopBottomBar}.
 */

public class AddToScanAndShopBottomBar extends IkeaSnackBar implements View.OnClickListener, LifecycleObserver {

    private static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";
    private AddToScanAndShopActionCallback mCallback;
    private Disposable mDatabaseDisposable;
    private LocalRangeItemsHolder mItemsHolder;

    /**
     * Only the add_an_item view gets a click listener, so onClick sees no other id from this
     * layout.
     */
    private AddToScanAndShopBottomBar(final ViewGroup parent, final View content) {
        super(parent, content);
        View view = getView();
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        view.findViewById(R.id.add_an_item).setOnClickListener(this);
    }

    /**
     * allows checking is a give retail item communication is allowed to be added to scan and shop category items.
     *
     * @param retailItemCommunication the item to be checked
     * @return true if allowed to be shown otherwise false
     */
    public static boolean allowedToDisplay(RetailItemCommunication retailItemCommunication) {
        // An item without an item number is never offered.
        if (StringUtil.isEmpty(retailItemCommunication.getItemNo())) {
            return false;
        }

        List<StockAvailability> stockAvailabilityList = retailItemCommunication.getStockAvailability().getStockAvailability();

        // An item with no stock entries is never offered.
        if (stockAvailabilityList.isEmpty()) {
            return false;
        }

        // Any single entry with sales method code "2" rejects the item. The department check does
        // not depend on the entry, so it only takes effect when the list is non-empty.
        for (StockAvailability stockAvailability : stockAvailabilityList) {
            String code = stockAvailability.getRetailItemAvailability().getSalesMethodCode();
            // we don't support Contact staff categories or where its explicitly says SalesMethod 2
            if (CONTACT_STAFF_DEPARTMENT.equals(retailItemCommunication.getStoreDepartmentName()) || "2".equals(code)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Make an AddToScanAndShopBottomBar to host a view
     * @param parent    The parent layout we'll hold in
     * @return          An AddToScanAndShopBottomBar
     */
    public static AddToScanAndShopBottomBar make(@NonNull final ViewGroup parent) {

        // Returns null rather than throwing, so callers must null-check the result.
        if (!(parent instanceof CoordinatorLayout)) {
            Timber.e("Parent must be a CoordinatorLayout");
            return null;
        }

        View content = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_product_view, parent, false);
        AddToScanAndShopBottomBar snackbar = new AddToScanAndShopBottomBar(parent, content);
        // The bar stays on screen until something dismisses it.
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        return snackbar;
    }

    /**
     * Once you're ready to go, call this function with the holder received from the call back and an action callback
     * @param retailItemCommunication the item
     * @param callback the callback used to notify results
     */
    public void setLocalRangeItem(@NonNull LocalRangeItemsHolder retailItemCommunication, @NonNull AddToScanAndShopActionCallback callback) {
        // Both values must be set before the add button is clicked, or the click is logged and
        // ignored.
        mItemsHolder = retailItemCommunication;
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() != R.id.add_an_item) {
            Timber.e(new IllegalStateException("Not implemented yet"));
            return;
        }

        // The callback is null before setLocalRangeItem and again after cleanUp on ON_DESTROY.
        if (mCallback == null) {
            Timber.e("You are detached");
            return;
        }

        if (mItemsHolder == null) {
            Timber.e(new IllegalStateException("Scanned item not set"));
            return;
        }

        // Observable.just evaluates its argument at once, so the database is obtained on the
        // calling thread. Only the insert runs on the io scheduler. The holder field and favourite
        // store id are read when the insert executes.
        mDatabaseDisposable = Observable
                .just(LocalRangeItemsDatabase.getLocalRangeItemsDatabase(getContext()))
                .subscribeOn(Schedulers.io())
                .subscribe(database ->
                        database.getLocalRangeItemsDao().insertNewLocalRangeItem(mItemsHolder,
                                AppConfigManager.getInstance().getFavStoreId()));

        String productName = JavaUtil.safeValue(mItemsHolder.getProductName(), "");

        String imageUrl = "";
        // Requires at least one holder item, and the first one must be a LocalRangeItemHolder.
        LocalRangeItemHolder localRangeItemHolder = (LocalRangeItemHolder) mItemsHolder.getHolderItems().get(0);

        RetailItemImageList retailItemImage = localRangeItemHolder.getItemCommunication().getRetailItemImageList();
        if (retailItemImage != null) {
            List<RetailItemImage> imageList = retailItemImage.getRetailItemImage();
            // The image URL comes from the first image only. It stays "" when there is no image
            // list or the list is empty.
            if (!imageList.isEmpty()) {
                imageUrl = imageList.get(0).getImageUrl();
            }
        }
        // Feedback is sent straight after the insert is scheduled, without waiting for it to
        // finish.
        mCallback.actionCompleted(new ItemActionFeedBackModel(productName , getContext().getString(R.string.added_to_scan_shop), imageUrl));

    }

    /**
     * Runs only if this bar has been registered as an observer of a lifecycle. It drops a pending
     * insert and detaches the callback, so later clicks are ignored.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void cleanUp() {
        if (mDatabaseDisposable != null && !mDatabaseDisposable.isDisposed()) {
            mDatabaseDisposable.dispose();
        }
        mCallback = null;
    }

    /** Callback to send results of adding an item */
    public interface AddToScanAndShopActionCallback {

        /**
         * Implement this to get the action result of adding an item
         * @param feedBackModel the callbackModel {@link ItemActionFeedBackModel}
         */
        void actionCompleted(final ItemActionFeedBackModel feedBackModel);
    }
}
