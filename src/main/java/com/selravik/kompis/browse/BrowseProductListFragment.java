/*
 * Shows a paginated two-column grid of products, plus subcategory tiles, for a text search, a
 * special deep-link search or a catalog category, asking for PRODUCT_COUNT items per page. Every
 * fetch reports to mProductListNewServiceCallback, which appends or replaces the held list,
 * derives the shown product count, requests store stock and binds the adapter through refreshUI.
 * The scroll listener asks for further pages while mLoading is armed. Filters come from the
 * slide-in FilterFragment, which calls applyFilter or cancelFilterFragment, or from chips, which
 * share a ProductModel through the activity-scoped PLPShareViewModel and get results back through
 * its LiveData. onAttach reads the arguments that later callbacks rely on.
 */
package com.selravik.kompis.browse;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics.ANALYTICS_PUSH;
import com.selravik.kompis.base.analytics.BaseAnalytics;
import com.selravik.kompis.base.analytics.NotificationAnalytics;
import com.selravik.kompis.base.analytics.ProductViewAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.bloomreach.ProductListBloomModel;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.Product;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.filter.model.CategoryFilter;
import com.selravik.kompis.base.filter.model.CategoryFilterList;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.fragments.StateFragment;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.ItemRef;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocationUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.filter.FilterFragment;
import com.selravik.kompis.filter.FilterPLPFragment;
import com.selravik.kompis.filter.PLPShareViewModel;
import com.selravik.kompis.filter.adapter.FilterChipsAdapter;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.siksearch.SikSearchActivity;
import com.selravik.kompis.util.Apputils;
import com.selravik.kompis.util.FilterScrollBarView;
import com.selravik.kompis.util.TempFilterCache;
import com.selravik.kompis.welcomescreen.WelcomeActivity;
import com.selravik.product.ProductAndCategoryAdapter;
import com.selravik.product.view.funkychunks.FunkyChunkLayout;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UnknownFormatConversionException;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Fragment class to show the catalog element grid view with products and
 * subcategories.
 */

public class BrowseProductListFragment extends BaseFragment
        implements StateFragment,
        FilterFragment.FilterCallback, FilterChipsAdapter.FilterChipsListener {

    /**
     * Bundle keys. The factory methods write argument keys that onAttach reads back, and
     * onSaveInstanceState writes state keys that onActivityCreated or onCreate read. A key renamed
     * on only one side silently falls back to the reader's default value.
     */
    private static final String PARENT_CATEGORY_ID = "PARENT_CATEGORY_ID";
    private static final String PARENT_CATEGORY_NAME = "PARENT_CATEGORY_NAME";
    private static final String CATEGORY_ID = "CATEGORY_ID";
    private static final String CATEGORY_NAME = "CATEGORY_NAME";
    private static final String CATALOG_ELEMENT = "CATALOG_ELEMENT";
    private static final String OPEN_FILTER_FRAGMENT = "OPEN_FILTER_FRAGMENT";
    private static final String SEARCH_FIELD_ENABLED = "SEARCH_FIELD_ENABLED";
    private static final String SEARCH_FAB_ENABLED = "SEARCH_FAB_ENABLED";
    private static final String SPECIAL_DEEPLINK_SEARCH_ENABLED = "SPECIAL_DEEPLINK_SEARCH_ENABLED";
    private static final String SPECIAL_DEEPLINK_SEARCH_STRING = "SPECIAL_DEEPLINK_SEARCH_STRING";
    private static final String SPECIAL_DEEPLINK_DATASOURCE_STRING = "SPECIAL_DEEPLINK_DATASOURCE_STRING";
    private static final String SPECIAL_DEEPLINK_TITLE_STRING = "SPECIAL_DEEPLINK_TITLE_STRING";
    private static final String CURRENT_PAGE_NO = "CURRENT_PAGE_NO";
    /**
     * Key under which onSaveInstanceState stores the current item, written only when one is set.
     */
    public static final String RETAIL_ITEM_KEY = "RETAIL_ITEM_KEY";
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String KEY_LIST_STATE = "KEY_LIST_STATE";
    private static final String KEY_PRODUCT_COUNT = "KEY_PRODUCT_COUNT";
    private static final String FILTER_FRAGMENT_EMPTY = "FILTER_FRAGMENT_EMPTY";
    private static final String IS_FROM_FILTER = "FROM_FILTER";
    private static final String FILTER_FRAGMENT = "FILTER_FRAGMENT";
    private static final String IS_SEASONAL = "IS_SEASONAL";
    /**
     * Divisor for the filter panel width on a landscape tablet: a 1200 px wide screen gives a 400
     * px wide panel.
     */
    private static final int FILTER_TABLET_WIDTH = 3;
    private static final String CHILD_PRODUCT_POPUP = "CHILD_PRODUCT_POPUP";
    private static final String FILTER_PLP_FRAGMENT = "FILTER_PLP_FRAGMENT";
    private static final String ACTION_CLICK = "action_click";
    /**
     * Pages are numbered from 1. Setting mPageNo back to this value marks the start of a new list,
     * and the product callback then also caches that first page as the original list.
     */
    public static final int FIRST_PAGE = 1;
    /**
     * Items asked for per page. A page that returns fewer items than this adds its shortfall to
     * missingNumberOfProducts, which lowers the derived product count.
     */
    public static final int PRODUCT_COUNT = 24;
    /**
     * Alpha that the tablet fade overlay animates to while the filter panel is open;
     * toggleFilterView animates it back to 0 on close.
     */
    private static final float VIEW_FADED = 0.7f;
    private static final String CAT_IDS = "CAT_IDS";
    private static final String CAT_PATH = "cat_path";
    private static final String VARIATION_CHANGE_IN_PROCESS = "VARIATION_CHANGE_IN_PROCESS";
    private static final String VARIATION_ITEM_KEY = "VARIATION_ITEM_KEY";
    /**
     * Read in onCreate to restore mProductId from saved state when the key is present.
     */
    private static final String VARIATION_PRODUCT_ID = "VARIATION_PRODUCT_ID";


    /**
     * Set in onAttach from the PRODUCT argument's item type, or from the PRODUCT_TYPE argument
     * (empty by default) when no item is passed.
     */
    private String mProductType;

    /**
     * Deep-link search parameters read in onAttach, each defaulting to an empty string. They are
     * passed to specialDeepLinkSearch, to FilterFragment and to the chip model, and the title goes
     * to the action bar.
     */
    private String mSpecialDeepLinkSearchString;
    private String mSpecialDeepLinkingTitle;
    private String mSpecialDeepLinkDataSourceString;

    /**
     * Parent fragment cast in onAttach. onCreateView gives it the title when a catalog element or
     * the deep-link title decides it.
     */
    ToolBarTitleListener mToolBarTitleListener;

    /**
     * Primary button of the child-product popup asks mFunkyChunkLayout to open its include view;
     * the secondary button does nothing.
     */
    private final CustomInformationPopUp.CustomPopUpClickListener mPopupClickListener =
            new CustomInformationPopUp.CustomPopUpClickListener() {
                @Override
                public void onSecondaryBtnClick() {

                }

                @Override
                public void onPrimaryBtnClick() {
                    mFunkyChunkLayout.openIncludeView(false, true);
                }
            };
    /**
     * Page to request next, starting at 1. The scroll listener increments it before a request; a
     * menu search, a new chip result and applyFilter reset it. It is kept across recreation
     * through saved state.
     */
    private int mPageNo = FIRST_PAGE;
    /**
     * Scroll position of the grid, captured before a page is appended or restored from saved
     * state. refreshUI applies it once and then clears it.
     */
    private Parcelable mListState;
    /**
     * Pagination latch. true means the scroll listener may request the next page. The listener
     * sets it false when it sends a request, and refreshUI sets it true again. The callbacks also
     * read it: false means the arriving page is appended, true means it replaces the list.
     */
    private boolean mLoading = true;
    /**
     * Restored from saved state; onResume then reopens the filter panel without animation and
     * clears this flag.
     */
    private boolean mNeedToOpenFilterFragment;
    /**
     * Mode flags read in onAttach. Search mode has priority over deep-link mode in refreshAdapter
     * and toggleFilterView; when both are false, the fragment works as a category listing.
     */
    private boolean mIsSearchFieldEnabled = false;
    private boolean mIsSearchFabEnabled = true;
    private boolean mIsSpecialDeepLinkSearchEnabled = false;

    private RecyclerView mRecyclerView;
    private TextView mSearchResultHeader;
    private String mParentCategoryId;
    private String mParentCategoryName;
    /**
     * onAttach overwrites this initial value with the SEARCH_TEXT argument, which defaults to
     * null. In search mode the menu's text listener keeps it updated.
     */
    private String mSearchText = "";
    /**
     * Continuation token from the latest response; passed back with the next page request and to
     * FilterFragment when paging filtered results.
     */
    private String mToken = null;
    /**
     * Screen size read in onAttach. It sets the filter panel width and the off-screen translation
     * that parks the panel.
     */
    private float mDeviceWidth;
    private float mDeviceHeight;
    private ImageView mFilterHeader;
    private boolean mIsTablet;
    private boolean mIsLandscape;
    /**
     * Whether the filter panel is showing. Only toggleFilterView flips it. While true, grid item
     * taps are ignored and hasState closes the panel.
     */
    private boolean mIsFilterListOpen;

    private FrameLayout mFilterHolder;
    private ShoppingCartManager mShoppingCartManager;
    private FilterFragment mFilterFragment;
    /**
     * Created by refreshUI or showPLPFilteredData on the first non-empty list; later lists go
     * through updateList.
     */
    private ProductAndCategoryAdapter mAdapter;

    /**
     * Number of products the scroll listener treats as complete. Paging stops once the adapter
     * holds this many items. Derived from the server total and the short-page shortfall in the
     * product callbacks, or set by applyFilter.
     */
    private int mProductCount;

    /**
     * All items of the pages loaded so far. null until the first non-empty page; the adapter, the
     * stock matching and TempFilterCache all read it.
     */
    private List<RetailItemCommunication> mRetailItemComms;

    /**
     * true after applyFilter delivered a filtered list, so the scroll listener pages through
     * FilterFragment. refreshAdapter sets it back to false.
     */
    private boolean mFromFilter = false;

    private View mRootView = null;
    private WelcomeScreenActions mWelcomeScreenActions;
    private BrowseScreenListener mBrowseScreenListener;
    private MenuItem mMenuItem;
    private FloatingActionButton mFloatingActionButton;
    protected boolean mIsOptionChanged;
    private String mCategoryName;
    private TempFilterCache mTempFilterCache;
    /**
     * true until toggleFilterView has added the FilterFragment. Restored from saved state so that
     * a recreated screen looks the fragment up by tag instead of adding a second one.
     */
    private boolean mIsFilterFragmentEmpty = true;
    /**
     * Catalog element from the arguments. It supplies the title, the subcategory tiles and the
     * chapter filters, and it is the last-choice input to FilterFragment.newInstance.
     */
    private CatalogElement mCatalogElement = null;
    private ActionBar actionBar;
    private AvailableFilters mAvailableFilters;
    private ArrayList<Value> mSortList;
    private String mStoreID;
    private StoreOffer mStoreOfferItem;
    private ItemRef mItemRef;

    /**
     * true only when the FROM argument equals SHOPPING_LIST. In that case the wishlist button
     * marks items collected, and quantities come from the stored shopping-list entry.
     */
    protected boolean mFromSL;

    /**
     * Item the user last acted on. Taps set it, and each loaded page also overwrites it with that
     * page's last valid item. The stock callback writes the stock response into it.
     */
    protected RetailItemCommunication mRetailItemCommunication;
    /**
     * Quantity used for shopping-list operations. The LiveData observer in
     * setRetailItemCommunication updates it.
     */
    private int mQuantity;

    private String mProductId;

    /**
     * Shopping-list entry observed for the current item. It is replaced, with its old observers
     * removed, each time the item changes.
     */
    private LiveData<ShoppingListItemEntity> mItemLiveData;

    private boolean mIsSeasonalCategory;

    protected View mChangeStateProgressBarLayout;

    private View mPaginationProgressBar;

    /**
     * Chosen in onAttach: seasonal by default, products when NWP is supported, and functional for
     * a seasonal category, which overrides products.
     */
    private enum FunctionName {
        functional, products, seasonal
    }

    private FunctionName mFunctionName = FunctionName.seasonal;


    private TextView mEmptySearchText;
    private TextView mEmptySearchDescText;
    private View mEmptySearchView;
    private boolean mIsNeedDisableBgUi;

    private RichProgressAnimation mContentLoadingProgressBar;

    private String mCategoryId;
    ArrayList<String> cat_ids = new ArrayList<>();
    String categoryPath = "";
    private View mFilterFadeView;


    /**
     * Counts first search requests. At 0 the search page is always sent. After that, a request is
     * sent only while fewer items are held than totalProductCount.
     */
    private int firstCallToSik;

    private FunkyChunkLayout mFunkyChunkLayout;

    // Context for all fragment
    private Context context;

    protected BaseLocaleActivity mParent;

    /**
     * Grows by each short page's shortfall, restarts at 0 with each new list, and is subtracted
     * from the server total.
     */
    private int missingNumberOfProducts;
    /**
     * Popup asking the user to collect every package of a product. It is kept so a second tap
     * while it shows does nothing.
     */
    private CustomInformationPopUp mAlertPopup;
    /**
     * Built in onCreate from mParent, so it depends on onAttach having set mParent first.
     */
    private CustomPopUp mCollectedPopUp;

    // filter parameters :
    private PLPShareViewModel mPlpShareViewModel;
    /**
     * Last product model received. A chip click fills it with chips, counts and search label
     * before sharing it.
     */
    private ProductModel productModel;
    private FilterChipsAdapter mChipsAdapter;
    private RecyclerView rvChipFilter;
    /**
     * Every chip in server order: the sort chip, when the model has a complete sort, followed by
     * all filters. A chip click searches this list.
     */
    private ArrayList<Filter> listFilterChips = new ArrayList<>();
    /**
     * Chips actually shown: the same entries sorted by the filter comparator and cut to five, plus
     * a "more" chip when more exist.
     */
    private ArrayList<Filter> listFilterChipsSubList = new ArrayList<>();
    private FilterScrollBarView filterScrollBarView;
    private Animation animUpDown;
    /**
     * Set from a chip filter result. When true, scrolling pages through getFilteredPLPData, and
     * category tracking uses its filter variant.
     */
    private boolean isFilterApplied = false;
    private boolean isChipFilterClicked = false;
    /**
     * Filter and sort parameters taken from the last chip result and sent with getFilteredPLPData
     * requests.
     */
    private String mFilter = "";
    private String mSort = "";
    private ArrayList<String> mFilterName = new ArrayList<>();
    private String mSortName = "";
    private Animation slideUp;
    /**
     * Item number, name and price of the last product added to the cart; updateShoppingCart sends
     * them with the cart tracking event.
     */
    private String addProductId = "";
    private String addProductName = "";
    private double mPrice = 0;
    /**
     * Items of the latest page that are sent for stock lookup; cleared before each page so that
     * only that page is requested.
     */
    List<RetailItemCommunication> myLast24PlpItems = new ArrayList<>();
    /**
     * Server total from the latest response, or the count given to applyFilter. Search-mode paging
     * stops once this many items are held.
     */
    private int totalProductCount;
    private boolean isCiaApiCalled = false;
    /**
     * A Fragment subclass to show Browse catalog elements item
     */
    public BrowseProductListFragment() {
        // Required empty public constructor
    }

    /**
     * Sends list-open analytics for a page of items. It reads item 0, so callers pass only
     * non-empty lists, as the product callback does. A search event is sent only when no chip
     * filter is applied and a search name is stored. Then either a notification open or an
     * item-list view is tracked, chosen by actionClick.
     */
    private void pushAnalytics(ArrayList<RetailItemCommunication> alRetailItemCommunication) {
        if (!isFilterApplied && AppPreferenceManager.getInstance().getSearchName() != null && !AppPreferenceManager.getInstance().getSearchName().isEmpty()) {
            BloomConfig.INSTANCE.searchEventTrack(AppPreferenceManager.getInstance().getSearchName(), mProductCount + "");
        }
        switch (actionClick) {
            case NOTIFICATION_CLICK:
                // Records that this listing was opened from a notification.
                mFromNotificationClick = true;
                NotificationAnalytics.trackNotification(Objects.requireNonNull(alRetailItemCommunication.get(0).getItemType()), "plp_open_from_notification");
                break;
            default:
                ProductViewAnalytics.trackViewItemList(alRetailItemCommunication.get(0).getItemType());
                break;
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < alRetailItemCommunication.size(); i++) {
            String productNo = alRetailItemCommunication.get(i).getItemNo();
            jsonArray.put(productNo);
        }
    }

    /**
     * Takes the favourite store's number for stock requests. mStoreID stays null when no favourite
     * store is set. onCreate calls this before any page is loaded.
     */
    private void setStore() {
        StoreRef favStore = AppConfigManager.getInstance().getFavStore();

        if (favStore != null) {
            mStoreID = favStore.getStoreNo();
        }
    }

    /**
     * Makes the given item current. A null item is logged and ignored. In shopping-list mode,
     * switching to a different item moves the stored quantity to it. The shopping-list entry of
     * the new item is then observed so that mQuantity follows it.
     */
    protected void setRetailItemCommunication(@Nullable final RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication == null) {
            Timber.w("RetailItemCommunication is null");
            return;
        }

        // When an item is already held and it has no stock entries, stock for the page items is
        // requested again before the passed item is taken.
        if (mRetailItemCommunication != null) {
            if (mRetailItemCommunication.getStockAvailability().getStockAvailability().isEmpty()) {
                // The stock list is cleared before asking again. The stock callback matches
                // entries to mRetailItemComms by index, so the entries must start again from the
                // first item of the list.
                stockAvailabilitiesList.clear();
                ProductService.getInstance().getProductAvailabilityPlpAsync(mStockAvailabilityServiceCallBack, mStoreID, mRetailItemComms);
                Timber.w("Used Cached RetailItemCom for scanAndShop");
            }
        }

        Timber.d("setRetailItemCommunication: %s, mFromSL: %b, mQuantity: %d, old item: %s",
                retailItemCommunication.getItemNo(), mFromSL, mQuantity, mRetailItemCommunication);

        // In shopping-list mode, a change of item number or type with a positive quantity deletes
        // the old list entry and stores the new item with that quantity, priced at the old item's
        // price.
        if (mFromSL && mRetailItemCommunication != null) {
            String oldNo = mRetailItemCommunication.getItemNo();
            String oldType = mRetailItemCommunication.getItemType();

            Timber.d("Product changed in mini pip oldNo: %s, oldType: %s, new no: %s, type: %s",
                    oldNo, oldType, retailItemCommunication.getItemNo(), retailItemCommunication.getItemType());
            if ((!TextUtils.equals(oldNo, retailItemCommunication.getItemNo())
                    || !TextUtils.equals(oldType, retailItemCommunication.getItemType()))
                    // If the old item has quantity == 0 we can not add it to SL
                    && mQuantity > 0) {
                Timber.d("Remove old item and add the new one");
                ShoppingListRepository.getInstance().deleteShoppingListItem(mRetailItemCommunication);
                ShoppingListRepository.getInstance().updateShoppingListItem(retailItemCommunication,
                        mQuantity, "plp_page", "add", "Add to cart overlay",
                        "Add to cart", (double) mRetailItemCommunication.getPrice());
            }
        }

        // Stored before the shopping-list lookup below, which reads the new item's number and
        // type.
        mRetailItemCommunication = retailItemCommunication;

        ShoppingListProductRepository.getInstance().updateProduct(retailItemCommunication);

        // Drops observers from the previous item's entry, so only the current item can change
        // mQuantity.
        if (mItemLiveData != null) {
            mItemLiveData.removeObservers(this);
        }

        mItemLiveData = ShoppingListRepository.getInstance().
                getShoppingListItem(mRetailItemCommunication.getItemNo(), mRetailItemCommunication.getItemType());

        if (mItemLiveData != null) {
            // Bound to the view lifecycle, so this must run while the view exists. In
            // shopping-list mode the stored quantity is used, or 1 when the item is not in the
            // list. Otherwise the quantity is always 1.
            mItemLiveData.observe(getViewLifecycleOwner(), entity -> {
                if (mFromSL) {
                    mQuantity = entity != null ? entity.getQuantity() : 1;
                } else {
                    mQuantity = 1;
                }

            });
        }

    }

    /**
     * Shows the "collect each package" popup at most once. If it is already showing, the method
     * returns. If a popup with the tag survives recreation, it is reused and its listener
     * reattached instead of adding a second one.
     */
    private void showChildProductDialog() {
        if (mAlertPopup != null && mAlertPopup.isShowing()) {
            return;
        }
        if (getChildFragmentManager().findFragmentByTag(CHILD_PRODUCT_POPUP) != null) {
            mAlertPopup =
                    (CustomInformationPopUp) getChildFragmentManager().findFragmentByTag(CHILD_PRODUCT_POPUP);
            mAlertPopup.setListener(mPopupClickListener);
            return;
        }

        mAlertPopup = CustomInformationPopUp.newInstance(getString(com.selravik.kompis.auth.R.string.ok),
                "", "", null, "", getString(R.string.please_ensure_you_collect_each_package_for_this_product), "");

        mAlertPopup.showPopup(getChildFragmentManager(), CHILD_PRODUCT_POPUP, mPopupClickListener);
    }

    private void showCollectedPopUp() {
        mCollectedPopUp.show();
    }


    /**
     * Handles the wishlist button for the current item. In shopping-list mode, a non-SPR item is
     * marked collected, tracked, and the activity is finished. An SPR item either shows a toast if
     * already collected or shows the package popup. Otherwise the item is added to the shopping
     * list unless the 999 cap is passed or the item is already collected.
     */
    private void callAddToWishlist() {
        if (mRetailItemCommunication == null) {
            return;
        }

        ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();

        if (mFromSL) {
            Timber.i("collected_btn clicked");

            String itemNo = mRetailItemCommunication.getItemNo();
            String itemType = mRetailItemCommunication.getItemType();

            // SPR items skip the direct collect path and go through the already-collected check or
            // the package popup below.
            if (!"SPR".equalsIgnoreCase(itemType)) {
                shoppingListRepository.updateCollectItem(itemNo, itemType, true);
                mRetailItemCommunication.getQuantity();
                mRetailItemCommunication.getPrice();

                UsageTracker.i().handleCollected(mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), "mini pip", true, mQuantity);
                UsageTracker.i().setBackPressed();
                mParent.finish();
                return;
            }

            if (!TextUtils.isEmpty(itemNo) && shoppingListRepository.isProductCollected(itemNo, itemType)) {
                UiUtil2.showCustomToast(R.string.this_product_has_already_been_collected, mParent);
            } else {
                showChildProductDialog();
            }
        } else {
            // When sync is not working, a warning toast is shown, but the add still goes ahead.
            if (!UiUtil2.isSyncSLWorking()) {
                UiUtil2.showCustomToast(R.string.synchronize_disable_message, mParent);
            }
            String itemNo = mRetailItemCommunication.getItemNo();
            String itemType = mRetailItemCommunication.getItemType();
            int quantityNow = shoppingListRepository.getItemQuantity(itemNo, itemType);
            // The cap counts the stored quantity too: mQuantity 5 with 996 already stored gives
            // 1001, which is over 999, so a toast is shown and nothing is added.
            if (mQuantity + quantityNow > 999) {
                Timber.i("The order quantity for product is limited to %d units", 999);
                UiUtil2.showCustomToast(R.string.quantity_max_msg, mParent);
                return;
            }

            if (!TextUtils.isEmpty(itemNo) && shoppingListRepository.isProductCollected(itemNo, itemType)) {
                Timber.i("Item already collected");
                showCollectedPopUp();
            } else {
                // Adds with the item's own quantity, not mQuantity. Tracking below is sent right
                // away, without waiting for the callback.
                shoppingListRepository.addShoppingListItem(mRetailItemCommunication, mRetailItemCommunication.getQuantity(), new ServiceCallback<Void>() {
                    @Override
                    public void done(Void object, Exception e) {

                        try {
                            mHandler.postDelayed(() -> {

                            }, 1000);
                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }
                }, "plp_page", "add", "Add to cart overlay", "Add to cart",
                        (double) mRetailItemCommunication.getPrice());

                UsageTracker.i().addToSL(mFromSL, mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), mRetailItemCommunication.getQuantity());
            }
        }
    }


    /**
     * Rebuilds both chip lists from a product model and refreshes the chip strip. A sort chip is
     * added only when sort, sort name and sort values are all present, and it is marked selected
     * when Apputils reports a selected sort. The shown list is sorted, cut to five, and ends with
     * a "more" chip counting the hidden ones.
     */
    private void setFilterChips(ProductModel productModel) {
        this.productModel = productModel;
        listFilterChips.clear();
        if (productModel.getSort() != null && productModel.getSort().getName() != null && productModel.getSort().getValues() != null) {
            if (Apputils.isSortSelected(productModel.getSort())) {
                listFilterChips.add(new Filter(productModel.getSort().getName(), productModel.getSort().getValues(), "sort", true, true));
            } else {
                listFilterChips.add(new Filter(productModel.getSort().getName(), productModel.getSort().getValues(), "sort", true, false));
            }
        }
        listFilterChips.addAll(productModel.getFilters());
        listFilterChipsSubList.clear();
        if (productModel.getSort() != null && productModel.getSort().getName() != null && productModel.getSort().getValues() != null) {
            if (Apputils.isSortSelected(productModel.getSort())) {
                listFilterChipsSubList.add(new Filter(productModel.getSort().getName(), productModel.getSort().getValues(), "sort", true, true));
            } else {
                listFilterChipsSubList.add(new Filter(productModel.getSort().getName(), productModel.getSort().getValues(), "sort", true, false));
            }
        }
        listFilterChipsSubList.addAll(productModel.getFilters());
        Collections.sort(listFilterChipsSubList, Apputils.getFilterComparator());

        // Example: one sort chip and eight filters make nine chips. The first five sorted chips
        // stay, and the "more" chip is labelled with 9 - 5 = 4.
        if (listFilterChipsSubList.size() > 5) {
            List sublist = listFilterChipsSubList.subList(0, 5);
            ArrayList subList = new ArrayList(sublist);
            listFilterChipsSubList.clear();
            listFilterChipsSubList.addAll(subList);
            // The count comes from the full unsorted list, which holds the same entries, so it
            // equals the number of chips cut off.
            Integer remaining = listFilterChips.size() - listFilterChipsSubList.size();
            listFilterChipsSubList.add(new Filter(String.format(getString(R.string.more_filter), remaining), "remaining"));
        }
        // The adapter was built on listFilterChipsSubList itself, so changing that list in place
        // and notifying is enough to redraw.
        mChipsAdapter.notifyDataSetChanged();
        filterScrollBarView.setRecyclerView(mChipsAdapter, rvChipFilter, 120);
    }

    /**
     * Adds the page items that have an item number and type to myLast24PlpItems, then asks for
     * their stock at mStoreID. Results arrive in mStockAvailabilityServiceCallBack. Callers clear
     * the list first, so only this page is requested.
     */
    private void callCiaApi(List<Product> retailItemCommunicationList) {
        for (int i = 0; i < retailItemCommunicationList.size(); i++) {
            if (retailItemCommunicationList.get(i).getRetailItemComm() != null && retailItemCommunicationList.get(i).getRetailItemComm().getItemNo() != null && retailItemCommunicationList.get(i).getRetailItemComm().getItemType() != null) {
                myLast24PlpItems.add(retailItemCommunicationList.get(i).getRetailItemComm());
            }
        }
        ProductService.getInstance().getProductAvailabilityPlpAsync(mStockAvailabilityServiceCallBack, mStoreID, myLast24PlpItems);
    }

    /**
     * Fetches the cart after an add and sends a cart-update event with the last added product, the
     * cart's total quantity, the online total, and one entry per cart item (number, quantity,
     * price). An empty or missing product list sends an empty entry list. A null cart model sends
     * nothing.
     */
    private void updateShoppingCart() {
        try {
            if (getActivity() != null) {
                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(ShoppingCartModel shoppingCartModel, Exception exception) {
                        if (shoppingCartModel == null) {
                            return;
                        }
                        Collection<RetailItemCommunication> productListResponses = shoppingCartModel.getProductList();
                        Double payableTotal = (double) Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                        if (productListResponses != null && !productListResponses.isEmpty()) {
                            List<RetailItemCommunication> retailItems = new ArrayList<>(productListResponses);
                            ArrayList<Object> listProductFilterdCategories = new ArrayList<>();
                            for (int i = 0; i < retailItems.size(); i++) {
                                // A failure building one entry is printed and skipped, so the
                                // other cart items are still reported.
                                try {
                                    listProductFilterdCategories.add(new ProductListBloomModel(
                                            retailItems.get(i).getItemNo(), String.valueOf(retailItems.get(i).getQuantity()),
                                            String.valueOf(retailItems.get(i).getPrice())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            BloomConfig.INSTANCE.cartUpdateTrack("add", "Add to cart overlay", "Add to cart", AppConfigManager.getCurrencySymbol(), "plp_page", mPrice, addProductId, mShoppingCartManager.getTotalQuantityOfProductInCart(), addProductName, listProductFilterdCategories, payableTotal);
                        } else {
                            BloomConfig.INSTANCE.cartUpdateTrack("add", "Add to cart overlay", "Add to cart", AppConfigManager.getCurrencySymbol(), "plp_page", mPrice, addProductId, mShoppingCartManager.getTotalQuantityOfProductInCart(), addProductName, new ArrayList<>(), payableTotal);
                        }
                    }
                });
            }
        } catch (IllegalStateException illegalExxception) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Factory method to create instance of this fragment using the provided
     * parameters.
     *
     * @param catalogElement the catalogElement
     * @return A new instance of fragment BrowseProductListFragment.
     */
    public static BrowseProductListFragment newInstance(
            final CatalogElement catalogElement, final boolean isSeasonalCategory, final boolean isSearchFabEnabled, final String topCategoryId) {
        // Category mode built from a catalog element. The top category id is stored as the parent
        // id, and the element itself travels as a Serializable. Search and deep-link flags stay at
        // their false defaults.
        final Bundle args = new Bundle();
        args.putString(CATEGORY_ID, catalogElement.getId());
        args.putString(CATEGORY_NAME, catalogElement.getName());
        args.putString(PARENT_CATEGORY_ID, topCategoryId);
        args.putBoolean(IS_SEASONAL, isSeasonalCategory);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putSerializable(CATALOG_ELEMENT, catalogElement);
        final BrowseProductListFragment browseProductListFragment =
                new BrowseProductListFragment();
        browseProductListFragment.setArguments(args);
        return browseProductListFragment;
    }

    /**
     * Factory method to create instance of this fragment using the provided
     * Search parameters.
     *
     * @return A new instance of fragment BrowseProductListFragment.
     */
    public static BrowseProductListFragment newInstance(final Boolean isSearchFieldEnabled) {
        // Plain search mode with the search FAB enabled, no initial text and no analytics source.
        return newInstance(isSearchFieldEnabled.booleanValue(), true, null, ANALYTICS_PUSH.NONE);
    }
    /**
     * Set by pushAnalytics when the listing was opened from a notification.
     */
    private boolean mFromNotificationClick = false;
    /**
     * Analytics source from the arguments. onAttach replaces a missing value with NONE, and
     * pushAnalytics uses it to choose notification tracking or list-view tracking.
     */
    private ANALYTICS_PUSH actionClick = ANALYTICS_PUSH.NONE;


    /**
     * Factory method to create instance of this fragment using the provided
     * Search parameters with Home FAB button.
     *
     * @param isSearchFieldEnabled
     * @param isSearchFabEnabled
     * @return A new instance of fragment BrowseProductListFragment.
     */
    public static BrowseProductListFragment newInstance(final boolean isSearchFieldEnabled, final boolean isSearchFabEnabled, final String searchText, final ANALYTICS_PUSH actionClick) {
        // Search mode. The initial search text may be null, which onViewCreated treats as "nothing
        // to search yet".
        final Bundle args = new Bundle();
        args.putBoolean(SEARCH_FIELD_ENABLED, isSearchFieldEnabled);
        args.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
        args.putString(SEARCH_TEXT, searchText);
        args.putSerializable(ACTION_CLICK, actionClick);
        final BrowseProductListFragment browseProductListFragment =
                new BrowseProductListFragment();
        browseProductListFragment.setArguments(args);
        return browseProductListFragment;
    }

    /**
     * Factory method to create instance of this fragment for SPECIAL DEEPLINK SEARCHES
     *
     * @param isSpecialDeepLinkSearchEnabled
     * @param specialDeeplinkSearchString
     * @param dataSourceString
     * @param searchTitle
     * @param action
     * @return A new instance of fragment BrowseProductListFragment.
     */
    public static BrowseProductListFragment newInstance(final boolean isSpecialDeepLinkSearchEnabled, final String specialDeeplinkSearchString,
                                                        final String dataSourceString, final String searchTitle, ANALYTICS_PUSH action) {

        // Deep-link mode. The search string, data source and title drive the request, the filter
        // panel and the action bar title.
        Bundle args = new Bundle();
        args.putBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, isSpecialDeepLinkSearchEnabled);
        args.putString(SPECIAL_DEEPLINK_SEARCH_STRING, specialDeeplinkSearchString);
        args.putString(SPECIAL_DEEPLINK_DATASOURCE_STRING, dataSourceString);
        args.putString(SPECIAL_DEEPLINK_TITLE_STRING, searchTitle);
        args.putSerializable(ACTION_CLICK, action);
        BrowseProductListFragment browseProductListFragment = new BrowseProductListFragment();
        browseProductListFragment.setArguments(args);
        return browseProductListFragment;

    }

    /**
     * Factory method to create instance of this fragment using the provided
     * categoryId and categoryName.
     *
     * @param categoryId   the categoryId
     * @param categoryName the name
     * @return A new instance of fragment BrowseProductListFragment.
     */
    public static BrowseProductListFragment newInstance(
            String categoryId, String categoryName, ANALYTICS_PUSH action) {
        // Category mode without a catalog element. onCreateView then titles the screen with the
        // category name, and there are no subcategory tiles or chapter filters.
        final Bundle args = new Bundle();
        args.putString(CATEGORY_ID, categoryId);
        args.putString(CATEGORY_NAME, categoryName);
        args.putSerializable(ACTION_CLICK, action);
        final BrowseProductListFragment browseProductListFragment =
                new BrowseProductListFragment();
        browseProductListFragment.setArguments(args);
        return browseProductListFragment;
    }

    /**
     * Inflates the grid and sets the action bar title by priority: catalog element name, then
     * deep-link title (both also sent to the title listener), then the category name when a
     * category id is set. This relies on onAttach having read the arguments.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(com.selravik.inter.ma.com.R.layout.product_card_grid, container, false);

        final AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        if (activity != null) {
            final ActionBar supportActionBar = activity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                if (mCatalogElement != null) {
                    supportActionBar.setTitle(mCatalogElement.getName());
                    mToolBarTitleListener.onBrowseSelected(mCatalogElement.getName());
                } else if (mIsSpecialDeepLinkSearchEnabled) {
                    supportActionBar.setTitle(mSpecialDeepLinkingTitle);
                    mToolBarTitleListener.onBrowseSelected(mSpecialDeepLinkingTitle);
                } else if (!TextUtils.isEmpty(mCategoryId)) {
                    supportActionBar.setTitle(mCategoryName);
                }
            }
        }

        mRecyclerView =
                (RecyclerView) mRootView.findViewById(R.id.product_card);
        rvChipFilter = mRootView.findViewById(com.selravik.inter.ma.com.R.id.rv_chip_layout);
        filterScrollBarView = mRootView.findViewById(com.selravik.inter.ma.com.R.id.scrollBar);
        mFilterFadeView = mRootView.findViewById(com.selravik.inter.ma.com.R.id.filter_fade);
        mSearchResultHeader =
                (TextView) mRootView.findViewById(com.selravik.inter.ma.com.R.id.search_result);
        mFilterHeader = (ImageView) mRootView.findViewById(com.selravik.inter.ma.com.R.id.iv_filter);
        mFilterHolder = (FrameLayout) mRootView.findViewById(com.selravik.inter.ma.com.R.id.filter_holder);
        animUpDown = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce);
        slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_anim);
        // Parks the filter panel off screen before anything can open it.
        setFilterWidth();

        mFilterHeader.setOnClickListener(mOnClickListener);

        mContentLoadingProgressBar = (RichProgressAnimation) mRootView.findViewById(R.id.content_loading);

        mPaginationProgressBar = mRootView.findViewById(com.selravik.inter.ma.com.R.id.progress_bar_pagination);

        // Two fixed columns. The scroll listener casts the layout manager to GridLayoutManager, so
        // this type must stay.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        mFloatingActionButton = (FloatingActionButton) mRootView.findViewById(com.selravik.inter.ma.com.R.id.fab_search);

        // When the FAB is disabled it stays invisible and gets no click listener.
        if (!mIsSearchFabEnabled) {
            mFloatingActionButton.setVisibility(View.INVISIBLE);
        } else {
            mFloatingActionButton.setOnClickListener(mOnClickListener);
        }

        if (mIsSearchFieldEnabled) {    // It is special state for initialise Search case
            initSearchView();
        }

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ((mRetailItemComms == null && mFromFilter == false) && mIsSearchFieldEnabled == false) {
            mContentLoadingProgressBar.show();
            refreshAdapter();
        } else if (mRetailItemComms != null && mTempFilterCache.isResetFilters()) {
            refreshAdapter();
        } else if (mRetailItemComms == null && !TextUtils.isEmpty(mSearchText)) {
            refreshAdapter();
        } else {
            // Restores the last list, filters and sort values from TempFilterCache, for example
            // after returning from another screen.
            if (mTempFilterCache.getCurrentCachedRetailItemComm() != null) {
                mRetailItemComms = mTempFilterCache.getCurrentCachedRetailItemComm();
            }
            if (mTempFilterCache.getAvailableCurrentCachedFilter() != null) {
                mAvailableFilters = mTempFilterCache.getAvailableCurrentCachedFilter();
            }
            if (mTempFilterCache.getCachedSortList() != null) {
                mSortList = mTempFilterCache.getCachedSortList();
            }

            refreshUI();

            // Outside search mode, an empty restored list clears the adapter so that showError can
            // display the filter error.
            if (!mIsSearchFieldEnabled) {
                if (mRetailItemComms == null || mRetailItemComms.isEmpty()) {
                    mRecyclerView.setAdapter(null);
                    showError(R.string.filter_error_msg, R.string.try_again_message,
                            ConnectivityUtil.isConnectionAvailable(getActivity()), null);
                }
            }
        }

        // LiveData replays its current value to a new observer, so a result can be received again
        // after view recreation. New content resets paging and stock state. showPLPFilteredData
        // still runs, with the previous model, when the content is null.
        mPlpShareViewModel.getProductList().observe(getViewLifecycleOwner(), event -> {
            if (event.peekContent() != null) {
                mPageNo = FIRST_PAGE;
                myLast24PlpItems.clear();
                stockAvailabilitiesList.clear();
                stockAvailabilityResponse.setmStockAvailability((stockAvailabilitiesList));
                productModel = event.peekContent();
            }
            showPLPFilteredData(productModel);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mProductListNewServiceCallback.markInvalid();
    }

    @Override
    public void onResume() {
        super.onResume();
        mProductListNewServiceCallback.markValid();
        // Reopens the filter panel, without animation, when saved state said it was open.
        if (mNeedToOpenFilterFragment) {
            mNeedToOpenFilterFragment = false;
            toggleFilterView(false);
        }

        // After recreation, the filter fragment is found again by its tag.
        if (mFilterFragment == null) {
            mFilterFragment = getFilterFragment();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(IS_FROM_FILTER, mFromFilter);
        outState.putBoolean(OPEN_FILTER_FRAGMENT, mIsFilterListOpen);
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mListState = mRecyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable(KEY_LIST_STATE, mListState);
        }
        outState.putInt(CURRENT_PAGE_NO, mPageNo);
        outState.putInt(KEY_PRODUCT_COUNT, mProductCount);
        outState.putString(SEARCH_TEXT, mSearchText);
        outState.putBoolean(FILTER_FRAGMENT_EMPTY, mIsFilterFragmentEmpty);
        if (mRetailItemCommunication != null) {
            outState.putSerializable(RETAIL_ITEM_KEY, mRetailItemCommunication);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mNeedToOpenFilterFragment = savedInstanceState.getBoolean(OPEN_FILTER_FRAGMENT, false);
            mPageNo = savedInstanceState.getInt(CURRENT_PAGE_NO, FIRST_PAGE);
            mProductCount = savedInstanceState.getInt(KEY_PRODUCT_COUNT, 0);
            mIsFilterFragmentEmpty = savedInstanceState.getBoolean(FILTER_FRAGMENT_EMPTY, false);
            mFromFilter = savedInstanceState.getBoolean(IS_FROM_FILTER, false);
            if (savedInstanceState.containsKey(KEY_LIST_STATE)) {
                mListState = savedInstanceState.getParcelable(KEY_LIST_STATE);
            }
            if (savedInstanceState.containsKey(SEARCH_TEXT)) {
                mSearchText = savedInstanceState.getString(SEARCH_TEXT);
                // The search name is also put back into preferences, where the search tracking
                // reads it.
                AppPreferenceManager.getInstance().setSearchName(savedInstanceState.getString(SEARCH_TEXT));
            }

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isFilterApplied = false;
        mFilter = "";
        if (mFilterName.size() > 0) {
            mFilterName.clear();
        }
        AppPreferenceManager.getInstance().setComingFrom(false);
        AppPreferenceManager.getInstance().setSearchName("");
        if ((mRetailItemComms != null) && (!mRetailItemComms.isEmpty())) {
            mRetailItemComms.clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRecyclerView = null;
        mRootView = null;
        mStockAvailabilityServiceCallBack.markInvalid();
        stockAvailabilitiesList.clear();
        stockAvailabilityResponse.setmStockAvailability((stockAvailabilitiesList));
        if (mIsFilterListOpen) {
            toggleFilterView(true);
            if (mFilterFragment != null) {
                mFilterFragment.cancelRequest = true;
                mFilterFragment.showProgress(false);
                mFilterFragment.tempProductListing = null;
                mFilterFragment.cancelFilters();
                mFilterFragment.updateFilterValues(true, false);
            }
        } else {
            TempFilterCache.getInstance().resetAllCachedRetailItemComm();
        }
        TempFilterCache.getInstance().resetFilterCache();
        isFilterApplied = false;
        if ((mRetailItemComms != null) && (!mRetailItemComms.isEmpty())) {
            mRetailItemComms.clear();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);

        mMenuItem = menu.findItem(R.id.search);

        if (mMenuItem != null) {
            final SearchView searchView =
                    (SearchView) mMenuItem.getActionView();
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.search_hint));
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setOnQueryTextListener(
                        new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(final String searchString) {
                                SearchView searchView =
                                        (SearchView) mMenuItem.getActionView();
                                mPageNo = FIRST_PAGE;
                                mRecyclerView.scrollToPosition(0);
                                showProgress(true);
                                mMenuItem.collapseActionView();
                                CatalogService.getInstance().searchItemAsyncNew(mSearchText, null, -1, mToken, PRODUCT_COUNT, null, null, mProductListNewServiceCallback);
                                searchView.clearFocus();
                                return true;
                            }

                            @Override
                            public boolean onQueryTextChange(final String searchString) {
                                // Text is taken only while the field is expanded, and it is
                                // mirrored into preferences for tracking.
                                if (!searchView.isIconified()) {
                                    mSearchText = searchString;
                                    AppPreferenceManager.getInstance().setSearchName(searchString);
                                }
                                return true;
                            }
                        }
                );

                searchView.onActionViewExpanded();

                if (!TextUtils.isEmpty(mSearchText)) {
                    searchView.setQuery(mSearchText, false);
                    searchView.clearFocus();
                } else {
                    searchView.requestFocus();
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mShoppingCartManager = ShoppingCartManager.getInstance();

        mPlpShareViewModel = new ViewModelProvider(requireActivity()).get(PLPShareViewModel.class);

        mChipsAdapter = new FilterChipsAdapter(listFilterChipsSubList, this);

        mCollectedPopUp = new CustomPopUp.CustomPopUpBuilder(mParent,
                mParent.getString(com.selravik.kompis.auth.R.string.ok),
                mParent.getString(R.string.item_is_collected_info)).build();

        if (savedInstanceState != null && savedInstanceState.containsKey(VARIATION_PRODUCT_ID)) {
            mProductId = savedInstanceState.getString(VARIATION_PRODUCT_ID);
        }

        // The store must be known before the first stock request that a loaded page triggers.
        setStore();
    }

    /**
     * showing nw error screen
     */
    private void showError(final int msgHead, final int msgDesc, final boolean isConnectionAvailable, final Exception exception) {
        showProgress(false);
        if (mRecyclerView.getAdapter() != null) {
            return; // If adapter is not empty do not show error screen
        }
        mSearchResultHeader.setVisibility(View.INVISIBLE);
        if (mIsSearchFieldEnabled) {
            showEmptySearchView(false);
        }
        mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).setVisibility(View.GONE);
        if (mIsSearchFieldEnabled && (isConnectionAvailable)) {
            if (exception == null) {
                try {
                    showEmptySearchView(true);
                    String text;
                    // After a filter, the generic filter message is shown. Otherwise the search
                    // text is quoted into the message, so a search for lamp shows "lamp" inside
                    // the text.
                    if (mFromFilter) {
                        mEmptySearchDescText.setVisibility(View.GONE);
                        text = getString(R.string.filter_error_msg);
                    } else {
                        mEmptySearchDescText.setVisibility(View.VISIBLE);
                        text = getString(R.string.empty_search_result, "\"" + mSearchText + "\"");
                    }
                    mEmptySearchText.setText(text);
                } catch (UnknownFormatConversionException e) {
                    Timber.e(e);
                }
            } else {
                mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).setVisibility(View.VISIBLE);
                TextView errorMessageTV = (TextView) mRootView.findViewById(R.id.error_messsge);
                TextView errorMessage1TV = (TextView) mRootView.findViewById(R.id.error_message1);
                ImageView ivErrorImg = (ImageView) mRootView.findViewById(R.id.error_img);
                errorMessageTV.setText(msgHead);
                errorMessage1TV.setText(msgDesc);
                if (isConnectionAvailable) {
                    ivErrorImg.setBackgroundResource(com.selravik.inter.ma.com.R.drawable.img_omega);
                } else {
                    ivErrorImg.setBackgroundResource(R.drawable.ic_offline_grey);
                }
                if (isConnectionAvailable) {
                    mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).findViewById(R.id.network_setting_button).setVisibility(View.GONE);
                } else {
                    // Offline only: the button opens the system Wi-Fi picker through the
                    // PICK_WIFI_NETWORK action.
                    mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).findViewById(R.id.network_setting_button).setOnClickListener(view -> {
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                        }
                    });
                }
                errorMessageTV.setVisibility(View.VISIBLE);
                errorMessage1TV.setVisibility(View.VISIBLE);
            }
        } else {
            mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).setVisibility(View.VISIBLE);
            TextView errorMessageTV = (TextView) mRootView.findViewById(R.id.error_messsge);
            TextView errorMessage1TV = (TextView) mRootView.findViewById(R.id.error_message1);
            ImageView ivErrorImg = (ImageView) mRootView.findViewById(R.id.error_img);
            errorMessageTV.setText(msgHead);
            errorMessage1TV.setText(msgDesc);
            if (isConnectionAvailable) {
                ivErrorImg.setBackgroundResource(com.selravik.inter.ma.com.R.drawable.img_omega);
            } else {
                ivErrorImg.setBackgroundResource(R.drawable.ic_offline_grey);
            }
            if (isConnectionAvailable) {
                mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).findViewById(R.id.network_setting_button).setVisibility(View.GONE);
            } else {
                mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).findViewById(R.id.network_setting_button).setOnClickListener(view -> {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.startActivity(new Intent("android.net.wifi.PICK_WIFI_NETWORK"));
                    }
                });
            }
            errorMessageTV.setVisibility(View.VISIBLE);
            errorMessage1TV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * to hide nw error screen
     */
    private void hideError() {
        showProgress(false);
        mRootView.findViewById(com.selravik.inter.ma.com.R.id.inc).setVisibility(View.GONE);
        showEmptySearchView(false);
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        this.context = context;
        try {
            mParent = (BaseLocaleActivity) context;
        } catch (final ClassCastException e) {
            Timber.e(e, "Could not cast activity to a BaseActivity");
        }


        mIsTablet = UiUtil2.isTablet(context);
        mIsLandscape = UiUtil2.isLandscape(context);
        mDeviceWidth = UiUtil2.getScreenWidth(context);
        // getContext() is cast to Activity for the height measurement, so the host must be an
        // Activity.
        mDeviceHeight = UiUtil2.getScreenHeight((Activity) getContext());
        mTempFilterCache = TempFilterCache.getInstance();
        mWelcomeScreenActions = (WelcomeScreenActions) context;
        mShoppingCartManager = ShoppingCartManager.getInstance();
        try {
            mBrowseScreenListener = (BrowseScreenListener) getParentFragment();
            mToolBarTitleListener = (ToolBarTitleListener) getParentFragment();
        } catch (final ClassCastException e) {
            throw new ClassCastException("Attaching activity/fragment must implement BrowseScreenListener");
        }

        Bundle args = getArguments();
        if (args != null) {
            // A PRODUCT argument, when present, becomes the current item and supplies the id and
            // type. Otherwise PRODUCT_ID and PRODUCT_TYPE are used.
            mRetailItemCommunication = JavaUtil.safeValue((RetailItemCommunication) args.getSerializable("PRODUCT"), null);
            mProductId = mRetailItemCommunication == null ? args.getString("PRODUCT_ID", "") : mRetailItemCommunication.getItemNo();
            mProductType = mRetailItemCommunication == null ? args.getString("PRODUCT_TYPE", "") : mRetailItemCommunication.getItemType();

            mParentCategoryId = args.getString(PARENT_CATEGORY_ID, "");
            mParentCategoryName = args.getString(PARENT_CATEGORY_NAME, "");
            mIsSearchFieldEnabled = args.getBoolean(SEARCH_FIELD_ENABLED, false);
            mIsSearchFabEnabled = args.getBoolean(SEARCH_FAB_ENABLED, true);
            mIsSpecialDeepLinkSearchEnabled = args.getBoolean(SPECIAL_DEEPLINK_SEARCH_ENABLED, false);
            mSpecialDeepLinkDataSourceString = args.getString(SPECIAL_DEEPLINK_DATASOURCE_STRING, "");
            mSpecialDeepLinkSearchString = args.getString(SPECIAL_DEEPLINK_SEARCH_STRING, "");
            mSpecialDeepLinkingTitle = args.getString(SPECIAL_DEEPLINK_TITLE_STRING, "");
            // This replaces the field's initial empty text with null when the argument is missing.
            mSearchText = args.getString(SEARCH_TEXT, null);
            actionClick = (ANALYTICS_PUSH) args.getSerializable(ACTION_CLICK);

            if (actionClick == null) {
                actionClick = ANALYTICS_PUSH.NONE;
            }
            mCategoryId = args.getString(CATEGORY_ID, "");
            mCategoryName = args.getString(CATEGORY_NAME, "");
            // A missing FROM argument counts as UNKNOWN, which leaves shopping-list mode off.
            mFromSL = (ApiHelper.From) JavaUtil.safeValue((ApiHelper.From) args.getSerializable("FROM"), ApiHelper.From.UNKNOWN)
                    == ApiHelper.From.SHOPPING_LIST;

            if (args.containsKey(CATALOG_ELEMENT)) {
                mCatalogElement = (CatalogElement) args.getSerializable(CATALOG_ELEMENT);
            }

            if (AppConfigManager.getInstance().isNwpSupported()) {
                mFunctionName = FunctionName.products;
            }

            // Seasonal is checked last, so functional wins over products.
            mIsSeasonalCategory = args.getBoolean(IS_SEASONAL, false);
            if (mIsSeasonalCategory) {
                mFunctionName = FunctionName.functional;
            }
        }
    }

    /**
     * Requests the current page of products for the search, the special deep link
     * or the category shown in this fragment.
     */
    private void refreshAdapter() {
        if (mIsSearchFieldEnabled) {
            showProgress(true);
            if (firstCallToSik == 0) {
                firstCallToSik++;
                CatalogService.getInstance().searchItemAsyncNew(mSearchText, null, mPageNo, mToken, PRODUCT_COUNT, null, null, mProductListNewServiceCallback);
            } else if (mRetailItemComms.size() < totalProductCount) {
                CatalogService.getInstance().searchItemAsyncNew(mSearchText, null, mPageNo, mToken, PRODUCT_COUNT, null, null, mProductListNewServiceCallback);
            } else {
                showProgress(false);
                if (mPaginationProgressBar != null) {
                    mPaginationProgressBar.setVisibility(View.GONE);
                }
                showProductNumber(mAdapter.getItemCount(), totalProductCount);
            }
        } else if (mIsSpecialDeepLinkSearchEnabled) {
            CatalogService.getInstance().specialDeepLinkSearch(mSpecialDeepLinkSearchString, mSpecialDeepLinkDataSourceString, null, mPageNo, PRODUCT_COUNT, mToken, null, null, mProductListNewServiceCallback);
        } else {
            // The category id is trimmed before it is sent, and the same id fills both of the
            // first two parameters.
            mCategoryId = mCategoryId != null ? mCategoryId.trim() : null;
            CatalogService.getInstance().getCatalogElementsAsyncNew(mCategoryId, mCategoryId, mParentCategoryId, null, mPageNo, null, null, mProductListNewServiceCallback);
        }
        // Cleared so that the next scroll pages through this unfiltered path rather than through
        // FilterFragment.
        mFromFilter = false;
    }

    @Override
    public boolean hasState() {
        if (mIsFilterListOpen) {
            toggleFilterView(true);
            return true;
        }
        return false;
    }


    /**
     * To set the width of filter
     * If device is tablet then the filter holder is moved out to the right
     * Filter width is a third of device width for tablet in landscape mode
     * Filter width is half of device width for tablet in portrait mode
     */
    private void setFilterWidth() {
        // On a tablet the panel is parked off the right edge and is a third (landscape) or half
        // (portrait) of the screen wide; a 1200 px screen gives 400 or 600 px. On a phone it is
        // full width and parked below the screen.
        ViewGroup.LayoutParams filterParams = mFilterHolder.getLayoutParams();

        if (mIsTablet) {

            mFilterHolder.setTranslationX(UiUtil2.getTranslationX((int) mDeviceWidth));

            if (mIsLandscape) {
                filterParams.width = (int) (mDeviceWidth / FILTER_TABLET_WIDTH);

            } else {
                filterParams.width = (int) (mDeviceWidth / 2);
            }
        } else {
            filterParams.width = (int) mDeviceWidth;


            mFilterHolder.setTranslationY(mDeviceHeight);
            // A ViewPropertyAnimator keeps its listener for later animations on the view, so this
            // also runs after each phone slide in toggleFilterView and hides the holder once it is
            // closed.
            mFilterHolder.animate().translationY(mDeviceHeight).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(final Animator animation) {

                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    if (!mIsFilterListOpen) {
                        mFilterHolder.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(final Animator animation) {

                }

                @Override
                public void onAnimationRepeat(final Animator animation) {

                }
            });
        }
        mFilterHolder.setLayoutParams(filterParams);

    }

    /**
     * Toggle the filter view
     *
     * @param needAnimation isAnimate or not
     */
    private void toggleFilterView(final boolean needAnimation) {
        if (mIsFilterFragmentEmpty) {
            final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (mIsSearchFieldEnabled) {
                mFilterFragment = FilterFragment.newInstance(true, mSearchText);
            } else if (mIsSpecialDeepLinkSearchEnabled) {
                mFilterFragment = FilterFragment.newInstance(mSpecialDeepLinkSearchString);
            } else if (!TextUtils.isEmpty(mCategoryId)) {
                mFilterFragment = FilterFragment.newInstance(mCategoryId, mCategoryId);
            } else {
                // Last resort when there is neither search, deep link nor category id. This needs
                // mCatalogElement to be non-null.
                mFilterFragment = FilterFragment.newInstance(mCatalogElement.getType(), mParentCategoryId, mCategoryId);
            }
            ft.replace(mFilterHolder.getId(), mFilterFragment, FILTER_FRAGMENT);
            ft.commit();
            // Set as soon as the add is committed, so the next toggle looks the fragment up
            // instead of adding another.
            mIsFilterFragmentEmpty = false;
            mFilterFragment.setFilterCallback(this);
        } else {
            mFilterFragment = getFilterFragment();
        }
        showSearchFab(mIsFilterListOpen && !mIsSearchFieldEnabled);
        if (!mIsFilterListOpen) {
            // show filter fragment
            if (mFilterHolder == null) {
                return;
            }
            // Set before the slide, so the grid's tap handler ignores taps while the panel moves
            // in.
            mIsFilterListOpen = true;
            final Activity activity = getActivity();
            if (mIsTablet && activity != null) {
                if (needAnimation) {
                    if (mIsLandscape) {
                        mFilterHolder.animate().translationX(UiUtil2.getTranslationXAnim((int) mDeviceWidth, true,
                                activity));
                    } else {
                        mFilterHolder.animate().translationX(UiUtil2.getTranslationXAnim((int) mDeviceWidth, false,
                                activity));
                    }
                } else {
                    if (mIsLandscape) {
                        mFilterHolder.setTranslationX(UiUtil2.getTranslationXAnim((int) mDeviceWidth, true,
                                activity));
                    } else {
                        mFilterHolder.setTranslationX(UiUtil2.getTranslationXAnim((int) mDeviceWidth, false,
                                activity));
                    }
                }
                mFilterFadeView.setVisibility(View.VISIBLE);
                mFilterFadeView.animate().alpha(VIEW_FADED);
            } else {
                mFilterHolder.setVisibility(View.VISIBLE);
                mFilterHolder.animate().translationY(0);
            }
            // Lets the filter fragment record its selected indexes as the panel opens.
            mFilterFragment.savePreviousSelectedIndexes();
        } else {
            // hide filter fragment
            mIsFilterListOpen = false;
            if (mIsTablet) {
                if (needAnimation) {
                    mFilterHolder.animate().translationX(UiUtil2.getTranslationX((int) mDeviceWidth));
                } else {
                    mFilterHolder.setTranslationX(UiUtil2.getTranslationX((int) mDeviceWidth));
                }
                mFilterFadeView.setVisibility(View.GONE);
                mFilterFadeView.animate().alpha(0f);
            } else {
                mFilterHolder.animate().translationY(mDeviceHeight);
            }
        }
    }

    /**
     * Get the filter fragment
     *
     * @return filter fragment
     */
    private FilterFragment getFilterFragment() {
        // Returns null when no filter fragment with the tag has been added yet.
        return (FilterFragment) getChildFragmentManager().findFragmentByTag(FILTER_FRAGMENT);
    }

    /**
     * ProductListing to get filters on product listing view
     */
    private final ServiceCallback<ProductModel> mProductListNewServiceCallback =
            new ServiceCallback<ProductModel>() {
                @Override
                public void done(final ProductModel pM, final Exception exception) {
                    // A detached fragment has no activity; the result is dropped before any view
                    // is touched.
                    if (getActivity() == null)
                        return; // If activity is not there, i.e back press is clicked
                    mPaginationProgressBar.setVisibility(View.GONE);

                    if (pM != null) {
                        // Keeping token for next page loading as memory variable
                        mToken = pM.getMoreToken();
                        totalProductCount = pM.getTotalProductCount();
                        myLast24PlpItems.clear();

                        ArrayList<RetailItemCommunication> alRetailItemCommunication = new ArrayList<>();

                        //Add Items in arraylist
                        for (int i = 0; i < pM.getProducts().size(); i++) {
                            // Only items with both an item number and a type are kept. The current
                            // item ends up as the last kept item of the page.
                            if (pM.getProducts().get(i).getRetailItemComm() != null && pM.getProducts().get(i).getRetailItemComm().getItemNo() != null && pM.getProducts().get(i).getRetailItemComm().getItemType() != null) {
                                alRetailItemCommunication.add(pM.getProducts().get(i).getRetailItemComm());
                                mRetailItemCommunication = pM.getProducts().get(i).getRetailItemComm();
                            }
                        }

                        // An empty search page clears the adapter when nothing is held, so that a
                        // later showError call can show.
                        if (mIsSearchFieldEnabled && alRetailItemCommunication.isEmpty()) {
                            showProgress(false);
                            if (mRetailItemComms == null || mRetailItemComms.isEmpty()) {
                                mRecyclerView.setAdapter(null);
                            }
                        }

                        // Filters, chips and sort values are refreshed for every model, even when
                        // the page is empty.
                        mTempFilterCache.setFilters(pM.getFilters());

                        setFilterChips(pM);
                        if (pM.getSort() != null) {
                            mTempFilterCache.setCachedSortList(pM.getSort().getValues());
                        }
                        if (!alRetailItemCommunication.isEmpty()) {
                            if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                                ConnectionUIUtil.showNetworkToast(getActivity(), true);
                            }

                            // mLoading false means the scroll listener asked for this page, so it
                            // is appended and the scroll position saved. Otherwise the page
                            // replaces the list, and the shortfall counter restarts.
                            if (mRetailItemComms != null && mLoading == false) {
                                mRetailItemComms.addAll(alRetailItemCommunication);
                                if (mRecyclerView != null)
                                    mListState = mRecyclerView.getLayoutManager().onSaveInstanceState();
                            } else {
                                mRetailItemComms = alRetailItemCommunication;
                                missingNumberOfProducts = 0;
                            }

                            ArrayList<String> itemNos = new ArrayList<>();
                            for (int i = 0; i < alRetailItemCommunication.size(); i++) {
                                itemNos.add(alRetailItemCommunication.get(i).getItemNo());
                            }

                            callCiaApi(pM.getProducts());
                            Timber.w("Used Cached RetailItemCom for scanAndShop");

                            // Example: a server total of 60 with pages of 24, 24 and 10. The third
                            // page is 14 short, so the count becomes 60 - 14 = 46. The 58 held
                            // items exceed that, so the count becomes 58, which matches the
                            // adapter and stops paging.
                            if (alRetailItemCommunication.size() < PRODUCT_COUNT) {
                                missingNumberOfProducts = missingNumberOfProducts + (PRODUCT_COUNT - alRetailItemCommunication.size());
                                mProductCount = pM.getTotalProductCount() - missingNumberOfProducts;
                                if (mRetailItemComms.size() > mProductCount) {
                                    mProductCount = mRetailItemComms.size();
                                }
                            } else {
                                // A full page resets the count to the server total whenever the
                                // held size differs from it.
                                if (mRetailItemComms.size() != mProductCount) {
                                    mProductCount = pM.getTotalProductCount();
                                }
                            }


                            pushAnalytics(alRetailItemCommunication);

                            // Category tracking runs only when preferences say the listing was
                            // reached from browsing. The filter variant also sends the selected
                            // filter names and sort name.
                            if (AppPreferenceManager.getInstance().getComingFrom() && !isFilterApplied) {

                                String[] categoryLevels = {AppPreferenceManager.getInstance().getCategoryLevel1(), AppPreferenceManager.getInstance().getCategoryLevel2()};
                                String categoryPathName = AppPreferenceManager.getInstance().getCategoryName1() + " > " + AppPreferenceManager.getInstance().getCategoryName2();

                                BloomConfig.INSTANCE.viewCategoryTrackPLP(AppPreferenceManager.getInstance().getCategoryLevel2(), AppPreferenceManager.getInstance().getCategoryName2(),
                                        AppPreferenceManager.getInstance().getCategoryName1(), AppPreferenceManager.getInstance().getCategoryName2(), categoryLevels, categoryPathName, itemNos);
                            } else if (AppPreferenceManager.getInstance().getComingFrom() && isFilterApplied) {
                                String[] categoryLevels = {AppPreferenceManager.getInstance().getCategoryLevel1(), AppPreferenceManager.getInstance().getCategoryLevel2()};
                                String categoryPathName = AppPreferenceManager.getInstance().getCategoryName1() + " > " + AppPreferenceManager.getInstance().getCategoryName2();

                                BloomConfig.INSTANCE.viewCategoryTrackPLPFilterFromBrowse(AppPreferenceManager.getInstance().getCategoryLevel2(), AppPreferenceManager.getInstance().getCategoryName2(),
                                        AppPreferenceManager.getInstance().getCategoryName1(), AppPreferenceManager.getInstance().getCategoryName2(), categoryLevels, categoryPathName, itemNos, mFilterName, mSortName);
                            }

                            // The first page of a list is cached as the original, so applyFilter
                            // can restore it when filters are reset.
                            if (mPageNo == FIRST_PAGE) {
                                mTempFilterCache.cacheOrignalRetailItemComm(new ArrayList<>(mRetailItemComms));
                                mTempFilterCache.cacheOriginalProductCount(mProductCount);
                            }
                            mTempFilterCache.cacheCurrentRetailItemComm(mRetailItemComms);


                            // Keeps a recent-search list with the newest first and at most eight
                            // entries. A ninth search drops the oldest. Text already in the list
                            // leaves the list unchanged. When no list is saved yet, a list with
                            // just this text is saved.
                            if (mIsSearchFieldEnabled && !TextUtils.isEmpty(mSearchText)) {
                                List<String> recentSearchList = new ArrayList<>();
                                if (IkeaAppManager.getRecentSearch() == null) {
                                    recentSearchList.add(mSearchText);
                                    IkeaAppManager.saveRecentSearch(recentSearchList);
                                } else if (!IkeaAppManager.getRecentSearch().contains(mSearchText)) {
                                    recentSearchList = IkeaAppManager.getRecentSearch();
                                    recentSearchList.add(0, mSearchText);
                                    List<String> recentSearch = null;
                                    if (recentSearchList.size() > 8) {
                                        recentSearch = recentSearchList.subList(0, 8);
                                    } else {
                                        recentSearch = recentSearchList;
                                    }
                                    IkeaAppManager.saveRecentSearch(recentSearch);
                                }
                                BaseAnalytics.trackSearchViewResults(mSearchText);
                                if (!isFilterApplied && AppPreferenceManager.getInstance().getSearchName() != null && !AppPreferenceManager.getInstance().getSearchName().isEmpty()) {
                                    BloomConfig.INSTANCE.searchEventTrack(AppPreferenceManager.getInstance().getSearchName(), mProductCount + "");
                                }
                                UsageTracker.i().viewSearchResult(mSearchText, mProductCount, "search");
                            } else {
                                UsageTracker.i().viewCategory(false);
                                addChapterFilterInCategoryFilter();
                            }

                            mTempFilterCache.setAvailableCachedFilter(mAvailableFilters);
                            mTempFilterCache.setAvailableCurrentCachedFilter(mAvailableFilters);
                            hideError();
                            refreshUI();
                        } else if (mPageNo == FIRST_PAGE) {
                            if (mIsSearchFieldEnabled) {
                                UsageTracker.i().viewSearchResult(mSearchText, 0, "search");
                            } else {
                                UsageTracker.i().formError("getproductlistforcategory");
                            }

                            mFilterHeader.setVisibility(View.GONE);

                            if (isAdded()) {
                                showError(R.string.no_product_found, R.string.try_again_message,
                                        ConnectivityUtil.isConnectionAvailable(getActivity()), exception);
                            }
                        }
                        return;
                    } else if ((mRetailItemComms != null) && (!mRetailItemComms.isEmpty())) {
                        showProductNumber(mAdapter.getItemCount(), mRetailItemComms.size());
                    } else if (!isAdded()) {
                        return;
                    }

                    if (ConnectivityUtil.isConnectionAvailable(getActivity())) {
                        showError(R.string.network_error, R.string.try_again_message, true, exception);
                    } else {
                        // The offline message depends on whether the user is in a store with Wi-Fi
                        // enabled.
                        int msgDescId = LocationUtil.isInStore(getActivity())
                                && AppConfigManager.getInstance().isWifiEnabled()
                                ? R.string.offline_instore_full_page_error_msg
                                : R.string.offline_outstore_full_page_error_msg;
                        showError(com.selravik.product.R.string.you_are_offline, msgDescId, false, exception);
                        mFilterHeader.setVisibility(View.GONE);

                        UsageTracker.i().formError(mIsSearchFieldEnabled ? "search" : "getproductlistforcategory");
                    }
                }
            };

    /**
     * To Update/Refresh UI
     */
    private void refreshUI() {
        // Rebinds the chip strip and shows the held list. Items whose number matches a
        // shopping-list entry, compared case-insensitively, are flagged. The adapter is created or
        // updated. mLoading is re-armed, any saved scroll position is restored once, and outside
        // search the spinner is set.
        rvChipFilter.setItemAnimator(new DefaultItemAnimator());
        rvChipFilter.setHasFixedSize(true);
        rvChipFilter.setAdapter((mChipsAdapter));
        filterScrollBarView.setRecyclerView(mChipsAdapter, rvChipFilter, 120);

        if (mIsSpecialDeepLinkSearchEnabled) {
            mFilterHeader.setVisibility(View.GONE);
        } else {
            if (((mRetailItemComms != null) && (mRetailItemComms.size() > 1)) || mFromFilter) {
                mFilterHeader.setVisibility(View.GONE);
            } else {
                mFilterHeader.setVisibility(View.GONE);
            }
        }

        if ((mRetailItemComms != null) && (mRetailItemComms.size() > 0)) {

            List<CatalogElement> alCatalogElement = null;

            if (mCatalogElement != null && mCatalogElement.getCatalogElementSubCategoryTree() != null && mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree() != null) {
                alCatalogElement = mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList();
            }
            // The list value may still be null before the repository loads, in which case no item
            // is flagged.
            List<ShoppingListItemEntity> shoppingListItemEntities = ShoppingListRepository.getInstance().getShoppingListItems().getValue();
            if (shoppingListItemEntities != null && shoppingListItemEntities.size() > 0 && mRetailItemComms != null && mRetailItemComms.size() > 0) {
                for (int proCount = 0; proCount < mRetailItemComms.size(); proCount++) {
                    for (int slCount = 0; slCount < shoppingListItemEntities.size(); slCount++) {
                        if (mRetailItemComms.get(proCount) != null && mRetailItemComms.get(proCount).getItemNo() != null && mRetailItemComms.get(proCount).getItemNo().trim().length() > 0
                                && shoppingListItemEntities.get(slCount) != null && shoppingListItemEntities.get(slCount).getProductNo().trim().length() > 0) {
                            if (mRetailItemComms.get(proCount).getItemNo().equalsIgnoreCase(shoppingListItemEntities.get(slCount).getProductNo())) {
                                mRetailItemComms.get(proCount).isSelected = true; // adding to sl filter
                            }
                        }
                    }
                }
            }
            if (mRecyclerView.getAdapter() != null) {
                mAdapter.updateList(mRetailItemComms, alCatalogElement);
            } else {
                mAdapter = new ProductAndCategoryAdapter(requireActivity(),
                        alCatalogElement,
                        mRetailItemComms, mRecyclerItemClickCallback);
                mRecyclerView.setAdapter(mAdapter);
            }
            showProductNumber(mAdapter.getItemCount(), totalProductCount);
        } else {
            showProductNumber(0, 0);
        }
        // Re-arms pagination, so the scroll listener can request the next page after this one has
        // been shown.
        mLoading = true;
        if (mListState != null) {
            mRecyclerView.getLayoutManager().onRestoreInstanceState(mListState);
        }
        mListState = null;

        // Outside search the spinner stays only while there is no adapter, or the adapter is empty
        // in a listing that has neither a deep link nor a category id.
        if (!mIsSearchFieldEnabled) {
            boolean showLoading = !((mAdapter != null) && (mAdapter.getItemCount() != 0
                    || mIsSpecialDeepLinkSearchEnabled
                    || !TextUtils.isEmpty(mCategoryId)));
            showProgress(showLoading);
        }

    }

    /**
     * Gets the total count of the data in the subcategory from current
     * category item and show it in UI
     */
    private void showProductNumber(final int currentProductCount, final int totalCount) {

        if ((currentProductCount > 0 && totalCount > 0) && (currentProductCount <= totalCount)) {
            // getting quantity format for "products" name
            final String productQuantity =
                    getResources().getQuantityString(R.plurals.products, totalCount);
            String itemsDescription;
            if (totalCount == currentProductCount) {
                itemsDescription = String.format("%s %s", String.valueOf(totalCount), productQuantity);
            } else {
                // A US locale keeps the numbers in ASCII digits whatever the device language.
                Formatter formatter = new Formatter(Locale.US);
                itemsDescription = formatter.format(getString(R.string.of) + " %3$s",
                        currentProductCount, totalCount, productQuantity).toString();
                formatter.flush();
                formatter.close();
            }

            mSearchResultHeader.setText(itemsDescription);
            mSearchResultHeader.setVisibility(View.VISIBLE);
        } else {
            mSearchResultHeader.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * show/hide Progress
     *
     * @param shown
     */
    private void showProgress(final boolean shown) {
        if (shown) {
            mContentLoadingProgressBar.show();
        } else {
            mContentLoadingProgressBar.hide();
        }
    }

    /**
     * Show empty seacrch view on search page
     *
     * @param show
     */
    private void showEmptySearchView(final boolean show) {
        if (mEmptySearchView != null) {
            mEmptySearchView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only search mode has the menu item, so this does nothing elsewhere.
     */
    private void showOptionsMenu(final boolean show) {
        if (mIsSearchFieldEnabled && (mMenuItem != null)) {
            mMenuItem.setVisible(show);
        }
    }

    /**
     * Scroll listener to apply pagination logic
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (dy > 0) {
                final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // The item count minus one is the last adapter position, compared below with the
                // last visible position.
                final int totalItemsCount = recyclerView.getLayoutManager().getItemCount() - 1;
                final int lastVisibleItemPosition =
                        ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

                //If user has scrolled down and the last item in recycler view is visible and current size of dataset is less then maximum
                if (mLoading
                        &&
                        (lastVisibleItemPosition == totalItemsCount)
                        && (mAdapter.getItemCount() != mProductCount)) {
                    mLoading = false;
                    mPageNo++;

                    if (mPaginationProgressBar != null) {
                        mPaginationProgressBar.setVisibility(View.VISIBLE);
                    }
                    if ((mRetailItemComms != null) && (!mRetailItemComms.isEmpty())) {
                        // Keeps the grid on the last held item while the next page loads.
                        recyclerView.scrollToPosition(mRetailItemComms.size() - 1);
                    }
                    if (mFromFilter && (mFilterFragment != null) && mFilterFragment.isAdded()) {
                        mFilterFragment.setMoreToken(mToken);
                        mFilterFragment.requestFilteredProducts(mProductListNewServiceCallback, mPageNo);

                        UsageTracker.i().trackLoadMoreEvent();
                    } else if (isFilterApplied) {
                        getFilteredPLPData();
                    } else {
                        refreshAdapter();
                    }
                }
            }
        }
    };

    /**
     * Add Chapter Filter
     */
    private void addChapterFilterInCategoryFilter() {

        if (mAvailableFilters == null) {
            mAvailableFilters = new AvailableFilters();
        }
        List<CategoryFilter> alCategoryFilters = new ArrayList<>();

        if (mCatalogElement != null && mCatalogElement.getCatalogElementSubTree() != null) {
            for (CatalogElement catalogElement : mCatalogElement.getCatalogElementSubTree().getCatalogElementList()) {
                if (catalogElement.isElementTypeChapter() || catalogElement.isElementTypeSystemChapter()) {
                    alCategoryFilters.add(new CategoryFilter(catalogElement.getName(), catalogElement.getId()));
                }
            }
        }


        CategoryFilterList chapterCategoryFilterList = new CategoryFilterList();
        chapterCategoryFilterList.setCategoryFiltersList(alCategoryFilters);

        mAvailableFilters.setCategoryFilter(chapterCategoryFilterList);


    }

    /**
     * ItemClickListener on RecyclerView Adapter
     */
    private final ProductAndCategoryAdapter.RecyclerItemClickCallback mRecyclerItemClickCallback = (view, position, cartIcon, ballView, doneView) -> {
        if (!mIsFilterListOpen) {
            moveToNextAction(view, position, cartIcon, ballView, doneView);
        }
    };

    /**
     * To handle onClick Events
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final int id = view.getId();
            if (id == com.selravik.inter.ma.com.R.id.iv_filter) {
                showOptionsMenu(false);
                toggleFilterView(true);
            } else if (id == com.selravik.inter.ma.com.R.id.fab_search) {
                mBrowseScreenListener.onFabSelected();
                UsageTracker.i().searchFrom("fab_search");
                TempFilterCache.getInstance().resetFilterCache();
            } else if (id == com.selravik.inter.ma.com.R.id.filter_fade) {
                if (mFilterFragment.isInProgress()) {
                    mFilterFragment.cancelFilterLink();
                } else {
                    mFilterFragment.showProducts();
                }
            } else {
                Timber.e("Not implemented yet");
            }
        }
    };

    /**
     * Move to the next action
     *
     * @param view
     * @param position
     */
    private void moveToNextAction(View view, int position, ImageView cartIcon, View ballView, View doneView) {

        final int viewType = mAdapter.getItemViewType(position);
        Timber.i("select position: %d, viewType: %d", position, viewType);
        if (viewType == ProductAndCategoryAdapter.SUB_CATEGORY_ITEM) {
            CatalogElement selectedElement = (CatalogElement) mAdapter.getItem(position);
            if ((mBrowseScreenListener != null)) {
                if (hasCategorySystemItems(selectedElement)) {
                    mBrowseScreenListener.onBrowseSelected(selectedElement, mIsSeasonalCategory);
                } else {
                    mBrowseScreenListener.onSubCategorySelected(selectedElement, mIsSeasonalCategory, mIsSearchFabEnabled);
                }
            }
        } else if (viewType == ProductAndCategoryAdapter.PRODUCT_ITEM) {
            mRetailItemCommunication = (RetailItemCommunication) mAdapter.getItem(position);
            setRetailItemCommunication(mRetailItemCommunication);
            if (view.getId() == R.id.iv_wishlist_product) {
                callAddToWishlist();
            } else if (view.getId() == R.id.fab_cart) {
                callAddToCart(mRetailItemCommunication, cartIcon, ballView, doneView);
            } else if (view.getId() == R.id.ll_item_data) {
                openProductInformationPage(position, mRetailItemCommunication);
            }
        }
    }

    /**
     * Adds to the cart only when online. The item's quantity plus the quantity already in the cart
     * must not pass 999: 1 plus 999 gives 1000, which shows the cart limit toast instead.
     */
    private void callAddToCart(RetailItemCommunication retailItemCommunication, View cartIcon, View ballView, View doneView) {

        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            String itemNo = retailItemCommunication != null
                    ? retailItemCommunication.getItemNo() : "";
            if ((retailItemCommunication.getQuantity() + mShoppingCartManager.getItemQuantityOfProductInCart(itemNo)) > 999) {
                Timber.i("The order quantity for product is limited to %d units", 999);
                UiUtil2.showCustomToast(R.string.quantity_max_msg_cart, mParent);
            } else {
                addProduct(retailItemCommunication, cartIcon, ballView, doneView);
            }
        } else {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * While the request runs, the bouncing ball replaces the cart icon and the done mark.
     */
    private void showBallAnim(View cartIcon, View ballView, View doneView) {
        ballView.startAnimation(animUpDown);
        ballView.setVisibility(View.VISIBLE);
        doneView.setVisibility(View.GONE);
        cartIcon.setVisibility(View.GONE);
    }

    /**
     * Runs from the add callback whatever its result, so the cart icon always comes back.
     */
    private void hideBallAnim(View cartIcon, View ballView, View doneView) {
        ballView.clearAnimation();
        ballView.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
        // The confirmation view doneView is visible for 1 s. cartIcon slides up and becomes visible
        // again after 2 s.
        mHandler.postDelayed(() -> doneView.setVisibility(View.GONE), 1000);
        cartIcon.startAnimation(slideUp);
        mHandler.postDelayed(() -> {
            cartIcon.setVisibility(View.VISIBLE);
            cartIcon.clearAnimation();
        }, 2000);
    }

    /**
     * method  to call at action bar "add" button to bag
     */
    private void addProduct(RetailItemCommunication retailItemCommunication, View cartIcon, View ballView, View doneView) {
        showBallAnim(cartIcon, ballView, doneView);
        retailItemCommunication.setQuantity(String.valueOf(retailItemCommunication.getQuantity()));
        try {
            if (getActivity() != null) {
                mShoppingCartManager.addItemToBag(retailItemCommunication, false, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean value, Exception e) {
                        try {
                            if (isAdded()) {
                                addProductId = retailItemCommunication.getItemNo();
                                addProductName = retailItemCommunication.getProductName();
                                mPrice = retailItemCommunication.getPrice();
                                hideBallAnim(cartIcon, ballView, doneView);
                                if (value != null && value) {
                                    updateShoppingCart();
                                    dialogShoppingCart();
                                } else {
                                    UiUtil2.showCustomToast(R.string.failed_add_product_cart, context);
                                }
                            }

                        } catch (Exception ex) {
                            Timber.e(ex);
                        }
                    }
                }, "add", "plp_page", "Add to cart overlay", "Add to cart");
            }

        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }


    /**
     * Dialog to show succesful addition or updation of Product in ShoppingCart
     */
    private void dialogShoppingCart() {
        if (context == null || !isAdded()) return;
        ShoppingCartDialog.CustomPopUpBuilder customPopUpBuilder =
                new ShoppingCartDialog.CustomPopUpBuilder(context,
                        context.getResources().getString(R.string.view_your_shopping_cart),
                        context.getResources().getString(R.string.item_added_to_your_shopping_cart));

        customPopUpBuilder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                mWelcomeScreenActions.showShoppingCart();
            }
        });


        customPopUpBuilder.build().show();
    }

    /**
     * Initiate Search view
     */
    private void initSearchView() {
        setHasOptionsMenu(true);

        mEmptySearchView = mRootView.findViewById(com.selravik.inter.ma.com.R.id.search_result_empty);
        mEmptySearchText = (TextView) mRootView.findViewById(com.selravik.inter.ma.com.R.id.search_empt_result);
        mEmptySearchDescText = (TextView) mRootView.findViewById(com.selravik.inter.ma.com.R.id.search_empt_desc);

        showSearchFab(false);
        TempFilterCache.getInstance().resetAllCachedRetailItemComm();
    }

    private void openProductInformationPage(final int position, final RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication != null) {
            mWelcomeScreenActions.productSelectedAction(retailItemCommunication, position, false);

        }
    }

    /**
     * True only when the element has a non-empty subcategory list; moveToNextAction then sends it
     * to browse rather than to the sub-category screen.
     */
    private boolean hasCategorySystemItems(final CatalogElement element) {
        return element.getCatalogElementSubCategoryTree() != null
                &&
                element.getCatalogElementSubCategoryTree().getCatalogElementTree() != null
                &&
                !element.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList().isEmpty();
    }

    /**
     * show/hide FAB in case of searching enabled and is filter list open/close
     *
     * @param isShown
     */
    private void showSearchFab(boolean isShown) {
        mFloatingActionButton.setVisibility(isShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Apply the filter
     *
     * @param productCount
     */
    @Override
    public void applyFilter(final int productCount) {
        mPageNo = FIRST_PAGE;
        mLoading = true;
        mListState = null;

        mAvailableFilters = mTempFilterCache.getAvailableCurrentCachedFilter();
        mSortList = mTempFilterCache.getCachedSortList();

        if (mTempFilterCache.isResetFilters()) {
            mTempFilterCache.setResetFilters(false);
            mRetailItemComms = mTempFilterCache.getOrignalCachedProductListData();
            mTempFilterCache.cacheCurrentRetailItemComm(mRetailItemComms);
            mProductCount = mTempFilterCache.getOriginalProductCount();
            totalProductCount = productCount;
            mFromFilter = false;
        } else {
            mRetailItemComms = mTempFilterCache.getCurrentCachedRetailItemComm();
            mProductCount = productCount;
            totalProductCount = productCount;
            mFromFilter = true;
        }

        if ((mRetailItemComms != null) && (!mRetailItemComms.isEmpty())) {
            hideError();
        } else {
            mRecyclerView.setAdapter(null);
            showError(R.string.filter_error_msg, R.string.no_product_found_message,
                    ConnectivityUtil.isConnectionAvailable(getActivity()), null);
        }
        mRecyclerView.scrollToPosition(0);
        refreshUI();
    }

    /**
     * Cancels Filter
     */
    @Override
    public void cancelFilterFragment() {
        toggleFilterView(true);
        showOptionsMenu(true);
        if ((mRetailItemComms == null) || (mRetailItemComms.isEmpty())) {
            mRecyclerView.setAdapter(null);
            showError(R.string.filter_error_msg, R.string.try_again_message,
                    ConnectivityUtil.isConnectionAvailable(getActivity()), null);
        }
    }

    /**
     * Method call to handle click on chips
     */
    @Override
    public void filterChipsItemClick(Filter clickedFilter, int position) {
        int selectedSort = listFilterChips.indexOf(new Filter(true));
        if (selectedSort >= 0) {
            listFilterChips.get(selectedSort).setExpanded(false);
            if (clickedFilter.getValues() != null && !clickedFilter.getValues().isEmpty()) {
                for (Filter filter : listFilterChips) {
                    if (filter.getKey().equalsIgnoreCase(clickedFilter.getKey())) {
                        filter.setExpanded(true);
                        break;
                    }
                }
            }
        } else {
            if (clickedFilter.getValues() != null && !clickedFilter.getValues().isEmpty()) {
                for (Filter filter : listFilterChips) {
                    if (filter.getKey().equalsIgnoreCase(clickedFilter.getKey())) {
                        filter.setExpanded(true);
                        break;
                    }
                }
            }
        }

        productModel.setFilters(listFilterChips);
        productModel.setTotalProductCount(totalProductCount);
        productModel.setCategoryId(mCategoryId);
        if (mIsSearchFieldEnabled) {
            productModel.setSearchLabel(mSearchText);
        } else if (mIsSpecialDeepLinkSearchEnabled) {
            productModel.setSearchLabel(mSpecialDeepLinkSearchString);
            productModel.setDeepLinkSearch(true);
        } else {
            productModel.setSearchLabel(mCategoryName);
            productModel.setDeepLinkSearch(false);
        }
        // The data source must be non-null here; onAttach defaults it to an empty string, which
        // gives false.
        productModel.setGenaPage(mSpecialDeepLinkDataSourceString.equalsIgnoreCase("gena"));
        productModel.setMoreToken(mToken);
        mPlpShareViewModel.sharedProductModel(productModel);

        if (getActivity() instanceof SikSearchActivity) {
            ((SikSearchActivity) getActivity()).setRightFragmentInContainer(new FilterPLPFragment());
            ((SikSearchActivity) getActivity()).openRightDrawer();
            // Marks that a chip started filtering, so showPLPFilteredData handles the results that
            // come back.
            isChipFilterClicked = true;
        } else if (getActivity() != null) {
            ((WelcomeActivity) getActivity()).setRightFragmentInContainer(new FilterPLPFragment());
            ((WelcomeActivity) getActivity()).openRightDrawer();
            isChipFilterClicked = true;
        }
    }

    /**
     * Stock entries for the current list, built up across pages. Entry i is expected to belong to
     * item i of mRetailItemComms. It is cleared whenever the list restarts so the positions stay
     * aligned.
     */
    List<StockAvailability> stockAvailabilitiesList = new ArrayList<>();
    StockAvailabilityResponse stockAvailabilityResponse = new StockAvailabilityResponse();

    /**
     * Handles stock for the current page. It needs a non-empty response and a current item. The
     * response goes to the current item; an SPR item with child items also updates their stock.
     * Entries are appended, and every held item whose number matches the entry at its index,
     * ignoring case, gets the shared response. Then the grid is refreshed.
     */
    private final ServiceCallback<StockAvailabilityResponse> mStockAvailabilityServiceCallBack = new ServiceCallback<StockAvailabilityResponse>() {
        @Override
        public void done(final StockAvailabilityResponse response, final Exception e) {
            if (response != null && !response.getStockAvailability().isEmpty() && mRetailItemCommunication != null) {
                Timber.i("New Stock info the available");
                mRetailItemCommunication.setStockAvailability(response);
                if (mRetailItemCommunication != null && "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType())) {
                    if (RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)) {
                        ShoppingListUiUtil.updateChildStockAndLocation(mRetailItemCommunication);
                    }
                }

                if (!response.getStockAvailability().isEmpty()) {
                    stockAvailabilitiesList.addAll(response.getStockAvailability());
                }
                stockAvailabilityResponse.setmStockAvailability((stockAvailabilitiesList));

                for (int currentIndex = 0; currentIndex < stockAvailabilitiesList.size(); currentIndex++) {
                    // Example: 48 items held and 48 entries in the same order match at every
                    // index. If there are more entries than held items, the size test fails for
                    // every index, so nothing is assigned.
                    if (stockAvailabilitiesList.size() <= mRetailItemComms.size() && stockAvailabilitiesList.get(currentIndex).getItemRef().getItemNo().equalsIgnoreCase(mRetailItemComms.get(currentIndex).getItemNo())) {
                        mRetailItemComms.get(currentIndex).setStockAvailability(stockAvailabilityResponse);
                    }
                }
                refreshUI();
            }
        }
    };

    /**
     * Same paging rules as refreshAdapter, but sends the chip filter and sort. Unlike
     * refreshAdapter, it leaves mFromFilter unchanged.
     */
    private void getFilteredPLPData() {
        if (mIsSearchFieldEnabled) {
            showProgress(true);
            if (firstCallToSik == 0) {
                firstCallToSik++;
                CatalogService.getInstance().searchItemAsyncNew(mSearchText, null, mPageNo, mToken, PRODUCT_COUNT, mSort, mFilter, mProductListNewServiceCallback);
            } else if (mRetailItemComms.size() < totalProductCount) {
                showProgress(false);
                CatalogService.getInstance().searchItemAsyncNew(mSearchText, null, mPageNo, mToken, PRODUCT_COUNT, mSort, mFilter, mProductListNewServiceCallback);
            } else {
                showProgress(false);
                if (mPaginationProgressBar != null) {
                    mPaginationProgressBar.setVisibility(View.GONE);
                }
                showProductNumber(mAdapter.getItemCount(), totalProductCount);
            }
        } else if (mIsSpecialDeepLinkSearchEnabled) {
            CatalogService.getInstance().specialDeepLinkSearch(mSpecialDeepLinkSearchString, mSpecialDeepLinkDataSourceString, null, mPageNo, PRODUCT_COUNT, mToken, mSort, mFilter, mProductListNewServiceCallback);
        } else {
            mCategoryId = mCategoryId != null ? mCategoryId.trim() : null;
            CatalogService.getInstance().getCatalogElementsAsyncNew(mCategoryId, mCategoryId, mParentCategoryId, null, mPageNo, mSort, mFilter, mProductListNewServiceCallback);
        }
    }

    /**
     * Fetch PLP filtered data through ViewModel (share data between 2 fragments)
     */
    private void showPLPFilteredData(ProductModel productModel) {
        if (isChipFilterClicked) {
            if (mPageNo == FIRST_PAGE && mRetailItemComms != null) {
                myLast24PlpItems.clear();
                stockAvailabilitiesList.clear();
                stockAvailabilityResponse.setmStockAvailability((stockAvailabilitiesList));

                mRetailItemComms.clear();
                mAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
            }
            isFilterApplied = productModel.isFilterApplied();
            mFilter = productModel.getFilterValue();
            mFilterName = productModel.getFilterName();
            mToken = productModel.getMoreToken();
            mSort = productModel.getSortId();
            mSortName = productModel.getSortName();
            totalProductCount = productModel.getTotalProductCount();

            ArrayList<RetailItemCommunication> alRetailItemCommunication = new ArrayList<>();

            //Add Items in arraylist

            for (int i = 0; i < productModel.getProducts().size(); i++) {
                if (productModel.getProducts().get(i).getRetailItemComm() != null && productModel.getProducts().get(i).getRetailItemComm().getItemNo() != null && productModel.getProducts().get(i).getRetailItemComm().getItemType() != null) {
                    alRetailItemCommunication.add(productModel.getProducts().get(i).getRetailItemComm());
                    mRetailItemCommunication = productModel.getProducts().get(i).getRetailItemComm();
                }
            }
            setFilterChips(productModel);

            if (!alRetailItemCommunication.isEmpty()) {
                if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
                    ConnectionUIUtil.showNetworkToast(getActivity(), true);
                }

                // Same append-or-replace rule as the main callback: append only while a scroll
                // request is pending.
                if (mRetailItemComms != null && mLoading == false) {
                    mRetailItemComms.addAll(alRetailItemCommunication);
                    if (mRecyclerView != null)
                        mListState = mRecyclerView.getLayoutManager().onSaveInstanceState();
                } else {
                    mRetailItemComms = alRetailItemCommunication;
                    missingNumberOfProducts = 0;
                }
                myLast24PlpItems.clear();
                callCiaApi(productModel.getProducts());

                new Handler().postDelayed(
                        () -> {
                            // Same shortfall arithmetic as the main callback, run after a delay on
                            // the main thread.
                            if (alRetailItemCommunication.size() < PRODUCT_COUNT) {
                                missingNumberOfProducts = missingNumberOfProducts + (PRODUCT_COUNT - alRetailItemCommunication.size());
                                mProductCount = productModel.getTotalProductCount() - missingNumberOfProducts;
                                if (mRetailItemComms.size() > mProductCount) {
                                    mProductCount = mRetailItemComms.size();
                                }
                            } else {
                                if (mRetailItemComms.size() != mProductCount) {
                                    mProductCount = productModel.getTotalProductCount();
                                }
                            }
                        }, 1500);

            }

            // Runs before the delayed count update above, so the header is based on
            // totalProductCount rather than mProductCount.
            new Handler().postDelayed(
                    () -> {
                        if ((mRetailItemComms != null) && (mRetailItemComms.size() > 0)) {

                            List<CatalogElement> alCatalogElement = null;

                            if (mCatalogElement != null && mCatalogElement.getCatalogElementSubCategoryTree() != null && mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree() != null) {
                                alCatalogElement = mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList();
                            }
                            List<ShoppingListItemEntity> shoppingListItemEntities = ShoppingListRepository.getInstance().getShoppingListItems().getValue();
                            if (shoppingListItemEntities != null && shoppingListItemEntities.size() > 0 && mRetailItemComms != null && mRetailItemComms.size() > 0) {
                                for (int proCount = 0; proCount < mRetailItemComms.size(); proCount++) {
                                    for (int slCount = 0; slCount < shoppingListItemEntities.size(); slCount++) {
                                        if (mRetailItemComms.get(proCount) != null && mRetailItemComms.get(proCount).getItemNo() != null && mRetailItemComms.get(proCount).getItemNo().trim().length() > 0
                                                && shoppingListItemEntities.get(slCount) != null && shoppingListItemEntities.get(slCount).getProductNo().trim().length() > 0) {
                                            if (mRetailItemComms.get(proCount).getItemNo().equalsIgnoreCase(shoppingListItemEntities.get(slCount).getProductNo())) {
                                                mRetailItemComms.get(proCount).isSelected = true; // adding to sl filter
                                            }
                                        }
                                    }
                                }
                            }
                            if (mRecyclerView.getAdapter() != null) {
                                mAdapter.updateList(mRetailItemComms, alCatalogElement);
                            } else {
                                mAdapter = new ProductAndCategoryAdapter(requireActivity(),
                                        alCatalogElement,
                                        mRetailItemComms, mRecyclerItemClickCallback);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                            showProductNumber(mAdapter.getItemCount(), totalProductCount);
                        } else {
                            showProductNumber(0, 0);
                        }
                    }, 500);
        }
    }
}
