/*
 * Feeds the shopping-list screen's rows. updateItems stores the list entities, and refresh
 * rebuilds the base class's mItems from them with department, self-serve and alert rows, then adds
 * an actions row unless an empty-state item is present, expands open children and redraws. A
 * LiveData observer counts out-of-stock and updated-price errors and triggers a rebuild when those
 * counts matter. The online-tab flag decides child expansion and the answers of several base-class
 * display hooks. Add-to-cart sends every valid list product to ShoppingCartManager with a loader
 * on the button, and clear actions go through a confirmation dialog only while list sync works.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRequestItem;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItem;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemActions;
import com.selravik.kompis.shoppinglist.shopping.adapteritems.AdapterItemMain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class ShoppingListAdapter extends ShoppingListBaseAdapter {

    /**
     * Replaced by reference in updateItems; refresh reads whichever list was passed in last.
     */
    private List<ShoppingListItemEntity> mShoppingListItems = new ArrayList<>();
    private boolean mIsShoppingListOnlineTabSelected = false;
    private OnShowLoaderListener mShowListener;
    private OnHideLoaderListener mHideListener;

    /**
     * The fragment's view must already exist, since getViewLifecycleOwner throws
     * IllegalStateException otherwise.
     */
    ShoppingListAdapter(final Fragment fragment, final OnShowLoaderListener showListener
            , OnHideLoaderListener hideListener) {
        super(fragment);
        fetchStockWarningFlags(fragment.getViewLifecycleOwner());
        mShowListener = showListener;
        mHideListener = hideListener;
    }

    @Override
    protected int getEmptyStateLayout() {
        return R.layout.shoppingcart_empty_content;
    }

    /**
     * Counts out-of-stock and updated-price flags, observed with the fragment's view as lifecycle
     * owner.
     */
    private void fetchStockWarningFlags(final LifecycleOwner owner) {
        ShoppingListRepository.getInstance().getShoppingListErrors().observe(owner, itemErrorEntities -> {
            int lowOrOutOfStockItems = 0;
            int updatedPriceProducts = 0;
            if (itemErrorEntities != null) {
                for (ItemErrorEntity itemErrorEntity : itemErrorEntities) {
                    lowOrOutOfStockItems = lowOrOutOfStockItems + (itemErrorEntity.isOutOfStock() ? 1 : 0);
                    updatedPriceProducts = updatedPriceProducts + (itemErrorEntity.isUpdatedPrice() ? 1 : 0);
                }
            }
            Timber.d("Data updated, lowOrOutOfStockItems: %d, updatedPriceProducts: %d", lowOrOutOfStockItems, updatedPriceProducts);
            // Example: counts of 0+0 before and 0+0 now skip the rebuild, while 2+0 before and 0+0
            // now still rebuild so the alert row goes away.
            if (mLowOrOutOfStockItems + mUpdatedPriceProducts != 0
                    || lowOrOutOfStockItems + updatedPriceProducts != 0) {
                mLowOrOutOfStockItems = lowOrOutOfStockItems;
                mUpdatedPriceProducts = updatedPriceProducts;
                // Posted to the UI thread; the rows are rebuilt, as the alert row depends on the
                // counts.
                mActivity.runOnUiThread(ShoppingListAdapter.this::refresh);
            }
        });
    }


    public void refresh() {
        // Cleared first so each refresh starts from the util's output and never duplicates rows.
        mItems.clear();
        mItems.addAll(ShoppingListUiUtil.getProductListWithDepartmentSelfServeSPRAndAlertItems(mActivity, mShoppingListItems, mUpdatedPriceProducts, mIsShoppingListOnlineTabSelected));
        // The actions row is appended only when the list is not in its empty state.
        if (!itemsContainsEmptyType()) {
            mItems.add(new AdapterItemActions());
        }
        // Child rows are added before notifyDataSetChanged so one redraw covers the whole rebuilt
        // list.
        expandChildItems();
        notifyDataSetChanged();
    }

    public void updateItems(final List<ShoppingListItemEntity> items) {
        mShoppingListItems = items;
        refresh();
    }

    @Override
    protected void expandChildItems() {
        // On the online tab no child rows are added at all.
        if (mIsShoppingListOnlineTabSelected) return;
        // A copy is iterated, so the loop is unaffected if addChildItems changes mItems.
        List<AdapterItem> items = new ArrayList<>(mItems);
        for (AdapterItem i : items) {
            if (i instanceof AdapterItemMain) {
                AdapterItemMain item = (AdapterItemMain) i;
                if (item.isShowChildItems()) {
                    addChildItems(item);
                }
            }
        }
    }

    @Override
    protected void removeCollected() {
        handleConfirmationDialog(CLEAR_EVENT.CLEAR_COLLECTED_ITEMS);
    }

    @Override
    protected void emptyBag() {
        handleConfirmationDialog(CLEAR_EVENT.CLEAR_SL);
    }

    private List<ShoppingBagRequestItem> getCartItems() {
        // Uses ShoppingCartManager's validity check, not this class's isValidCartItem; an empty
        // product list yields an empty request.
        Collection<RetailItemCommunication> mProducts = ShoppingListRepository.getInstance().getProductList();
        List<ShoppingBagRequestItem> shoppingCartItems = new ArrayList<>();
        for (RetailItemCommunication productCommunication : mProducts) {
            if (ShoppingCartManager.getInstance().isValidCartItem(productCommunication)) {
                // The quantity is looked up per item number and item type and sent as text.
                shoppingCartItems.add(new ShoppingBagRequestItem(productCommunication.getItemNo(),
                        String.valueOf(ShoppingListRepository.getInstance().getProductQuantity(productCommunication.getItemNo(),
                                productCommunication.getItemType())), productCommunication.getItemType(), productCommunication.getProductTypeName()));
            }
        }

        return shoppingCartItems;
    }

    public boolean isValidCartItem(RetailItemCommunication productCommunication) {
        if (productCommunication == null) {
            return false;
        }

        ProductService.STOCK_STATUS productStatus = ProductService.getInstance().getStockStatus(productCommunication);
        // Valid means in stock or low stock and also sellable online; any other stock status, or a
        // null item, is rejected.
        return (productStatus == ProductService.STOCK_STATUS.IN_STOCK ||
                productStatus == ProductService.STOCK_STATUS.LOW_STOCK) && productCommunication.isOnlineSellable();
    }

    @Override
    protected void addItemsToCart() {
        // Offline, only a network toast appears and no request is made.
        if (NetworkUtil.isConnectionAvailable(mActivity)) {
            syncCall();
        } else
            ConnectionUIUtil.showNetworkToast(mActivity, false);
    }

    private void syncCall() {
        // The loader is shown before the request and hidden in the callback on both outcomes.
        showLoader();
        try {
            ShoppingCartManager.getInstance().syncAllFromWishList(getCartItems(), new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean isSuccess, Exception e) {
                    try {
                        hideLoader();
                        // A null or false result, or a finishing activity, leads to the failure
                        // toast instead of the dialog.
                        if (isSuccess != null && isSuccess && !mActivity.isFinishing()) {
                            dialogShoppingCart();
                        } else {
                            UiUtil2.showCustomToast(R.string.could_not_add_product, mActivity);
                        }
                    } catch (Exception e1) {
                        // Exceptions raised inside the callback are logged and swallowed.
                        Timber.e(e1);
                    }
                }
            });
        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }

    private void handleConfirmationDialog(final CLEAR_EVENT clearEvent) {
        if (UiUtil2.isSyncSLWorking()) {
            // The chosen clear action is recorded before the dialog opens, so the dialog's outcome
            // applies to the right event.
            mClearEvent = clearEvent;
            showConfirmationDialog();
        } else {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, mActivity);
        }

    }

    void setShoppingListOnlineTabSelected(final boolean isShoppingListOnlineTabSelected) {
        mIsShoppingListOnlineTabSelected = isShoppingListOnlineTabSelected;
        // Switching to the online tab collapses children; switching back re-expands those marked
        // to show their children.
        if (isShoppingListOnlineTabSelected) hideChildItems();
        else expandChildItems();
    }

    private void showLoader() {
        progressAddToCart.setVisibility(View.VISIBLE);
        // Blanks the label, hides the icon and disables clicks so the button cannot start a second
        // sync while the spinner runs.
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(View.GONE);
        mAddToBag.setClickable(false);
    }

    private void hideLoader() {
        progressAddToCart.setVisibility(View.GONE);
        // Restores the button label from resources.
        tvAddToCart.setText(mActivity.getResources().getString(R.string.add_all_items_to_shopping_bag));
        ivAddToCart.setVisibility(View.VISIBLE);
        mAddToBag.setClickable(true);
    }

    private void dialogShoppingCart() {
        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder = new ShoppingCartDialog.CustomPopUpBuilder(
                mActivity, mActivity.getString(R.string.view_your_shopping_cart), mActivity.getString(R.string.all_product_added_successfully));
        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                // Posts a ShoppingCartEvent on the bus for whichever subscriber shows the cart.
                BusHelper.post(new ShoppingCartEvent());

            }
        });
        customPopUpBuilder.build().show();
    }



    /**
     * These hooks tell the base adapter what to show: store info only off the online tab, while
     * the collected button and location view are hidden and online items and the item view are
     * shown only on it.
     */
    @Override
    protected boolean allowedToDisplayStoreInfo() {
        return !mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean hideCollectedButton() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean hideLocationView() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean shouldShowOnlineItems() {
        return mIsShoppingListOnlineTabSelected;
    }

    @Override
    protected boolean showItemView() {
        return mIsShoppingListOnlineTabSelected;
    }

    /**
     * Callbacks the owner implements to show and hide a loading indicator.
     */
    public interface OnShowLoaderListener {

        void onShowLoader();
    }

    public interface OnHideLoaderListener {
        void onHideLoader();
    }

}
