/*
 * Shows the current shopping list in a RecyclerView, lets the user switch shopping bags from a
 * navigation drawer, offers online and in-store tabs, and shows online totals in a bottom sheet.
 * onCreateView binds the views, seeds the bag list from the repository, and registers callbacks
 * with the bag, config, sync and kill-switch singletons. It also observes delivery-price data that
 * drives the adapter, and onDestroyView unregisters those callbacks and saves the tab choice. The
 * tab bar, the price bottom sheet and the tab warning observers are set up only once the
 * kill-switch callback reports m-commerce enabled. On the online tab, scrolls and flings collapse
 * the price sheet and reaching the list end expands it again, while pull-to-refresh follows login,
 * list content and network state.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.config.model.KillSwitchConfig;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.killswitch.KillSwitchManager;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.ui.RichLoadingAnimationModalView;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.mcommerce.checkout.MCommerceCheckoutActivity;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.config.MComConfigRepository;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryUnavailableItem;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.mcommerce.deliveryprice.ui.MComUiHelper;
import com.selravik.kompis.mcommerce.deliveryprice.ui.PostalCodeBottomSheetDialogFragment;
import com.selravik.kompis.mcommerce.deliveryprice.viewmodel.MComDeliveryPriceViewModel;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ItemErrorEntity;
import com.selravik.kompis.providers.shoppinglist.network.model.ShoppingBagRef;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingBagsManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.ShoppingcartContentBinding;
import com.selravik.kompis.shoppinglist.util.ShoppingListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Fragment for the shopping list screen; it handles tab selection, clicks on the bottom sheet rows
 * and buttons, and the adapter's show and hide loader requests for the item state progress bar.
 */
public class ShoppingListFragment extends BaseFragment implements
        TabLayout.OnTabSelectedListener,
        View.OnClickListener,
        ShoppingListAdapter.OnHideLoaderListener,
        ShoppingListAdapter.OnShowLoaderListener {

    /**
     * Position of the online tab; it must match the order in which setUpHeaderTabs adds tabs, and
     * it is the tab that gets the online-unavailability warning icon.
     */
    private static final int TAB_INDEX_ONLINE = 0;

    /**
     * Position of the in-store tab, which gets the warning icon when the shopping list reports
     * errors.
     */
    private static final int TAB_INDEX_IN_STORE = 1;

    /**
     * Turns the bottom sheet slide offset into degrees for the arrow icon, so an offset of 0.5
     * rotates it 90 degrees and a fully expanded sheet at offset 1 flips it 180 degrees.
     */
    private static final int ARROW_ROTATION_MULTIPLIER = 180;

    /**
     * Milliseconds to wait after setting up the bottom sheet before expanding it.
     */
    private static final long EXPAND_BOTTOM_SHEET_DELAY = 100L;

    /**
     * The {@link ActionBarDrawerToggle} related to the drawer list for wish lists
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * The {@link ListView} containing the available wish lists for the current user
     */
    private ListView mDrawerList;

    /**
     * The {@link SwipeRefreshLayout} used to refresh the data
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The {@link RecyclerView} used to display the shopping list data
     */
    private RecyclerView mShoppingListView;

    /**
     * The toolbar {@link TextView}
     */
    private TextView toolbarTextview;

    /**
     * A list of {@link ShoppingBagHolder} objects
     */
    private final List<ShoppingBagHolder> mShoppingBags = new ArrayList<>();

    /**
     * The view model for the "Choose Wish List" logic
     */
    private ChooseWishListViewModel mChooseWishListViewModel;

    /**
     * The view model for the price messages logic
     */
    private PriceMessageViewModel mPriceMessageViewModel;

    /**
     * The custom loading indicator
     */
    private RichLoadingAnimationModalView mContentLoadingProgressBar;

    /**
     * The shopping list adapter
     */
    private ShoppingListAdapter mShoppingListAdapter;

    /**
     * Whether the online tab is currently selected
     */
    private boolean mIsShoppingListOnlineTabSelected = false;

    /**
     * The main content related {@link ViewGroup.MarginLayoutParams}
     */
    private ViewGroup.MarginLayoutParams mMainContentParams;

    /**
     * The online price bottom sheet
     */
    private LinearLayout mOnlineBottomSheetLayout;

    /**
     * The bottom sheet {@link com.google.android.material.bottomsheet.BottomSheetBehavior}
     */
    private BottomSheetBehavior mBottomSheetLayoutBehavior;

    /**
     * The total price in the bottom of the screen (online prices)
     */
    private TextView mTotalPriceOnline;

    /**
     * The total family price in the bottom of the screen (online prices)
     */
    private TextView mTotalFamilyPriceOnline;

    /**
     * The delivery price in the bottom of the screen (online prices)
     */
    private TextView mDeliveryPriceOnline;

    /**
     * The price separator in the bottom of the screen
     */
    private View mPriceSeparator;

    /**
     * Holds the online and in-store tabs; it stays hidden from onCreateView until the kill-switch
     * callback confirms m-commerce is enabled.
     */
    private TabLayout mTabLayout;

    /**
     * Small spinner shown while the adapter reports an item state change in progress; it is shown
     * and hidden together with its layout below.
     */
    private ProgressBar mChangeStateProgressBar;

    private View mChangeStateProgressBarLayout;

    /**
     * Snapshot of one shopping bag as listed in the drawer: its id, its name and its item count.
     */
    static class ShoppingBagHolder {
        final String mBagId;
        final String mBagName;
        /**
         * Not final because the ref constructor assigns it only when a count string is present;
         * otherwise it keeps the int default of 0.
         */
        int mNbrOfItems;

        ShoppingBagHolder(String bagId, String bagName, int nbrOfItems) {
            this.mBagId = bagId;
            this.mBagName = bagName;
            this.mNbrOfItems = nbrOfItems;
        }

        /**
         * Builds a holder from a server bag reference, where the item count arrives as text.
         */
        ShoppingBagHolder(ShoppingBagRef ref) {
            this.mBagId = ref.getBagId();
            this.mBagName = ref.getBagName();

            // A null or empty count string leaves the count at 0.
            if (ref.getNoOfItems() != null && !ref.getNoOfItems().isEmpty()) {
                int nbrItems = 0;
                try {
                    // The count is parsed as a double and truncated, so "3.0" becomes 3 and "2.7"
                    // becomes 2; text that does not parse is logged and yields 0.
                    nbrItems = (int) Double.parseDouble(ref.getNoOfItems());
                } catch (NumberFormatException e) {
                    Timber.e(e);
                }
                this.mNbrOfItems = nbrItems;
            }
        }

        @Override
        public String toString() {
            return "ShoppingBagHolder{" +
                    "bagId='" + mBagId + '\'' +
                    ", bagName='" + mBagName + '\'' +
                    ", mNbrOfItems='" + mNbrOfItems + '\'' +
                    '}';
        }

        /**
         * Two holders are equal only when id, name and item count all match, so the same bag with
         * a changed count compares unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShoppingBagHolder that = (ShoppingBagHolder) o;

            if (mNbrOfItems != that.mNbrOfItems) return false;
            if (mBagId != null ? !mBagId.equals(that.mBagId) : that.mBagId != null) return false;
            return mBagName != null ? mBagName.equals(that.mBagName) : that.mBagName == null;
        }

        /**
         * Combines the same three fields that equals compares, using 31 as the multiplier and 0
         * for a null string, so equal holders get equal hash codes.
         */
        @Override
        public int hashCode() {
            int result = mBagId != null ? mBagId.hashCode() : 0;
            result = 31 * result + (mBagName != null ? mBagName.hashCode() : 0);
            result = 31 * result + mNbrOfItems;
            return result;
        }
    }

    /**
     * Bottom margin applied to the main content while the online tab is selected; it is set to the
     * price separator's top offset once the peek height has been measured.
     */
    private int mBottomSheetMargin = 0;

    /**
     * If peek height has been calculated
     */
    private boolean mHasPeekHeightBeenCalculated = false;

    /**
     * The {@link ShoppingListSyncService.ShoppingCartSyncListener}
     */
    private final ShoppingListSyncService.ShoppingCartSyncListener mShoppingCartSyncListener =
            new ShoppingListSyncService.ShoppingCartSyncListener() {

                // Called by the sync service when a refresh finishes; it stops both the modal
                // loader started by a bag switch and the pull-to-refresh spinner, and shows an
                // error toast only on failure while a context is still available.
                @Override
                public void onShoppingListRefreshed(final boolean isSuccessful) {
                    Timber.d("onShoppingListRefreshed, isSuccessful: %b", isSuccessful);

                    mContentLoadingProgressBar.hide();
                    mSwipeRefreshLayout.setRefreshing(false);
                    final Context context = getContext();
                    if (!isSuccessful && context != null) {
                        UiUtil2.showCustomToast(R.string.shopping_list_refresh_error, context);
                    }
                }

                // Shows the refresh spinner as soon as the sync service reports that a sync began.
                @Override
                public void onShoppingListSyncStarted() {
                    startSync();
                }
            };

    /**
     * Toggles the warning icon on the online tab whenever the list of items unavailable online
     * changes; it is ignored while m-commerce is disabled, and a null or empty list clears the
     * icon.
     */
    private final Observer<List<ItemErrorEntity>> mUnavailableOnlineObserver = unavailableList -> {
        if (!KillSwitchManager.getInstance().isMCommerceEnabled()) {
            return;
        }
        Timber.d("online availability changed, items: %s", unavailableList);
        final boolean isVisible = unavailableList != null && !unavailableList.isEmpty();
        setTabWarningIcon(TAB_INDEX_ONLINE, isVisible);
    };

    /**
     * Works like the online observer, but puts the icon for shopping list errors on the in-store
     * tab.
     */
    private final Observer<List<ItemErrorEntity>> mShoppingListErrorsObserver = shoppingListErrors -> {
        if (!KillSwitchManager.getInstance().isMCommerceEnabled()) {
            return;
        }
        Timber.d("shopping list errors changed, items: %s", shoppingListErrors);
        final boolean isVisible = shoppingListErrors != null && !shoppingListErrors.isEmpty();
        setTabWarningIcon(TAB_INDEX_IN_STORE, isVisible);
    };

    /**
     * The {@link com.selravik.kompis.base.managers.BaseManager.ManagerCallback} being executed when the
     * shopping bags data has changed
     */
    private final BaseManager.ManagerCallback<ShoppingBagRef> mShoppingBagsCallback = data -> {
        Timber.d("ShoppingBagRef onDataChanged, size: %d", data.size());

        // An empty result keeps the current entries, so the list always holds at least the entry
        // added in onCreateView; a non-empty result replaces all entries.
        if (!data.isEmpty()) {
            mShoppingBags.clear();
            for (ShoppingBagRef ref : data) {
                mShoppingBags.add(new ShoppingBagHolder(ref));
            }
        }

        // Runs even when data is empty, so the title and the checked drawer row are refreshed from
        // the current selection.
        updateMultipleShoppingBagView();
    };

    /**
     * The {@link com.selravik.kompis.base.AppConfigManager.FavoriteStoreListener}
     */
    private final AppConfigManager.FavoriteStoreListener mFavoriteStoreListener = store ->
            MComConfigRepository.getInstance().fetchRemoteConfig(getContext());

    /**
     * The {@link BaseManager.ManagerCallback} related to the kill switch
     */
    private final BaseManager.ManagerCallback<KillSwitchConfig> mKillSwitchCallback = data -> {
        // Exits when the kill switch config is empty
        if (data.isEmpty()) {
            Timber.e("Empty killswitch");
            return;
        }

        // Hide the tabs when m-commerce is disabled
        if (!KillSwitchManager.getInstance().isMCommerceEnabled()) {
            mTabLayout.setVisibility(View.GONE);
            // With m-commerce off the in-store mode is forced, so the online price sheet
            // collapsing and expanding never runs.
            mIsShoppingListOnlineTabSelected = false;
            return;
        }
        // Restores the tab choice saved in onDestroyView; it must be read before setUpHeaderTabs,
        // which selects the tab from this flag.
        mIsShoppingListOnlineTabSelected = ShoppingListUtil.loadShoppingListOnlineTabState(getContext());
        setupOnlinePriceBottomSheet();
        setUpHeaderTabs();
        MComConfigRepository.getInstance().fetchRemoteConfig(getContext());
        // Both observers are tied to the fragment's lifecycle, so they stop receiving changes once
        // it is destroyed.
        ShoppingListRepository.getInstance().getShoppingListUnavailableOnline().observe(this, mUnavailableOnlineObserver);
        ShoppingListRepository.getInstance().getShoppingListErrors().observe(this, mShoppingListErrorsObserver);
    };

    /**
     * Handles the shopping bag selection logic
     *
     * @param bagId   the shopping bag id
     * @param bagName the shopping bag name
     */
    private void onShoppingBagSelected(final String bagId, final String bagName) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Timber.d("onShoppingBagSelected bagId: %s", bagId);
        // Switching bags is ignored while the sync service is in its login-sync state, leaving the
        // saved selection untouched.
        if (ShoppingListSyncService.getInstance().getState() == ShoppingListSyncService.SHOPPING_LIST_STATE.LOGIN_SYNC) {
            Timber.i("We are in login sync state, do not update selected bag");
            return;
        }
        // The modal loader stays up until onShoppingListRefreshed hides it after the refresh
        // started below.
        mContentLoadingProgressBar.show();
        // Stores the new selection before refreshing, so the refresh and getCurrentBagIdPosition
        // both see the new bag id.
        ShoppingListRepository.getInstance().saveSelectedShoppingBagData(bagId, bagName);
        ShoppingListSyncService.getInstance().refreshSL(activity, false);
        UsageTracker.i().switchShoppingListEvent(bagId);
    }

    /**
     * Updates the view and the app bar icon for the multiple wish list scenario
     */
    private void updateMultipleShoppingBagView() {
        // Sets the action bar title to the selected bag's display name and rebuilds the drawer
        // adapter from the current holders, checking the selected row.
        if (getActivity() == null) {
            Timber.e("Unable to update multiple shopping bag view, activity is null");
            return;
        }
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar == null) {
            Timber.e("Unable to setup action bar icon for wish list");
            return;
        }
        // The index is valid because mShoppingBags keeps at least one entry after onCreateView,
        // and the position falls back to 0 when the stored id is not in the list.
        final String currentBagName = getDisplayBagName(mShoppingBags.get(getCurrentBagIdPosition()).mBagName);
        Timber.d("updateMultipleShoppingBagView, mShoppingBags size: %d, current selected bag name: %s",
                mShoppingBags.size(),
                currentBagName);
        actionBar.setTitle(currentBagName);
        mDrawerList.setAdapter(new ChooseWishListAdapter(getContext(), mShoppingBags));
        mDrawerList.setItemChecked(getCurrentBagIdPosition(), true);
    }

    /**
     * Returns the index of the holder whose id matches the repository's selected bag id, ignoring
     * case; for bags [a, B, c] and a selected id of "b" it returns 1, and with no match it returns
     * 0.
     */
    private int getCurrentBagIdPosition() {
        final String currentBagId = ShoppingListRepository.getInstance().getShoppingBagId();
        for (int i = 0; i < mShoppingBags.size(); i++) {
            final ShoppingBagHolder bagHolder = mShoppingBags.get(i);
            if (currentBagId.equalsIgnoreCase(bagHolder.mBagId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Reloads adapter data and both view models, then decides again whether pull-to-refresh is
     * allowed.
     */
    private void refreshListView() {
        mShoppingListAdapter.refresh();
        mPriceMessageViewModel.update();
        mChooseWishListViewModel.update();
        showHidePullToRefresh();
    }

    /**
     * Called on network changes: losing the connection always disables pull-to-refresh, while
     * regaining it applies the usual login and list content rules instead of forcing it on.
     */
    private void updateRefreshEnabledState(final boolean isConnected) {
        if (isConnected) {
            showHidePullToRefresh();
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Collapses the online price sheet when the user scrolls or flings the list; every callback
     * returns false, so the detector never consumes touch events.
     */
    private class ShoppingListGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Minimum vertical fling speed, in pixels per second, that collapses the sheet; a fling at
         * 1500 is ignored, while one at -2500 collapses it because the absolute value is compared.
         */
        private static final long VELOCITY_THRESHOLD = 2000L;

        /**
         * Minimum vertical scroll distance in pixels since the previous scroll event; smaller
         * movements leave the sheet as it is.
         */
        private static final long DISTANCE_THRESHOLD = 10L;

        @Override
        public boolean onDown(final MotionEvent e) {
            return false;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            // If the list cannot be scrolled, doesn't do anything
            if (!mShoppingListView.canScrollVertically(1)) {
                return false;
            }
            // Acts only on the online tab; together with the scroll listener's bottom check, the
            // sheet hides while the user moves through the list and reopens at its end.
            if (mIsShoppingListOnlineTabSelected && Math.abs(distanceY) >= DISTANCE_THRESHOLD) {
                hidePriceBottomSheet();
            }
            return false;
        }

        @Override
        public void onShowPress(final MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
            // If the list cannot be scrolled, doesn't do anything
            if (!mShoppingListView.canScrollVertically(1)) {
                return false;
            }
            // Applies the same tab and scrollability rules to flings, judged by speed instead of
            // distance.
            if (mIsShoppingListOnlineTabSelected && Math.abs(velocityY) >= VELOCITY_THRESHOLD) {
                hidePriceBottomSheet();
            }
            return false;
        }
    }

    /**
     * The shopping list related {@link List} for unavailable delivery items
     */
    private List<DeliveryUnavailableItem> mDeliveryUnavailableItems = Collections.emptyList();

    /**
     * Inflates the data-bound layout, wires the view models, toolbar, drawer and click targets,
     * registers the external callbacks that onDestroyView removes, and starts observing shopping
     * list data from the activity-scoped delivery price view model.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final ShoppingcartContentBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.shoppingcart_content, container, false);

        final View rootView = binding.getRoot();

        // Both view models are bound into the layout, so the update calls in refreshListView reach
        // the bound views.
        mPriceMessageViewModel = new PriceMessageViewModel(getContext(), getLifecycle());
        binding.setPriceMessage(mPriceMessageViewModel);

        mChooseWishListViewModel = new ChooseWishListViewModel();
        binding.setChooseWishList(mChooseWishListViewModel);

        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // Installs the toolbar as the activity's action bar; setupNavDrawer and
        // updateMultipleShoppingBagView read it back through getSupportActionBar.
        appCompatActivity.setSupportActionBar(toolbar);

        mTabLayout = rootView.findViewById(R.id.header_tabs);
        // Hidden until the kill-switch callback enables m-commerce.
        mTabLayout.setVisibility(View.GONE);

        mChangeStateProgressBar = rootView.findViewById(R.id.change_state_progressBar);
        mChangeStateProgressBarLayout = rootView.findViewById(R.id.change_state_progressBar_layout);

        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);

        mShoppingListView = rootView.findViewById(R.id.sl_recyclerview);

        mContentLoadingProgressBar = rootView.findViewById(R.id.content_loading_container);

        final LinearLayout mainContent = rootView.findViewById(R.id.main_content_layout);
        // Kept so that the main content's bottom margin can follow the price sheet's peek height.
        mMainContentParams = (ViewGroup.MarginLayoutParams) mainContent.getLayoutParams();

        mOnlineBottomSheetLayout = rootView.findViewById(R.id.online_price_bottom_sheet);
        mTotalPriceOnline = rootView.findViewById(R.id.total_price_online);
        mDeliveryPriceOnline = rootView.findViewById(R.id.delivery_price_online);
        toolbarTextview = rootView.findViewById(R.id.toolbar_title);

        mTotalFamilyPriceOnline = rootView.findViewById(R.id.total_family_price_online);
        // All seven click targets go to onClick, which maps each id to toggling the sheet, opening
        // the postal code sheet or starting checkout.
        rootView.findViewById(R.id.bottom_sheet_arrow_layout).setOnClickListener(this);
        rootView.findViewById(R.id.total_price_row_online).setOnClickListener(this);
        rootView.findViewById(R.id.subtotal_price_row_online).setOnClickListener(this);
        rootView.findViewById(R.id.price_separator).setOnClickListener(this);
        rootView.findViewById(R.id.delivery_price_row_online).setOnClickListener(this);
        rootView.findViewById(R.id.delivery_price_button).setOnClickListener(this);
        rootView.findViewById(R.id.checkout_button).setOnClickListener(this);

        mPriceSeparator = rootView.findViewById(R.id.price_separator);

        // A manual pull refreshes with the flag set to true; the spinner stays only if the sync
        // service says a fetch is going ahead, and otherwise stops at once.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            final boolean shouldFetch = ShoppingListSyncService.getInstance().refreshSL(activity, true);
            mSwipeRefreshLayout.setRefreshing(shouldFetch);
        });
        // Falls back to the generic shopping list title when no bag name is stored, and the same
        // fallback name seeds the first drawer entry.
        String shoppingBagNameInDb = ShoppingListRepository.getInstance().getShoppingBagName();
        if (TextUtils.isEmpty(shoppingBagNameInDb)) {
            shoppingBagNameInDb = getString(R.string.shopping_list);
        }
        toolbarTextview.setText(getDisplayBagName(shoppingBagNameInDb));
        // Seeds the drawer with the stored bag so the list is never empty before
        // ShoppingBagsManager reports the full set.
        mShoppingBags.add(new ShoppingBagHolder(
                ShoppingListRepository.getInstance().getShoppingBagId(),
                shoppingBagNameInDb,
                ShoppingListRepository.getInstance().getShoppingItemCount()));
        setupNavDrawer(appCompatActivity, rootView, toolbar);
        ShoppingBagsManager.getInstance().registerCallback(mShoppingBagsCallback);
        AppConfigManager.getInstance().registerFavoriteStoreCallback(mFavoriteStoreListener);
        setHasOptionsMenu(true);
        ShoppingListSyncService.getInstance().addSyncListener(mShoppingCartSyncListener);
        // Each registration here has a matching unregister in onDestroyView; the kill-switch
        // callback is what later sets up the tabs and the price sheet.
        KillSwitchManager.getInstance().registerCallback(mKillSwitchCallback);

        //Make sure that there is no deleted items in the list when shopping list view opened
        ShoppingListRepository.getInstance().purgeItemStateList();

        // The adapter takes the tab flag as it stands here; the flag is loaded from saved state
        // only by the kill-switch callback, and onTabSelected passes later changes on.
        mShoppingListAdapter = new ShoppingListAdapter(this, this::onShowLoader, this::onHideLoader);
        mShoppingListAdapter.setShoppingListOnlineTabSelected(mIsShoppingListOnlineTabSelected);
        mShoppingListView.setAdapter(mShoppingListAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mShoppingListView.setLayoutManager(linearLayoutManager);

        // Takes a sorted baseline of delivery-unavailable items from a still valid delivery price,
        // so the observer below reacts only to later changes.
        if (DeliveryPriceRepository.getInstance().isDeliveryPriceValid()) {
            final SalesOrderHolder salesOrderHolder =
                    DeliveryPriceRepository.getInstance().getSalesOrderHolder();
            if (salesOrderHolder != null) {
                mDeliveryUnavailableItems = salesOrderHolder.getDeliveryUnavailableItems();
                // Sorting makes the equals comparison order-independent; the later list is sorted
                // the same way before comparing.
                Collections.sort(mDeliveryUnavailableItems);
            }
        }

        // The view model is scoped to the activity, so it outlives this view; the observer is
        // scoped to the view lifecycle and stops with onDestroyView.
        ViewModelProviders.of(getActivity(),
                new MComDeliveryPriceViewModel.Factory())
                .get(MComDeliveryPriceViewModel.class)
                .getShoppingListItemsWrapper()
                .observe(getViewLifecycleOwner(), data -> {
                    // Each change is handled in a posted runnable, after the current observer
                    // dispatch returns.
                    mHandler.post(() -> {
                        Timber.d("Shopping list data changed, data: %s", data);
                        if (data == null) {
                            return;
                        }
                        final boolean isDeliveryPriceValid = data.isDeliveryPriceValid;
                        final List items = data.entities;
                        Timber.d("Data changed, validity: %b, items: %s", isDeliveryPriceValid, items);
                        if (isDeliveryPriceValid) {
                            final SalesOrderHolder salesOrderHolder =
                                    DeliveryPriceRepository.getInstance().getSalesOrderHolder();

                            if (salesOrderHolder != null) {
                                final List<DeliveryUnavailableItem> currentUnavailable = salesOrderHolder
                                        .getDeliveryUnavailableItems();
                                Collections.sort(currentUnavailable);
                                // The bag-changed dialog appears only when the new list is
                                // non-empty and differs from the previous one; with a baseline of
                                // [A], a new [A, B] shows it while a new [A] or an empty list does
                                // not, and the new list becomes the baseline either way.
                                final boolean hasUpdate = !currentUnavailable.isEmpty()
                                        && !mDeliveryUnavailableItems.equals(currentUnavailable);
                                mDeliveryUnavailableItems = currentUnavailable;
                                Timber.d("Sales order, has updated delivery unavailable items: %b", hasUpdate);
                                if (hasUpdate) {
                                    MComUiHelper.showBagChangedDialog(getActivity());
                                }
                            }
                        } else {
                            // An invalid delivery price clears the baseline, so the next valid
                            // price that has unavailable items shows the dialog again.
                            mDeliveryUnavailableItems = Collections.emptyList();
                        }
                        // A null item list is passed on as an empty list.
                        mShoppingListAdapter.updateItems(JavaUtil.safeValue(items, Collections.emptyList()));
                        expandPriceBottomSheet();
                        mSwipeRefreshLayout.setRefreshing(false);
                        refreshListView();
                        updateMultipleShoppingBagView();
                        // Without a visible price the main content needs no room for the sheet, so
                        // its bottom margin drops to 0.
                        if (!mPriceMessageViewModel.isShowPrice()) {
                            mMainContentParams.bottomMargin = 0;
                        }
                    });
                });

        return rootView;
    }

    /**
     * Builds the behavior for the online price sheet, rotates its arrow with the slide offset,
     * attaches the list gesture and scroll handling, and schedules an expansion; it returns early
     * if onCreateView has not yet found the views.
     */
    private void setupOnlinePriceBottomSheet() {
        if (mOnlineBottomSheetLayout == null || mShoppingListView == null) {
            return;
        }

        final ImageView arrowIcon = mOnlineBottomSheetLayout.findViewById(R.id.bottom_sheet_arrow_icon);
        mBottomSheetLayoutBehavior = BottomSheetBehavior.from(mOnlineBottomSheetLayout);
        mBottomSheetLayoutBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
            }

            @Override
            public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {
                // The arrow follows the drag continuously, from 0 degrees when collapsed to 180
                // degrees when expanded.
                arrowIcon.setRotation(slideOffset * ARROW_ROTATION_MULTIPLIER);
            }
        });
        setupListViewScrollListeners();

        // Expand the price sheet after a short delay
        new Handler().postDelayed(this::expandPriceBottomSheet, EXPAND_BOTTOM_SHEET_DELAY);
    }

    /**
     * Feeds every list touch to the gesture detector, and reopens the sheet whenever scrolling
     * stops at the bottom of the list while on the online tab.
     */
    private void setupListViewScrollListeners() {
        final GestureDetector gestureDetector = new GestureDetector(getContext(),
                new ShoppingListGestureListener());
        mShoppingListView.setOnTouchListener((view, motionEvent) -> {
            gestureDetector.onTouchEvent(motionEvent);
            // The gesture detector only observes; the listener returns whatever performClick
            // returns.
            return view.performClick();
        });
        mShoppingListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!mIsShoppingListOnlineTabSelected) {
                    return;
                }
                // canScrollVertically(1) is false once the list cannot move further down, which
                // includes a list too short to scroll.
                if (!recyclerView.canScrollVertically(1)) {
                    // reached bottom
                    expandPriceBottomSheet();
                }
            }
        });
    }

    /**
     * Measures the price sheet's peek height after layout, once per fragment instance, and applies
     * the same value as the main content's bottom margin.
     */
    private void addListenerForPeekHeight() {
        if (mPriceSeparator == null || mBottomSheetLayoutBehavior == null) {
            return;
        }

        // Wait for the layout pass to read the separator position
        mPriceSeparator
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first keeps this a one-shot measurement, even
                        // though later layout passes would call it again.
                        mPriceSeparator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (mBottomSheetLayoutBehavior != null) {
                            // The collapsed sheet's height is the price separator's top offset
                            // within its parent.
                            mBottomSheetLayoutBehavior.setPeekHeight(mPriceSeparator.getTop());
                        }
                        mBottomSheetMargin = mPriceSeparator.getTop();
                        mMainContentParams.bottomMargin = mBottomSheetMargin;
                        // Lets onTabSelected reuse mBottomSheetMargin instead of measuring again.
                        mHasPeekHeightBeenCalculated = true;
                    }
                });
    }

    /**
     * Shows the postal code sheet; on dismissal the price view model is updated, and a changed
     * postal code expands the price sheet, blinks the affected totals and refreshes the list.
     */
    private void openPostalCodeBottomSheet() {
        if (getFragmentManager() == null) {
            return;
        }
        final PostalCodeBottomSheetDialogFragment bottomSheet =
                PostalCodeBottomSheetDialogFragment.newInstance();
        bottomSheet.setOnBottomSheetDismissedListener(isPostalCodeUpdated -> {
            if (mPriceMessageViewModel != null) {
                mPriceMessageViewModel.update();
            }
            if (isPostalCodeUpdated) {
                expandPriceBottomSheet();
                if (mTotalPriceOnline != null && mDeliveryPriceOnline != null) {
                    final Animation alphaBlinkAnimation = UiUtil2.getAlphaBlinkAnimation();

                    // Blinks the family total instead of the regular total when the family price
                    // is the one shown; the delivery price blinks in both cases.
                    if (mPriceMessageViewModel.isShowFamilyPrice()) {
                        mTotalFamilyPriceOnline.startAnimation(alphaBlinkAnimation);
                    } else {
                        mTotalPriceOnline.startAnimation(alphaBlinkAnimation);
                    }
                    mDeliveryPriceOnline.startAnimation(alphaBlinkAnimation);

                    if (mShoppingListAdapter != null) {
                        mShoppingListAdapter.refresh();
                        showHidePullToRefresh();
                    }
                }
            }
        });
        bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
    }

    /**
     * Toggles the sheet only between expanded and collapsed; while it is dragging, settling or
     * hidden a tap does nothing.
     */
    private void expandHidePriceBottomSheet() {
        if (mBottomSheetLayoutBehavior == null) {
            return;
        }

        if (mBottomSheetLayoutBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (mBottomSheetLayoutBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void expandPriceBottomSheet() {
        if (mBottomSheetLayoutBehavior == null) {
            return;
        }

        mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Collapses the sheet unless the user is dragging it or it is settling, so a scroll gesture
     * never interrupts a movement already under way.
     */
    private void hidePriceBottomSheet() {
        if (mBottomSheetLayoutBehavior == null) {
            return;
        }

        final int state = mBottomSheetLayoutBehavior.getState();
        if (state == BottomSheetBehavior.STATE_DRAGGING ||
                state == BottomSheetBehavior.STATE_SETTLING) {
            return;
        } else {
            mBottomSheetLayoutBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Opens checkout with the postal code currently held by the delivery price repository.
     */
    private void startCheckout() {
        if (getContext() != null) {
            startActivity(MCommerceCheckoutActivity.getMCommerceCheckoutIntent(getContext(),
                    DeliveryPriceRepository.getInstance().getPostalCode()));
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Network changes adjust pull-to-refresh; null values are skipped.
        NetworkLiveData.getInstance(getContext())
                .observe(getViewLifecycleOwner(), isNetworkConnected -> {
                    if (isNetworkConnected != null) {
                        updateRefreshEnabledState(isNetworkConnected);
                    }
                });
    }

    /**
     * Initializes the navigation drawer related items
     *
     * @param appCompatActivity The {@link AppCompatActivity}
     * @param rootView          The rootView
     * @param toolbar           The screen toolbar
     */
    private void setupNavDrawer(final AppCompatActivity appCompatActivity,
            final View rootView,
            final Toolbar toolbar) {
        // Wires the drawer toggle to the toolbar's home button and fills the drawer with the bag
        // holders; when isNwpSupported is true, the drawer is locked closed and the home button
        // disabled.
        DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
        mDrawerToggle = new ActionBarDrawerToggle(appCompatActivity, drawerLayout,
                R.string.select_list, R.string.close);
        drawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerList = rootView.findViewById(R.id.left_drawer_list);
        // Tapping a bag reselects only if its id differs from the stored id, ignoring case; the
        // row check, the toolbar title and closing the drawer happen even when the same bag was
        // tapped.
        mDrawerList.setOnItemClickListener((parent, view, position, id) -> {
            final String bagId = mShoppingBags.get(position).mBagId;
            final String bagName = mShoppingBags.get(position).mBagName;
            Timber.d("Selected bag, name: %s, id: %s", bagName, bagId);
            // A holder without an id cannot be selected, so the tap is logged and the drawer stays
            // open.
            if (bagId == null) {
                Timber.e("Unable to select shopping bag, id is null");
                return;
            }
            if (!bagId.equalsIgnoreCase(ShoppingListRepository.getInstance().getShoppingBagId())) {
                onShoppingBagSelected(bagId, bagName);
            }
            mDrawerList.setItemChecked(position, true);
            toolbarTextview.setText(getDisplayBagName(bagName));
            drawerLayout.closeDrawers();
        });

        final ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Syncs the toggle icon with the drawer's current open or closed state.
            mDrawerToggle.syncState();
            mDrawerList.setAdapter(new ChooseWishListAdapter(getContext(), mShoppingBags));
            mDrawerList.setItemChecked(getCurrentBagIdPosition(), true);
        }

        if (AppConfigManager.getInstance().isNwpSupported()) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            if (actionBar != null) {
                actionBar.setHomeButtonEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    /**
     * Rebuilds both tabs with a custom layout and selects the one matching the saved flag;
     * removeAllTabs runs first so that repeated kill-switch callbacks don't add the tabs again.
     */
    private void setUpHeaderTabs() {
        mTabLayout.removeAllTabs();
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.addOnTabSelectedListener(this);
        final int[] tabs = {
                R.string.online,
                R.string.in_store
        };
        for (int i = 0; i < tabs.length; i++) {
            final int tabLabelResId = tabs[i];
            final TabLayout.Tab tab = mTabLayout.newTab();
            tab.setCustomView(R.layout.verdana_bold_tab);
            final TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_text);
            tabTextView.setText(UiUtil2.simulateTextCapSentences(getString(tabLabelResId)));
            // Tabs are added without being selected; the selection is made explicitly below.
            mTabLayout.addTab(tab, false);
        }
        // For the in-store flag tabToSelect is 1 and passes the range check; for the online flag
        // it is 0, fails the 0 < tabToSelect test, and the else branch selects the online tab, so
        // both cases pick the tab matching the flag.
        int tabToSelect = mIsShoppingListOnlineTabSelected ? TAB_INDEX_ONLINE : TAB_INDEX_IN_STORE;

        if (0 < tabToSelect && tabToSelect < mTabLayout.getTabCount()) // Ensure is within index range
        {
            mTabLayout.getTabAt(tabToSelect).select();
        } else {
            mTabLayout.getTabAt(TAB_INDEX_ONLINE).select();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Lets the drawer toggle consume home button taps before normal menu handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes the four registrations from onCreateView and stores the current tab choice for the
     * next kill-switch callback to restore.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ShoppingBagsManager.getInstance().unregisterCallback(mShoppingBagsCallback);
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback(mFavoriteStoreListener);
        ShoppingListSyncService.getInstance().removeSyncListener(mShoppingCartSyncListener);
        KillSwitchManager.getInstance().unregisterCallback(mKillSwitchCallback);

        ShoppingListUtil.saveShoppingListOnlineTabState(getContext(), mIsShoppingListOnlineTabSelected);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When a login sync is already under way on resume, the refresh spinner is shown right
        // away.
        if (ShoppingListSyncService.getInstance().isLoginSyncInProcess()) {
            startSync();
        }
        UsageTracker.i().viewSL();
        // Colors the activity's snackbar area while the fragment is resumed; onPause resets it to
        // transparent.
        setShoppingListSnackbarBackground(true);
        refreshListView();
    }

    @Override
    public void onPause() {
        super.onPause();
        setShoppingListSnackbarBackground(false);
    }

    /**
     * Sets the shopping list page snackbar background
     *
     * @param isShoppingListBackground whether to use the shopping list background color or a transparent one
     */
    private void setShoppingListSnackbarBackground(final boolean isShoppingListBackground) {
        // The coordinator belongs to the hosting activity; nothing changes if it has no such view.
        final Activity activity = getActivity();
        if (activity != null) {
            final View coordinatorForSnackbar = activity.findViewById(R.id.coordinator_for_snackbar);
            if (coordinatorForSnackbar != null) {
                coordinatorForSnackbar.setBackgroundColor(
                        isShoppingListBackground ? getResources().getColor(R.color.wish_list_total_bg) :
                                Color.TRANSPARENT);
            }
        }
    }

    /**
     * Enables pull-to-refresh and shows its spinner; the layout stays enabled until
     * showHidePullToRefresh or a lost connection disables it.
     */
    private void startSync() {
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * When isNwpSupported is true every bag gets the generic shopping list title; otherwise the
     * bag name is returned unchanged, including null.
     */
    private String getDisplayBagName(final String bagName) {
        if (AppConfigManager.getInstance().isNwpSupported()) {
            return getString(R.string.shopping_list);
        }
        return bagName;
    }

    /**
     * Stores the selected tab and passes it to the adapter and price view model before refreshing,
     * so the refresh sees the new mode; the first online selection measures the peek height, later
     * ones reuse the stored margin, and the in-store tab uses 0.
     */
    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        mIsShoppingListOnlineTabSelected = tab.getPosition() == TAB_INDEX_ONLINE;
        if (mShoppingListAdapter != null) {
            mShoppingListAdapter.setShoppingListOnlineTabSelected(mIsShoppingListOnlineTabSelected);
        }
        mPriceMessageViewModel.setOnlineTabSelected(mIsShoppingListOnlineTabSelected);
        refreshListView();
        if (mIsShoppingListOnlineTabSelected && !mHasPeekHeightBeenCalculated) {
            addListenerForPeekHeight();
        } else {
            mMainContentParams.bottomMargin = mIsShoppingListOnlineTabSelected ? mBottomSheetMargin : 0;
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {

    }

    /**
     * Shows or clears the alert drawable at the end of the tab's label; it returns quietly when
     * detached, or when the tab or its custom view does not exist yet.
     */
    private void setTabWarningIcon(final int tabIndex, final boolean showWarningIcon) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        final TabLayout.Tab tab = mTabLayout.getTabAt(tabIndex);
        if (tab == null) {
            return;
        }

        final View v = tab.getCustomView();
        if (v == null) {
            return;
        }

        final TextView tv = v.findViewById(R.id.tab_text);
        if (tv == null) {
            return;
        }

        final Drawable drawable = showWarningIcon ? ContextCompat.getDrawable(context, R.drawable.ic_shopping_list_alert) : null;
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * The arrow, the two price rows and the separator toggle the sheet, the two delivery targets
     * open the postal code sheet, and the checkout button starts checkout; any other id is
     * ignored.
     */
    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();
        if (viewId == R.id.bottom_sheet_arrow_layout) {
            expandHidePriceBottomSheet();
        } else if (viewId == R.id.total_price_row_online) {
            expandHidePriceBottomSheet();
        } else if (viewId == R.id.subtotal_price_row_online) {
            expandHidePriceBottomSheet();
        } else if (viewId == R.id.price_separator) {
            expandHidePriceBottomSheet();
        } else if (viewId == R.id.delivery_price_row_online) {
            openPostalCodeBottomSheet();
        } else if (viewId == R.id.delivery_price_button) {
            openPostalCodeBottomSheet();
        } else if (viewId == R.id.checkout_button) {
            startCheckout();
        }
    }

    /**
     * Adapter callback while an item's state change runs; it shows the small progress bar and its
     * layout, which are separate from the modal loader used for bag switches.
     */
    @Override
    public void onShowLoader() {
        showLoader();
    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }

    private void showLoader() {
        mChangeStateProgressBar.setVisibility(View.VISIBLE);
        mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        mChangeStateProgressBar.setVisibility(View.GONE);
        mChangeStateProgressBarLayout.setVisibility(View.GONE);
    }

    // Pull-to-refresh is enabled only for a logged-in user or a non-empty list
    private void showHidePullToRefresh() {
        if (UserService.getInstance().getUser().isLoggedIn()
                || !ShoppingListRepository.getInstance().getProductList().isEmpty()) {
            mSwipeRefreshLayout.setEnabled(true);
            // The trigger distance equals the spinner's end offset, so pulling the spinner to its
            // resting position starts a refresh.
            mSwipeRefreshLayout.setDistanceToTriggerSync(mSwipeRefreshLayout.getProgressViewEndOffset());
        } else {
            // Disable pull-to-refresh triggers.
            mSwipeRefreshLayout.setEnabled(false);

            // Prevent pull-to-refresh from showing the rotate spinner.
            mSwipeRefreshLayout.setDistanceToTriggerSync(999999);
        }
    }


}
