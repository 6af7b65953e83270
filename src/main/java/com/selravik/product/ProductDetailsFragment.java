/*
 * Drives a product detail screen for one retail item. The item comes from the fragment arguments,
 * saved state, the shopping-list repository or an asynchronous product lookup, and is stored in
 * mRetailItemCommunication. refreshUI then repaints images, price, stock, location, ratings and
 * action buttons from that one field. Lifecycle order matters: onAttach reads the arguments and
 * entry point, onCreate resolves the favourite store, onCreateView binds the views, and onResume
 * loads or refreshes the item. The service callbacks are marked valid or invalid alongside the
 * lifecycle. When opened from a shopping list the screen runs in a reduced "mini pip" mode that
 * edits the list row directly instead of offering cart actions.
 */
package com.selravik.product;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.bloomreach.ProductListBloomModel;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.config.model.Share;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.localoffer.model.LocalOfferResponse;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailabilityResponse;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.FeeDialogFragment;
import com.selravik.kompis.base.products.ProductPresentationUtil;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.Demand;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.ItemRef;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemCustomerBenefit;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnow;
import com.selravik.kompis.base.products.model.RetailItemGoodToKnowList;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.AppTempStateCache;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.CustomPopUp;
import com.selravik.kompis.base.util.DateUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDownloadManager;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PermissionUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.ShoppingListDialog;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.view.CustomInformationPopUp;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel;
import com.selravik.kompis.providers.shoppinglist.ShoppingListProductRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.product.analytics.ProductAnalytics;
import com.selravik.product.event.OpenPDFEvent;
import com.selravik.product.event.OptionChangedEvent;
import com.selravik.product.ratings.ProductRatingsAndReviewsActivity;
import com.selravik.product.ratings.model.ProductRating;
import com.selravik.product.stores.StoreListActivity;
import com.selravik.product.view.CustomImagePageIndicator;
import com.selravik.product.view.funkychunks.FunkyChunkLayout;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.storeapp.scanandshop.ui.AddToScanAndShopBottomBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Instances are built only through the static newInstance factories, which put the product (or its
 * id and type), the list index and the entry point into the argument bundle that onAttach later
 * reads back.
 */
public class ProductDetailsFragment extends ContentFragment {
    /**
     * Separator placed between the start and end dates of every validity range, and after the
     * colour/dimension text when the share title is assembled.
     */
    private static final String HYPHEN = " - ";
    private static final String BUY_ONLINE_POPUP = "BUY_ONLINE_POPUP";
    /**
     * These public keys serve two roles: argument keys written by newInstance and read in
     * onAttach, and intent extras handed to the ratings and reviews activity by the rating layout
     * click handler.
     */
    public static final String PRODUCT_ID = "PRODUCT_ID";
    public static final String PRODUCT = "PRODUCT";
    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String PRODUCT_NAME = "PRODUCT_NAME";
    public static final String PRODUCT_RATING = "PRODUCT_RATING";
    public static final String PRODUCT_RATING_DISPLAY_VALUE = "PRODUCT_RATING_DISPLAY_VALUE";
    public static final String PRODUCT_NBR_REVIEWS = "PRODUCT_NBR_REVIEWS";
    public static final String PRODUCT_IMAGE_URL = "PRODUCT_IMAGE_URL";
    /**
     * Cache file name that shareImage writes the current pager bitmap to and immediately reads
     * back as a File; every share overwrites the same file.
     */
    private static final String PRODUCT_IMAGE = "productimage.jpg";
    /**
     * Keys for the state written in onSaveInstanceState and read back in onCreate and
     * onActivityCreated: current product id, popup visibility, the full item and any variant
     * request still in flight.
     */
    public static final String RETAIL_ITEM_KEY = "RETAIL_ITEM_KEY";
    private static final String VARIATION_PRODUCT_ID = "VARIATION_PRODUCT_ID";
    private static final String COLLECTED_POPUP = "COLLECTED_POPUP";
    private static final String SUBCHILD_POPUP = "SUBCHILD_POPUP";
    private static final String VARIATION_ITEM_KEY = "VARIATION_ITEM_KEY";
    private static final String VARIATION_CHANGE_IN_PROCESS = "VARIATION_CHANGE_IN_PROCESS";
    private static final String PRODUCT_INDEX = "PRODUCT_INDEX";
    /**
     * Delay before the content scroll view is scrolled back to the top after a product option
     * change; used only by setOptionChanged.
     */
    protected static final long OPTION_CHANGED_DELAY = TimeUnit.MICROSECONDS.toMillis(100);
    /**
     * Request code matched in onRequestPermissionsResult so that only the storage permission reply
     * triggered by downloadPdf starts a download.
     */
    private static final int PERMISSION_REQUEST_CODE = 3153;
    private static final String CHILD_PRODUCT_POPUP = "CHILD_PRODUCT_POPUP";
    private static final String FROM = "FROM";
    /**
     * Compared case-insensitively with the good-to-know type name in setSoldSeparately; matching
     * entries replace the default "price reflects selected options" text.
     */
    private static final String SOLD_SEPARATELY = "Sold separately";
    /**
     * WEEE and EXCL_LIGHT_SOURCE_S are matched case-insensitively against the item's demand
     * entries; either one turns on mIsTitleDisclaimer in initMeasurementOnlineSellableFeeData.
     */
    private static final String WEEE = "WEEE";
    private static final String EXCL_LIGHT_SOURCE_S = "Excl light source/s";
    public static final int TWO_HUNDRED_FIFTY_SIX = 256;
    /**
     * Assigned in onCreate and passed to FileProvider.getUriForFile in shareImage, so sharing
     * needs onCreate to have run first.
     */
    private String FILE_PROVIDER_AUTHORITY = "";
    /**
     * One-shot flag for right-to-left layouts: the first setPagerCurrentItem call jumps to the
     * last image and clears it, so later calls keep the saved page.
     */
    protected boolean mIsAlreadyIndexed = true;

    protected CoordinatorLayout mRootView = null;
    protected BaseLocaleActivity mParent;
    protected Share mShare;
    private WelcomeScreenActions mWelcomeScreenActions;

    private CustomPopUp mCollectedPopUp;
    protected int mScreenWidth;
    private String mCurrencySymbol;
    /**
     * Entry-point flags derived from the ApiHelper.From argument in onAttach; they are forwarded
     * to the page-view tracking call in mServiceCallback.
     */
    private boolean mFromSearch;
    private boolean mFromScan;
    private boolean mFromNotificationCLick = false;
    /**
     * Pager position that survives refreshes: saved from the indicator in onPause, reapplied in
     * setPagerCurrentItem, and reset to 0 on an option change or when the enlarged-image screen
     * returns data.
     */
    protected int mViewPagerCurrentPage;

    private EventHandler mEventHandler;

    protected CustomImagePageIndicator mIndicator;
    protected ViewPager mPager;
    private FunkyChunkLayout mFunkyChunkLayout;

    private TextView mTitleDisclaimer;
    private TextView mWarning;
    private TextView mType;
    private TextView mName;
    private TextView mNameGlobal;
    private ImageView mNew;
    private TextView mNewText;
    private TextView mNLPText;
    private LinearLayout mBtnCartLayout;
    private ImageView ivAddToCart;
    private TextView tvAddToCart;
    private ProgressBar progressAddToCart;
    private ImageView ivAddToWishlist;
    private TextView tvAddToWishlist;
    private ProgressBar progressAddToWishlist;
    private TextView mBuyOnlineText;
    private View mBuyOnlineTopDivider;
    private TextView mColorDimenCabinet;
    private TextView mIncludingFee;
    private TextView mPriceValue;
    private TextView mRegularPriceUnit;
    private TextView mRegPriceValidTime;
    private View mMaximumRetailPriceGroup;
    private TextView mMaximumRetailPriceValue;
    private TextView mArticleNumber;
    private TextView mFamilyPriceText;
    private TextView mLocalOfferStoreName;
    private TextView mGPR;
    private TextView mFamilyPriceUnit;
    private TextView mFamilyPriceValidTime;
    private View mPreviousPriceGroup;
    private TextView mPreviousPriceText;
    private TextView mPreviousPriceValue;
    private ImageView mEnergyClassFlag;
    private TextView mStockMenuInfo;
    private TextView mStockTimeMenuInfo;
    private TextView mSPRProductLocationLink;

    private View mStockItemView;
    private TextView mStockSeeLocation;
    private View mArtLocation;
    private TextView mStockThirdLine;
    private TextView mProductItemQty;
    private LinearLayout mBtnWishlist;

    protected RatingComponent mRatingComponent;
    protected NestedScrollView mContentLayout;
    protected RichProgressAnimation mProgressBar;
    protected RichProgressAnimation mChangeStateProgressBar;
    protected View mChangeStateProgressBarLayout;

    protected ProductDetailImagePagerAdapter mViewPagerAdapter;
    /**
     * Set by applyOptionChanged when a variant is requested; refreshUI reads it through
     * setOptionChanged to scroll to the top, and it is reported as a flag in the page-view
     * tracking.
     */
    protected boolean mIsOptionChanged;
    /**
     * The item currently on screen. Every refresh, click handler and tracking call reads this
     * field, and setRetailItemCommunication is the main place that replaces it.
     */
    protected RetailItemCommunication mRetailItemCommunication;
    private ShoppingCartManager mShoppingCartManager;

    private CustomInformationPopUp mAlertPopup;

    /**
     * True from applyOptionChanged until mServiceCallback finishes; saved with mItemRef so
     * onResume can resend a variant request that was cut off by recreation.
     */
    private boolean mIsVariationLoading;
    private ItemRef mItemRef;

    private IkeaDialogFragment mBuyOnlinePopUp;

    private int mProductListIndex;
    protected boolean mFromSL;
    /**
     * Quantity used for list and cart actions. In mini pip mode the LiveData observer copies it
     * from the shopping-list row; otherwise it is reset to 1 whenever the row changes, and the
     * quantity picker overwrites it.
     */
    private int mQuantity;
    private String mStoreID;
    private String mProductId;
    private String mProductType;
    private String mStoreName;
    /**
     * True while the change-state loader overlay is up. mServiceCallback uses it to choose between
     * a toast (keep the old product visible) and hiding the main progress bar (first load failed).
     */
    private boolean mIsNeedDisableBgUi;
    /**
     * True when the screen was opened from scan and shop or local products; it pins the first item
     * in setRetailItemCommunication and gates the scan-and-shop bottom bar.
     */
    private boolean mFromScanAndShop;
    private AddToScanAndShopBottomBar mAddToScanAndShopBottomBar;
    private boolean mIsTitleDisclaimer;
    /**
     * Set in onAttach and cleared in onDetach; callbacks that land after detach see null here,
     * which the dialog helpers check before building anything.
     */
    private Context context;
    /**
     * addProductId, addProductName and mPrice are a snapshot of the item taken when a cart add
     * succeeds, read later by the cart tracking in updateShoppingCart.
     */
    private String addProductId = "";
    private String addProductName = "";

    private double mPrice = 0;

    User user;

    /**
     * Opens the enlarged-image activity with a fresh ArrayList copy of the media list and the
     * tapped index; onActivityResult later resets the pager to page 0 when that activity returns
     * data.
     */
    protected ProductDetailImagePagerAdapter.ProductDetailImageCallBack mProductImageAdapterClicked = new ProductDetailImagePagerAdapter.ProductDetailImageCallBack() {
        @Override
        public void mediaSelected(List<RetailMedia> items, int currentIndex, View sharedTransitionView) {

                if (mRetailItemCommunication == null) {
                    Timber.e(new IllegalStateException("Impossible selection made"));
                }

                Intent intent = new Intent(mParent, EnlargeImagesActivity.class);
                intent.putExtra("BUNDLE_KEY_RETAIL_MEDIA_ITEMS", new ArrayList<>(items));
                intent.putExtra("BUNDLE_KEY_SELECTED_INDEX", currentIndex);
                UsageTracker.i().zoomProductImage();
                startActivityForResult(intent, EnlargeImagesActivity.REQUEST_CODE);

        }

    };

    /**
     * Shows the change-store button once the store list has loaded. The visibility decision uses
     * StoreManager's actual store count rather than the callback's own list, and needs more than
     * one store.
     */
    private final ServiceCallback<ArrayList<StoreRef>> mStoresCallback = new ServiceCallback<ArrayList<StoreRef>>() {
        @Override
        public void done(ArrayList<StoreRef> result, Exception e) {
            Timber.d("callback done: %s", result);
            if (result != null && !result.isEmpty()) {
                try {
                    if (StoreManager.getInstance().getActualStores().size() > 1) {
                        changeStoreBtn.setVisibility(View.VISIBLE);
                        changeStoreBtn.setText(UiUtil2.fromHtml(getContext().getString(R.string.change_store_btn_text)));
                        changeStoreBtn.setOnClickListener(mOnClickListener);
                    }
                } catch (Exception e1) {
                    Timber.e(e1);
                }
            }
        }
    };

    /**
     * Fills in stock for the item already on screen. It ignores empty replies and replies that
     * arrive before any item exists, then refreshes child-item stock for SPR items with children
     * and repaints through refreshUI.
     */
    private final ServiceCallback<StockAvailabilityResponse> mStockAvailabilityServiceCallBack = new ServiceCallback<StockAvailabilityResponse>() {
        public void done(StockAvailabilityResponse retailItemAvailability, Exception exception) {
            if (retailItemAvailability != null && !retailItemAvailability.getStockAvailability().isEmpty() && mRetailItemCommunication != null) {
                Timber.i("New Stock info the available");
                mRetailItemCommunication.setStockAvailability(retailItemAvailability);
                if (mRetailItemCommunication != null
                        && "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType())
                        && RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)) {
                    ShoppingListUiUtil.updateChildStockAndLocation(mRetailItemCommunication);
                }
                refreshUI(mRetailItemCommunication);
            }
        }
    };

    /**
     * After local store offers are fetched, looks up the offer for the current item number and
     * repaints only the price block, not the whole screen.
     */
    private final ServiceCallback<LocalOfferResponse> mUpdateNwpOfferCallback = new ServiceCallback<LocalOfferResponse>() {
        public void done(LocalOfferResponse localOfferResponse, Exception e) {
            if (localOfferResponse != null && mRetailItemCommunication != null) {
                mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                        .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                refreshPrice(mRetailItemCommunication);
            }
        }
    };

    /**
     * The primary button of the child-product popup opens the include section of the chunk layout;
     * the secondary button does nothing.
     */
    private final CustomInformationPopUp.CustomPopUpClickListener mPopupClickListener = new CustomInformationPopUp.CustomPopUpClickListener() {
        @Override
        public void onPrimaryBtnClick() {
            mFunkyChunkLayout.openIncludeView(false, true);
        }

        @Override
        public void onSecondaryBtnClick() {

        }
    };

    /**
     * Handles each product info reply, whether from the first load, a variant change or a refetch.
     * Only the first list entry is used. Three outcomes are possible: no item, an item without an
     * item number, or a valid item. Whatever the outcome, the variant flag is cleared and the
     * overlay loader hidden at the end.
     */
    private final ServiceCallback<List<RetailItemCommunication>> mServiceCallback = new ServiceCallback<List<RetailItemCommunication>>() {

        public void done(List<RetailItemCommunication> retailItemCommunications, Exception e) {
            RetailItemCommunication retailItemCommunication = null;
            if (retailItemCommunications != null && !retailItemCommunications.isEmpty()) {
                retailItemCommunication = retailItemCommunications.get(0);
            }
            Timber.i("mServiceCallback RetailItemCommunication: %s", retailItemCommunication);
            if (retailItemCommunication != null) {
                Timber.i("RetailItemCommunication Item Number: %s", retailItemCommunication.getItemNo());
                // An item without an item number counts as unavailable. During a variant change
                // the old product stays and a toast explains; on a first load only the spinner is
                // removed.
                if (TextUtils.isEmpty(retailItemCommunication.getItemNo())) {
                    if (mIsNeedDisableBgUi) {
                        UiUtil2.showCustomToast(R.string.sorry_the_chosen_product_seem_not_to_be_available_at_the_moment_please_choose_other_options_or_try_again_later, mParent);
                    } else {
                        mProgressBar.hide();
                    }
                } else {
                    // The reply may come from cache, so an offline warning is shown but the item
                    // is still displayed.
                    if (!ConnectivityUtil.isConnectionAvailable(mParent)) {
                        ConnectionUIUtil.showNetworkToast(mParent, true);
                    }
                    // The SPR check reads the item still on screen, while the child stock and
                    // location update is applied to the incoming item before it is stored.
                    if (mRetailItemCommunication != null
                            && "SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType())
                            && RetailItemCommunicationUtil.hasChildItems(mRetailItemCommunication)
                    ) {
                        ShoppingListUiUtil.updateChildStockAndLocation(retailItemCommunication);
                    }
                    // Must run before the lines below, which read mRetailItemCommunication. In
                    // scan-and-shop mode the old item is kept, so the lookups below then use that
                    // pinned item.
                    setRetailItemCommunication(retailItemCommunication);
                    mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                            .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());

                    // True only when a local offer exists and carries a price type; combined with
                    // a case-insensitive "FAMILY" check, it tells the tracking call whether the
                    // offer is a family price.
                    boolean isRegularTypeStoreOffer = ((mStoreOfferItem != null) &&
                            (mStoreOfferItem.getStoreOfferCommunicationPriceType() != null));

                    UsageTracker.i().pipPageViewed(
                            mRetailItemCommunication,
                            !mFromSL,
                            AppConfigManager.getInstance().getFavStore(),
                            mFromSearch,
                            mFromScan,
                            mProductListIndex,
                            mIsOptionChanged,
                            mStoreOfferItem != null,
                            isRegularTypeStoreOffer && "FAMILY".equalsIgnoreCase(mStoreOfferItem.getStoreOfferCommunicationPriceType()));
                    // The tracked product id follows the loaded item only once a store name has
                    // been resolved by setStore or updateFavStore.
                    if (mStoreName != null) {
                        mProductId = mRetailItemCommunication.getItemNo();
                    }
                    refreshUI(mRetailItemCommunication);
                }
            } else {
                // A null reply during a variant change shows a toast: "not available" when online,
                // a network error when offline. On a first load the spinner is hidden and the
                // failure is tracked.
                if (mIsNeedDisableBgUi) {
                    UiUtil2.showCustomToast(ConnectivityUtil.isConnectionAvailable(mParent)
                            ? R.string.sorry_the_chosen_product_seem_not_to_be_available_at_the_moment_please_choose_other_options_or_try_again_later
                            : R.string.network_error, mParent);
                } else {
                    mProgressBar.hide();
                }
                UsageTracker.i().formError("getproductinfo");
            }
            mIsVariationLoading = false;

            hideLoader();

        }
    };
    private Button changeStoreBtn;
    /**
     * Local store offer for the current item, refreshed whenever offers or the item change;
     * refreshPrice uses it to override the displayed price.
     */
    private StoreOffer mStoreOfferItem;

    private boolean mScanAndShopEnabled = false;

    /**
     * Scan and shop is enabled only when this screen was opened from scan and shop or local
     * products and the first config entry has its requirements fulfilled; the bottom bar is then
     * added or removed to match.
     */
    private final BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopConfigCallback = (list) -> {
        mScanAndShopEnabled = mFromScanAndShop && !list.isEmpty()
                && list.get(0).isRequirementsFulFilled();

        setScanAndShopAction();
    };

    /**
     * One listener shared by every tappable view, dispatched on the view id: location link,
     * list/collect button, quantity picker, maximum retail price info, add to cart and change
     * store.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.spr_product_location_link) {
                UsageTracker.i().seeProductLocation();
                mFunkyChunkLayout.openIncludeView(true, false);
            } else if (viewId == R.id.collected_btn) {
                if (mRetailItemCommunication == null) {
                    return;
                }

                final ShoppingListRepository shoppingListRepository = ShoppingListRepository.getInstance();

                // In mini pip mode the button means "collected". Non-SPR items are marked
                // collected and the screen closes. An SPR that is already collected gets a toast.
                // Otherwise the dialog asking the user to collect each package is shown.
                if (mFromSL) {
                    Timber.i("collected_btn clicked");
                    final String productId = mRetailItemCommunication.getItemNo();
                    final String productType = mRetailItemCommunication.getItemType();
                    if (!"SPR".equalsIgnoreCase(productType)) {
                        shoppingListRepository.updateCollectItem(productId, productType, true);
                        mRetailItemCommunication.getQuantity();
                        mRetailItemCommunication.getPrice();
                        UsageTracker.i().handleCollected(mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), "mini pip", true, mQuantity);
                        UsageTracker.i().setBackPressed();
                        mParent.finish();
                    } else if (!TextUtils.isEmpty(productId) && shoppingListRepository.isProductCollected(productId, productType)) {
                        UiUtil2.showCustomToast(R.string.this_product_has_already_been_collected, mParent);
                    } else {
                        showChildProductDialog();
                    }
                } else {

                    // With list sync off, a warning is shown but the add still goes ahead locally.
                    if (!UiUtil2.isSyncSLWorking()) {
                        UiUtil2.showCustomToast(R.string.synchronize_disable_message, mParent);
                    }

                    String productId = mRetailItemCommunication.getItemNo();
                    String productType = mRetailItemCommunication.getItemType();

                    // Caps the list quantity at 999 units. For example, picking 5 when the list
                    // already holds 996 gives 1001, so a toast appears; with 994 already in the
                    // list the sum is 999 and the add proceeds.
                    if (mQuantity + shoppingListRepository.getItemQuantity(productId, productType) > 999) {
                        Timber.i("The order quantity for product is limited to %d units", 999);
                        UiUtil2.showCustomToast(R.string.quantity_max_msg, mParent);
                    } else if (!TextUtils.isEmpty(productId) && shoppingListRepository.isProductCollected(productId, productType)) {
                        Timber.i("Item already collected");
                        showCollectedPopUp();
                    } else {
                        // The spinner replaces the label and the button stops taking clicks until
                        // the add callback restores them, so a second tap cannot start another
                        // add.
                        progressAddToWishlist.setVisibility(View.VISIBLE);
                        hideAddToWishlistButtonLabel();
                        ShoppingListRepository.getInstance().addShoppingListItem(mRetailItemCommunication, mQuantity, new ServiceCallback<Void>() {
                                                                                     public void done(Void t, Exception error) {
                                                                                         try {
                                                                                             // Restores the button one second after the
                                                                                             // repository answers and opens the "view your list"
                                                                                             // dialog only when no error came back.
                                                                                             mHandler.postDelayed(() -> {
                                                                                                 progressAddToWishlist.setVisibility(View.GONE);
                                                                                                 showAddToWishlistButtonLabel();
                                                                                                 if (error == null) {
                                                                                                     dialogShoppingList();
                                                                                                 }
                                                                                             }, 1000L);
                                                                                         } catch (Exception e) {
                                                                                             Timber.e(e);
                                                                                         }
                                                                                     }
                                                                                 }, "pip_page", "add",
                                "Product detail",
                                "Add to cart",
                                Double.valueOf(mRetailItemCommunication.getPrice()));
                        UsageTracker.i().addToSL(mFromSL, mRetailItemCommunication, shoppingListRepository.getShoppingBagId(), mQuantity);
                    }
                }
            } else if (viewId == R.id.product_qty) {
                // The picker starts at the current quantity; the picked value goes through
                // handleQuantityPicked, which in mini pip mode also writes it to the list.
                if (getActivity() != null) {

                    IkeaQuantityPickerDialogHelper.createNumberPickerDialog(getActivity(), mQuantity, mFromSL, newVal -> {
                        Timber.d("New value: %d", newVal);
                        handleQuantityPicked(newVal);
                    }).show();
                }
            } else if (viewId == R.id.product_maximum_retail_price_info_button) {
                // Uses the context field, which is null between onDetach and the next onAttach.
                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(R.string.product_price_maximum_retail_price_info_title);
                dialog.setMessage(R.string.product_price_maximum_retail_price_info_message);
                dialog.setPositiveButton(R.string.ok, null);
                dialog.show();
            } else if (viewId == R.id.btn_add_to_cart_layout) {
                // Cart adds need a connection and are capped at 999 units per product. For
                // example, 3 more with 997 already in the cart gives 1000 and a toast; otherwise
                // addProduct runs.
                if (NetworkUtil.isConnectionAvailable(getActivity())) {
                    String productId = mRetailItemCommunication.getItemNo();
                    if ((mQuantity + mShoppingCartManager.getItemQuantityOfProductInCart(productId)) > 999) {
                        Timber.i("The order quantity for product is limited to %d units", 999);
                        UiUtil2.showCustomToast(R.string.quantity_max_msg_cart, mParent);
                    } else {
                        addProduct();
                    }
                } else {
                    ConnectionUIUtil.showNetworkToast(getActivity(), false);
                }
            } else if (viewId == R.id.change_store_button) {
                startActivity(new Intent(mParent, StoreListActivity.class)
                        .putExtra("RetailItemCommunication",mRetailItemCommunication));
                mParent.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade);
            }

        }
    };

    /**
     * Restores the pager page once media items exist. In an RTL locale the first call starts on
     * the last image; for example, 4 images gives page 3. After that the saved
     * mViewPagerCurrentPage is used.
     */
    protected void setPagerCurrentItem(List<RetailMedia> items) {
        if (items != null && !items.isEmpty()) {

            if (LocaleUtil.isLanguageRTLSupported() && mIsAlreadyIndexed) {
                mViewPagerCurrentPage = items.size() - 1;
                mPager.setCurrentItem(mViewPagerCurrentPage);
                mIsAlreadyIndexed = false;
            } else {
                mPager.setCurrentItem(mViewPagerCurrentPage);
            }
        }
    }

    /**
     * Central setter for the displayed item, called from the load callbacks, onResume,
     * onActivityCreated and refreshUI. Besides storing the item it syncs the mini pip list row,
     * writes the app cache, rebinds the shopping-list LiveData and moves the item to the front of
     * the recently viewed list.
     */
    protected void setRetailItemCommunication(RetailItemCommunication retailItemCommunication) {
        if (retailItemCommunication == null) {
            Timber.w("RetailItemCommunication is null");
            return;
        }

        // In scan-and-shop mode the first item stays pinned and later items are dropped; the only
        // action is an async stock fetch when the pinned item has no stock entries yet.
        if (mRetailItemCommunication != null && mFromScanAndShop) {
            if (mRetailItemCommunication.getStockAvailability().getStockAvailability().isEmpty()) {
                ProductService.getInstance().getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID, mRetailItemCommunication);
                Timber.w("Used Cached RetailItemCom for scanAndShop");
            }
            return;
        }

        Timber.d("setRetailItemCommunication: %s, mFromSL: %b, mQuantity: %d, old item: %s",
                retailItemCommunication.getItemNo(), mFromSL, mQuantity, mRetailItemCommunication);

        // When a mini pip variant switch changes the item number or type and the quantity is above
        // 0, the old list row is deleted and the new item is added with the same quantity. The
        // price argument still comes from the old item, because the field is replaced only further
        // down.
        if (mFromSL && mRetailItemCommunication != null) {
            final String oldNo = mRetailItemCommunication.getItemNo();
            final String oldType = mRetailItemCommunication.getItemType();

            Timber.d("Product changed in mini pip oldNo: %s, oldType: %s, new no: %s, type: %s",
                    oldNo, oldType,
                    retailItemCommunication.getItemNo(), retailItemCommunication.getItemType());

            if (!TextUtils.equals(oldNo, retailItemCommunication.getItemNo()) ||
                    !TextUtils.equals(oldType, retailItemCommunication.getItemType())){
                if (mQuantity > 0) {
                    Timber.d("Remove old item and add the new one");
                    ShoppingListRepository.getInstance().deleteShoppingListItem(mRetailItemCommunication);
                    ShoppingListRepository.getInstance().updateShoppingListItem(retailItemCommunication,
                            mQuantity,
                            "pip_page",
                            "add",
                            "Product detail",
                            "Add to cart",
                            Double.valueOf(mRetailItemCommunication.getPrice()));
                }
            }
        }

        // An IOException from the cache write is rethrown unchecked, so the field update and
        // everything after it are skipped.
        try {
            AppCache.getInstance().updateRetailItemCom(retailItemCommunication);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        mRetailItemCommunication = retailItemCommunication;

        setSoldSeparately();

        // The new item is stored and pushed to the product repository before the LiveData lookup
        // below, which reads its number and type.
        ShoppingListProductRepository.getInstance().updateProduct(mRetailItemCommunication);

        // Drops the observer on the previous item's row so only the current item drives mQuantity
        // and the labels. getViewLifecycleOwner throws when the fragment has no view, so this
        // method may only run after onCreateView.
        if (mItemLiveData != null) {
            mItemLiveData.removeObservers(getViewLifecycleOwner());
        }

        mItemLiveData = ShoppingListRepository.getInstance().getShoppingListItem(
                mRetailItemCommunication.getItemNo(),
                mRetailItemCommunication.getItemType()
        );

        if (mItemLiveData != null) {
            // A missing row, for example after removal, reads as not collected, and mini pip mode
            // falls back to quantity 1. The normal screen always resets to 1 whenever the row
            // changes.
            mItemLiveData.observe(getViewLifecycleOwner(), (shoppingListEntity) -> {
                final boolean isProductReachable = shoppingListEntity != null;
                final boolean collected = isProductReachable && shoppingListEntity.isCollected();

                if (mFromSL) {
                    mQuantity = isProductReachable ? shoppingListEntity.getQuantity() : 1;
                } else {
                    mQuantity = 1;
                }

                if (mFromSL) {
                    tvAddToWishlist.setText(collected ? R.string.collected : R.string.product_detail_collected);
                    ivAddToWishlist.setVisibility(View.GONE);
                }

                updateQuantityText();
            });
        }

        // Moves the item to the front of the recently viewed list, matching entries with indexOf
        // (equals). For example, viewing B with [A, B, C] saved gives [B, A, C]; viewing D gives
        // [D, A, B, C]; an absent list becomes [D].
        if (retailItemCommunication != null) {
            List<RetailItemCommunication> recentViewedItems = new ArrayList<>();
            if (IkeaAppManager.getRecentViewed() == null) {
                recentViewedItems.add(retailItemCommunication);
                IkeaAppManager.saveRecentViewed(recentViewedItems);
            } else {
                int found = IkeaAppManager.getRecentViewed().indexOf(retailItemCommunication);
                if (found < 0) {
                    recentViewedItems = IkeaAppManager.getRecentViewed();
                    recentViewedItems.add(0, retailItemCommunication);
                    IkeaAppManager.saveRecentViewed(recentViewedItems);
                } else {
                    recentViewedItems = IkeaAppManager.getRecentViewed();
                    recentViewedItems.remove(found);
                    recentViewedItems.add(0, retailItemCommunication);
                    IkeaAppManager.saveRecentViewed(recentViewedItems);
                }
            }
        }
    }

    /**
     * Sends the current item with mQuantity to the cart manager. The quantity is written onto the
     * item as a string first. On success the item details are snapshot for tracking, the cart is
     * refetched and the "view cart" dialog opens; on failure a toast appears.
     */
    private void addProduct() {
        progressAddToCart.setVisibility(View.VISIBLE);
        hideAddToCartButtonLabel();
        mRetailItemCommunication.setQuantity(String.valueOf(mQuantity));
        try {
            // The add is skipped when the fragment has no activity, and the button then stays in
            // its spinner state.
            if (getActivity() != null)
                mShoppingCartManager.addItemToBag(mRetailItemCommunication, mFromNotificationCLick, new ServiceCallback<Boolean>() {
                    @Override
                    protected void done(Boolean response, Exception error) {
                        try {
                            // The callback may arrive after the fragment left its activity, so
                            // views are touched only while it is still added.
                            if (isAdded()) {
                                showAddToCartButtonLabel();
                                progressAddToCart.setVisibility(View.GONE);
                                if (response != null && response) {
                                    addProductId = mRetailItemCommunication.getItemNo();
                                    addProductName = mRetailItemCommunication.getProductName();
                                    mPrice = mRetailItemCommunication.getPrice();
                                    updateShoppingCart();
                                    dialogShoppingCart();
                                } else {
                                    UiUtil2.showCustomToast(R.string.failed_add_product_cart, context);
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                }, "add", "pip_page", "Product detail", "Add to cart");
        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }

    private LiveData<ShoppingListItemEntity> mItemLiveData;

    /**
     * Refetches the cart after a successful add and reports the add to BloomConfig, together with
     * the whole cart contents and the online total from the cart receipt.
     */
    private void updateShoppingCart() {
        try {
            if (getActivity() != null)
                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(ShoppingCartModel model, Exception error) {
                        // A null model or a null receipt skips the tracking below.
                        if (model == null || mShoppingCartManager.getReceipt() == null) {
                            return;
                        }
                        Collection<RetailItemCommunication> cartProductList = model.getProductList();
                        // The online total is read from the cart manager's receipt, not from the
                        // fetched model.
                        Double mTotalAmount = (double) mShoppingCartManager.getReceipt().getOnlineTotal();
                        if (cartProductList != null && !cartProductList.isEmpty()) {
                            List<RetailItemCommunication> cart = new ArrayList<>(cartProductList);
                            ArrayList<Object> productList = new ArrayList<Object>();
                            // Each cart line becomes an item-number, quantity, price string
                            // triple; a line that throws is logged and left out rather than
                            // aborting the report.
                            for (int i = 0; i < cart.size(); i++) {
                                try {
                                    productList.add(new ProductListBloomModel(cart.get(i).getItemNo(), String.valueOf(cart.get(i).getQuantity()), String.valueOf(cart.get(i).getPrice())));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The reported product fields come from the snapshot taken in
                            // addProduct; the quantity is the total across all products in the
                            // cart.
                            BloomConfig.INSTANCE.cartUpdateTrack("add",
                                    "Product detail",
                                    "Add to cart",
                                    AppConfigManager.getCurrencySymbol(),
                                    "pip_page",
                                    mPrice,
                                   addProductId,
                                    (mShoppingCartManager.getTotalQuantityOfProductInCart()),
                                    addProductName, productList, mTotalAmount);
                        } else {

                            BloomConfig.INSTANCE.cartUpdateTrack("add",
                                    "Product detail",
                                    "Add to cart",
                                    AppConfigManager.getCurrencySymbol(),
                                    "pip_page",
                                    mPrice,
                                    addProductId,
                                    (mShoppingCartManager.getTotalQuantityOfProductInCart()),
                                    addProductName, new ArrayList<>(), mTotalAmount);
                        }
                    }
                });
        } catch (IllegalStateException e) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Undoes hideAddToCartButtonLabel: label text and icon come back and the layout takes clicks
     * again.
     */
    private void showAddToCartButtonLabel() {
        tvAddToCart.setText(getResources().getString(R.string.add_to_shopping_cart));
        mBtnCartLayout.setClickable(true);
        ivAddToCart.setVisibility(View.VISIBLE);
    }

    /**
     * Blanks the label and blocks clicks while a cart add is in flight.
     */
    private void hideAddToCartButtonLabel() {
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(View.GONE);
        mBtnCartLayout.setClickable(false);
    }

    /**
     * The label is restored only while a context is attached; the icon and clickability come back
     * regardless.
     */
    private void showAddToWishlistButtonLabel() {
        mBtnWishlist.setClickable(true);
        if (context != null) {
            tvAddToWishlist.setText(context.getResources().getString(R.string.add_to_shopping_list));
        }
        ivAddToWishlist.setVisibility(View.VISIBLE);
    }

    /**
     * Blanks the label and blocks clicks while a list add is in flight.
     */
    private void hideAddToWishlistButtonLabel() {
        mBtnWishlist.setClickable(false);
        tvAddToWishlist.setText("");
        ivAddToWishlist.setVisibility(View.GONE);
    }

    /**
     * Factory for opening by product id and type. It reports a product view as "type,id" (for
     * example "ART" and "123" give "ART,123"), with a separate event when the screen was opened
     * from a notification.
     */
    public static ProductDetailsFragment newInstance(int productListIndex, String productId, String productType, ApiHelper.From from) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_ID, productId);
        bundle.putString(PRODUCT_TYPE, productType);
        if (from == ApiHelper.From.NOTIFICATION_CLICK) {
            ProductAnalytics.productViewedFromNotification(productType + "," + productId);
        } else {
            ProductAnalytics.productViewed(productType + "," + productId);
        }
        return newInstance(bundle, productListIndex, from);
    }

    /**
     * Factory for an already loaded item: onAttach takes the id and type from the item, so no
     * fetch is needed unless stock is missing.
     */
    public static ProductDetailsFragment newInstance(int productListIndex, RetailItemCommunication product, ApiHelper.From from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT, product);
        ProductAnalytics.productViewed(product.getCompleteId());
        return newInstance(bundle, productListIndex, from);
    }

    /**
     * Like the factory above but without view analytics and with list index 0.
     */
    public static ProductDetailsFragment newInstance(RetailItemCommunication product, ApiHelper.From from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(PRODUCT, product);
        return newInstance(bundle, 0, from);
    }

    /**
     * Shared tail of the factories: adds the list index and entry point to the bundle and attaches
     * it as the fragment arguments.
     */
    private static ProductDetailsFragment newInstance(Bundle bundle, int productListIndex, ApiHelper.From from) {
        bundle.putInt(PRODUCT_INDEX, productListIndex);
        bundle.putSerializable(FROM, from);

        ProductDetailsFragment newFragment = new ProductDetailsFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    private void showCollectedPopUp() {
        mCollectedPopUp.show();
    }

    /**
     * Event bus subscriber, registered in onResume and unregistered in onPause, so option changes
     * and PDF requests are handled only while the screen is resumed.
     */
    private class EventHandler {
        @Subscribe
        public void optionChangeEvent(OptionChangedEvent event) {
            applyOptionChanged(event.itemRef);
        }

        @Subscribe
        public void openPDFEvent(OpenPDFEvent event) {
            downloadPdf(event.pdfUrl);
        }
    }

    private void applyOptionChanged(ItemRef itemRef) {
        // The reference is stored even when ignored below, so onSaveInstanceState records it and
        // onResume can replay a pending request.
        mItemRef = itemRef;
        // An empty item number or the product already on screen (compared case-insensitively) is
        // ignored. mProductId must be non-null here; onAttach defaults it to an empty string.
        if (TextUtils.isEmpty(itemRef.getItemNo()) || mProductId.equalsIgnoreCase(itemRef.getItemNo())) {
            return;
        }

        String tag = mFunkyChunkLayout.getOptionMode();
        if (tag != null)
            UsageTracker.i().pipOptionChanged(tag);
        // Stores the id of the product being left before the request goes out; onResume in mini
        // pip mode reads it back when mProductId is empty.
        AppTempStateCache.i().setTmpProductID(mProductId);

        mServiceCallback.markValid();
        mIsVariationLoading = true;
        showLoader();
        // Mini pip mode asks for the variant at the favourite store, or with an empty store number
        // when none is set; the normal screen uses mStoreID as resolved by setStore or
        // updateFavStore.
        String storeNo = "";
        if (mFromSL) {
            final StoreRef favStore = AppConfigManager.getInstance().getFavStore();
            storeNo = favStore != null ? favStore.getStoreNo() : "";
        } else {
            storeNo = mStoreID;
        }
        ProductService.getInstance().getProductInfo(itemRef.getItemType(), itemRef.getItemNo(), storeNo, mServiceCallback);
        ProductAnalytics.productViewed(itemRef.getItemType() + "," + itemRef.getItemNo());
        mIsOptionChanged = true;
    }


    /**
     * Prepares state that does not need views: currency, screen width, cart manager, user, store,
     * share config and the scan-and-shop callback registration that onDestroy undoes. mParent must
     * already be set by onAttach for the collected popup below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FILE_PROVIDER_AUTHORITY = String.format(Locale.US, "%s%s", "com.selravik.inter.ma.com", ".fileprovider");
        mEventHandler = new EventHandler();
        mCurrencySymbol = AppConfigManager.getCurrencySymbol();
        mScreenWidth = (int) UiUtil2.getScreenWidth(getActivity());
        mShoppingCartManager = ShoppingCartManager.getInstance();
        user = UserService.getInstance().getUser();
        // Guests get a cart session only when checkout is enabled; see getGuestSessionValues.
        if (!user.isLoggedIn()) {
            if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                getGuestSessionValues();
            }
        }
        // Restores the last shown product id, which may be a variant that differs from the one in
        // the arguments.
        if(savedInstanceState!=null && savedInstanceState.containsKey(VARIATION_PRODUCT_ID)){
            mProductId = savedInstanceState.getString(VARIATION_PRODUCT_ID);
        }

        mCollectedPopUp = new CustomPopUp.CustomPopUpBuilder(mParent,
                mParent.getString(R.string.ok),
                mParent.getString(R.string.item_is_collected_info)).build();

        setStore();

        Share share = AppConfigManager.getInstance().getShare();
        if (share != null) {
            mShare = share;
        }

        mUpdateNwpOfferCallback.markValid();

        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopConfigCallback);
    }

    /**
     * Inflates and binds the layout. Tablets get a square image area that fills the width left
     * beside the fixed-width info column; for example, a 1200 px screen with a 400 px column gives
     * an 800 by 800 pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        acquireView(inflater, container);

        // Without a context only the inflated root is returned and the binding in setupView is
        // skipped.
        Context context = getContext();
        if (context == null) {
            return mRootView;
        }

        mIndicator = (CustomImagePageIndicator) mRootView.findViewById(R.id.indicator);
        if (UiUtil2.isTablet(context)) {
            View PagerContainer = mRootView.findViewById(R.id.pager_container);
            View infoContainer = mRootView.findViewById(R.id.info_container);
            int infoWidth = (int) getResources().getDimension(R.dimen.product_detail_info_section_width);
            int imageSize = mScreenWidth - infoWidth;
            infoContainer.setLayoutParams(new LinearLayout.LayoutParams(infoWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) PagerContainer.getLayoutParams();
            imageParams.height = imageSize;
            imageParams.width = imageSize;
            PagerContainer.setLayoutParams(imageParams);
        } else {
            // Phones get a layout animation on the item layout, built from an alpha animation that
            // runs from 1 to 1.
            ViewGroup layout = mRootView.findViewById(R.id.product_detail_item_layout);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 1f);
            LayoutAnimationController layoutAnimationController = new LayoutAnimationController(alphaAnimation);
            layout.setLayoutAnimation(layoutAnimationController);
        }

        setupView(mRootView);
        addShareView(mRootView, inflater, container);
        return mRootView;
    }

    /**
     * Requests a guest cart session only when none is stored yet; a failure is reported with a
     * toast.
     */
    private void getGuestSessionValues() {
        if (TextUtils.isEmpty(UserService.getInstance().getGuestSessionId())){
            ShoppingCartManager.getInstance().getGuestSession(new ServiceCallback<Boolean>() {
                @Override
                protected void done(Boolean response, Exception error) {
                    if (response != null && response) {
                        Timber.e("Cookie guest user: %s", "success");
                    } else {
                        UiUtil2.showCustomToast(R.string.failed_fetch_cookies_cart, context);
                    }
                }
            });
        } else {
            Timber.e("Cookie guest user: %s", "We already have cookie");
        }

    }

    /**
     * Keeps the content hidden behind the spinner until refreshUI has an item to show.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showProgressBar(mContentLayout);
    }

    /**
     * A buy-online dialog restored by the fragment manager after recreation comes back without the
     * listener that was set through the setter, so it is attached again here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart, check if dialog is showing");
        if (getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP) != null) {
            Timber.d("Found dialog, reset listener");
            mBuyOnlinePopUp = (IkeaDialogFragment) getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP);
            mBuyOnlinePopUp.setIkeaClickListener(getBuyOnlineClickListener());
        }
    }

    /**
     * Pairs with onResume: events stop, mServiceCallback is invalidated and the visible image page
     * is saved for the next refresh.
     */
    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(mEventHandler);
        mServiceCallback.markInvalid();
        mViewPagerCurrentPage = mIndicator.getCurrentPage();
    }

    /**
     * Decides whether to rebuild from local data or fetch. Mini pip mode always reloads the item
     * from the shopping-list repository. The normal screen reuses the item it has or fetches by id
     * and type. A favourite store changed elsewhere triggers a repaint plus a new stock request.
     */
    @Override
    public void onResume() {
        super.onResume();
        BusHelper.register(mEventHandler);
        mServiceCallback.markValid();
        if (mFromSL) {
            // An empty id is taken from the temporary state cache; otherwise the current id is
            // written to it, so the id survives when this fragment is recreated without arguments.
            if (TextUtils.isEmpty(mProductId)) {
                mProductId = AppTempStateCache.i().getTmpProductID();
            } else {
                AppTempStateCache.i().setTmpProductID(mProductId);
            }
            Timber.i("mProductId: %s", mProductId);
            // A null result from the repository is ignored by setRetailItemCommunication and
            // leaves the previous item in place.
            setRetailItemCommunication(ShoppingListRepository.getInstance().getProduct(mProductId, mProductType));
            if (mRetailItemCommunication != null) {
                mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                        .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());



                boolean isRegularTypeStoreOffer = ((mStoreOfferItem != null) &&
                        (mStoreOfferItem.getStoreOfferCommunicationPriceType() != null));
                UsageTracker.i().viewPIP(mRetailItemCommunication,

                        !mFromSL,
                        AppConfigManager.getInstance().getFavStore(), mStoreOfferItem != null,
                        isRegularTypeStoreOffer && "FAMILY".equalsIgnoreCase(mStoreOfferItem.getStoreOfferCommunicationPriceType()));
                // updateFavStore returns true only when the favourite store changed. Offers are
                // then looked up again, the screen repaints and fresh stock is requested for the
                // new store.
                if (updateFavStore()){
                    mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                            .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                    refreshUI(mRetailItemCommunication);
                    ProductService.getInstance().getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID, mRetailItemCommunication);
                } else {
                    refreshUI(mRetailItemCommunication);
                }
            }
        } else {
            Timber.i("mProductId normal: %s", mProductId);
            if (updateFavStore()){
                if (mRetailItemCommunication != null) {
                    mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                            .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
                    refreshUI(mRetailItemCommunication);
                    ProductService.getInstance().getProductAvailabilityAsync(mStockAvailabilityServiceCallBack, mStoreID, mRetailItemCommunication);
                }
            } else {
                // No change of store: repaint the item already present, or on a first visit fetch
                // it by id and type for the current store.
                if (mRetailItemCommunication != null) {
                    refreshUI(mRetailItemCommunication);
                } else {
                    Timber.i("mProductId normal 3: %s, mProductType: %s", mProductId, mProductType);
                    ProductService.getInstance().getProductInfo(mProductType, mProductId, mStoreID, mServiceCallback);
                }
            }
        }

        // Resends a variant request that was still loading when the fragment was recreated; both
        // fields are restored in onActivityCreated.
        if (mIsVariationLoading && mItemRef != null) {
            applyOptionChanged(mItemRef);
        }

        // An item without any stock entries, for example one passed in through the arguments, is
        // fetched again so the reply brings availability.
        if(mRetailItemCommunication!=null && mRetailItemCommunication.getStockAvailability().getStockAvailability().isEmpty())
            ProductService.getInstance().getProductInfo(mRetailItemCommunication.getItemType(), mRetailItemCommunication.getItemNo(), mStoreID, mServiceCallback);

        // Reports the item view to BloomConfig only when the name and business structure are
        // present, since each business name and number is read from that structure.
        if (mRetailItemCommunication!=null && mRetailItemCommunication.getProductName()!=null && mRetailItemCommunication.getBusinessStructure()!=null) {

            BloomConfig.INSTANCE.viewItemTrack(mProductId, mRetailItemCommunication.getProductName(), mRetailItemCommunication.getPrice(), mRetailItemCommunication.getBusinessStructure().getHomeFurnishingBusinessName(),
                    mRetailItemCommunication.getBusinessStructure().getHomeFurnishingBusinessNo(),
                    mRetailItemCommunication.getBusinessStructure().getProductAreaName(),
                    mRetailItemCommunication.getBusinessStructure().getProductAreaNo(),
                    mRetailItemCommunication.getBusinessStructure().getProductRangeAreaName(),
                    mRetailItemCommunication.getBusinessStructure().getProductRangeAreaNo());
        }
    }

    /**
     * Switches to the favourite store when it differs from the current one. For example, mStoreID
     * "101" with a favourite "202" that has a name sets mStoreID to "202", sets the formatted name
     * and returns true. A missing store, the same store or an empty name returns false and changes
     * nothing.
     */
    private boolean updateFavStore(){
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        if (storeRef == null || mStoreID == null) {
            Timber.e("Cannot update favourite store");
            return false;
        }
        // Nothing to update while the favourite store is still the current one
        else if (mStoreID.equals(storeRef.getStoreNo())) {
            return false;
        }
        String storeName = storeRef.getStoreName();
        if (TextUtils.isEmpty(storeName)) {
            Timber.e("TempStore name was invalid");
            return false;
        }
        mStoreID = storeRef.getStoreNo();
        mStoreName = UiUtil2.getFormattedStoreName(context, storeName);
        return true;
    }

    /**
     * Saves the visible product, popup states, the full item and any pending variant reference;
     * the variant keys are written only when a reference exists.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(VARIATION_PRODUCT_ID, mProductId);
        // mCollectedPopUp is built in onCreate, so this assumes onCreate has run.
        savedInstanceState.putBoolean(COLLECTED_POPUP, mCollectedPopUp.isShowing());
        savedInstanceState.putBoolean(SUBCHILD_POPUP, mAlertPopup != null && mAlertPopup.isShowing());
        if (mRetailItemCommunication != null) {
            savedInstanceState.putSerializable(RETAIL_ITEM_KEY, mRetailItemCommunication);
        }
        if (mItemRef != null) {
            savedInstanceState.putBoolean(VARIATION_CHANGE_IN_PROCESS, mIsVariationLoading);
            savedInstanceState.putSerializable(VARIATION_ITEM_KEY, mItemRef);
        }
    }

    /**
     * Restores the saved state after a recreation. The spinner is shown first, then the item,
     * popups and any pending variant are brought back; a null bundle means a fresh start and skips
     * all of it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        mProgressBar.show();

        mProductId = savedInstanceState.getString(VARIATION_PRODUCT_ID);
        boolean savedState = savedInstanceState.getBoolean(COLLECTED_POPUP, false);
        Timber.i("Collected show: %b", savedState);
        if (savedState) {
            showCollectedPopUp();
        }

        // A saved item is restored through the normal setter, after which local offers and the
        // favourite store are resolved again.
        RetailItemCommunication savedItem = (RetailItemCommunication) savedInstanceState.getSerializable(RETAIL_ITEM_KEY);
        if(savedItem!=null) {
            setRetailItemCommunication(savedItem);
            if (mRetailItemCommunication != null) {
                mStoreOfferItem = NwpLocalOfferService.getInstance(mParent)
                        .getLocalOfferProductFromList(mRetailItemCommunication.getItemNo());
            }
            setStore();
        }

        // Only a non-null reference restores the variant state; onResume then resends it if it was
        // still loading.
        if(savedInstanceState.containsKey(VARIATION_ITEM_KEY)) {
            ItemRef item = (ItemRef) savedInstanceState.getSerializable(VARIATION_ITEM_KEY);
            if(item!=null) {
                mItemRef = item;
                mIsVariationLoading = savedInstanceState.getBoolean(VARIATION_CHANGE_IN_PROCESS);
            }
        }
        // Reopens the "collect each package" dialog when it was visible before recreation.
        if (savedInstanceState.getBoolean(SUBCHILD_POPUP, false)) {
            showChildProductDialog();
        }
    }

    /**
     * Captures the context and the host activity interfaces, then decodes the arguments into the
     * product fields and entry-point flags.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        // A host that does not implement both types leaves mParent or mWelcomeScreenActions null;
        // only the cast error is logged.
        try {
            mParent = (BaseLocaleActivity) context;
            mWelcomeScreenActions = (WelcomeScreenActions) context;
        } catch (ClassCastException e) {
            Timber.e(e, "Could not cast activity to a BaseActivity");
        }

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        // A serialized item in the arguments wins: the id and type are then taken from it,
        // otherwise from the plain id and type arguments with empty-string defaults.
        mRetailItemCommunication = JavaUtil.safeValue((RetailItemCommunication) arguments.getSerializable(PRODUCT), null);
        mProductId = (mRetailItemCommunication == null ? arguments.getString(PRODUCT_ID, "") : mRetailItemCommunication.getItemNo());
        mProductType = (mRetailItemCommunication == null ? arguments.getString(PRODUCT_TYPE, "") : mRetailItemCommunication.getItemType());

        // A missing entry point counts as UNKNOWN, so all the entry-point flags below come out
        // false.
        ApiHelper.From from = JavaUtil.safeValue((ApiHelper.From) arguments.getSerializable(FROM), ApiHelper.From.UNKNOWN);
        mFromScan = from == ApiHelper.From.SCAN;
        // A scanned item that is already in the shopping list gets a long toast as soon as the
        // screen opens.
        if (mFromScan) {
            boolean itemAlreadyInSL = ShoppingListRepository.getInstance().existsInShoppingList(mProductId, mProductType);
            Timber.d("Is scanned item in shopping list: %b", itemAlreadyInSL);
            if (itemAlreadyInSL) {
                Toast.makeText(context, R.string.this_item_is_already_in_your_list, Toast.LENGTH_LONG).show();
            }
        }
        mFromSL = from == ApiHelper.From.SHOPPING_LIST;
        mProductListIndex = arguments.getInt(PRODUCT_INDEX, 0);
        mFromSearch = (from == ApiHelper.From.SEARCH);
        mFromScan = (from == ApiHelper.From.SCAN);
        mFromNotificationCLick = (from == ApiHelper.From.NOTIFICATION_CLICK);
        // Both scan and shop and local products count as the scan-and-shop entry point.
        mFromScanAndShop = (from == ApiHelper.From.SCAN_SHOP || from == ApiHelper.From.LOCAL_PRODUCTS);

        if (from == ApiHelper.From.IN_STOCK_NOTIFICATION) {
            Analytics.Notifications.trackNotificationEvent(Analytics.Notifications.NotificationEvent.OPEN_INSTOCK, mProductId);
        }
    }

    /**
     * Outside mini pip mode, fills in child stock and location for items that have child items.
     */
    private void updateLocationForChildItems(RetailItemCommunication retailItemCommunication ) {
        if (!mFromSL && RetailItemCommunicationUtil.hasChildItems(retailItemCommunication)) {
            ShoppingListUiUtil.updateChildStockAndLocation(retailItemCommunication);
        }
    }

    /**
     * Returns the availability of the first stock entry, or null when the list is empty. The stock
     * availability wrapper itself must be non-null.
     */
    private RetailItemAvailability getRetailItemAvailability(RetailItemCommunication retailItemCommunication){
        RetailItemAvailability retailItemAvailability = null;
        if(!retailItemCommunication.getStockAvailability().getStockAvailability().isEmpty()) {
            retailItemAvailability = retailItemCommunication.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability();
        }
        return retailItemAvailability;
    }

    /**
     * Repaints the text content of the screen: article number, price, stock, detail chunks, names
     * and the fee and disclaimer rows. Called from refreshUI once the item has been stored.
     */
    protected void refreshValues(RetailItemCommunication retailItemCommunication) {
        if (getActivity() == null || !isAdded()) {
            Timber.e(new IllegalStateException("How did this happen"));
        }
        if (retailItemCommunication == null) {
            return;
        }

        // Mini pip mode also refreshes the favourite store, since the list view may have changed
        // it.
        updateLocationForChildItems(retailItemCommunication);
        if (mFromSL) {
            setStore();
        }
        RetailItemAvailability retailItemAvailability = getRetailItemAvailability(retailItemCommunication);
        refreshPrice(retailItemCommunication);

        // Each refresh with NWP support requests local offers for the favourite store; the reply
        // runs mUpdateNwpOfferCallback, which repaints only the price.
        if(AppConfigManager.getInstance().isNwpSupported()) {
            StoreRef currentStore = AppConfigManager.getInstance().getFavStore();
            if (currentStore != null)
                NwpLocalOfferService.getInstance(mParent).getLocalStoreOffers(mUpdateNwpOfferCallback, currentStore.getStoreNo());
        }

        mArticleNumber.setText(UiUtil2.getFormattedArticle(retailItemCommunication.getItemNo() == null ? "" : retailItemCommunication.getItemNo()));

        if (retailItemAvailability != null) {
            setStockInfo(retailItemCommunication, retailItemAvailability);
        }

        // Keeps the temporary product id in step with the screen, for the mini pip restore path in
        // onResume.
        AppTempStateCache.i().setTmpProductID(mProductId);
        if(mRetailItemCommunication != null ){
            mFunkyChunkLayout.updateView(mWarning,mRetailItemCommunication,mFromSL, mContentLayout, mIsTitleDisclaimer);
        }

        // The product type name is lower-cased and its first letter capitalised; a null name shows
        // as empty.
        String productTypeName = retailItemCommunication.getProductTypeName() != null ? retailItemCommunication.getProductTypeName() : "";
        mType.setText(UiUtil2.capitalizeFirstLetter(productTypeName.toLowerCase(Locale.US)));
        mName.setText(retailItemCommunication.getProductName());
        mParent.setTitle(retailItemCommunication.getProductName());
        ((TextView)mRootView.findViewById(R.id.toolbar_title)).setText(retailItemCommunication.getProductName());
        if (retailItemCommunication.getProductNameGlobal() != null) {
            mNameGlobal.setVisibility(retailItemCommunication.getProductNameGlobal().length() > 0 ? View.VISIBLE : View.GONE);
            mNameGlobal.setText(retailItemCommunication.getProductNameGlobal());
        }
        initMeasurementOnlineSellableFeeData(retailItemCommunication);
        mStockMenuInfo.setVisibility(View.VISIBLE);
    }

    /**
     * After a variant change the page is reset to 0 and, after OPTION_CHANGED_DELAY, the content
     * is scrolled to the top and the flag cleared. The flag therefore stays set until the posted
     * task runs.
     */
    protected void setOptionChanged() {
        if (!mIsOptionChanged) {
            return;
        }
        final NestedScrollView scrollView = (NestedScrollView) mRootView.findViewById(R.id.contentlayout);

        mViewPagerCurrentPage = 0;
        mHandler.postDelayed(() -> {
            scrollView.smoothScrollTo(0, 0);
            mIsOptionChanged = false;
        }, OPTION_CHANGED_DELAY);

    }

    /**
     * Shows colour and dimension text, with a cabinet code line appended when present. The view is
     * only ever made visible here, never hidden.
     */
    private void showColorDimen(RetailItemCommunication item){
        if(Objects.isNull(item))
            return;

        String colorAndDimenPresentation = RetailItemCommunicationUtil.getColorAndDimenPresentation(item, false);

        if (!TextUtils.isEmpty(item.getPresentationGroupCodeEn())) {
            colorAndDimenPresentation += "\n" + mParent.getResources().getString(R.string.cabinet_code) + item.getPresentationGroupCodeEn();
        }

        if(!UiUtil2.isEmpty(colorAndDimenPresentation)){
            mColorDimenCabinet.setVisibility(View.VISIBLE);
            mColorDimenCabinet.setText(UiUtil2.capitalizeFirstLetter(colorAndDimenPresentation.trim()));
        }
    }

    /**
     * Sets up the rows around the price: colour and size, buy online link, divider, title
     * disclaimer and fee. The disclaimer flag computed here is also passed to the chunk layout on
     * the next refresh, and refreshValues passes the current value just before calling this.
     */
    private void initMeasurementOnlineSellableFeeData(RetailItemCommunication item) {
        showColorDimen(item);

        // The buy online link appears only when commerce links are enabled and the item is online
        // sellable; each tap opens the popup and tracks the click with the current quantity.
        if(AppConfigManager.getInstance().isCommerceLink() && item != null && item.isOnlineSellable()){
            mBuyOnlineText.setVisibility(View.VISIBLE);
            mBuyOnlineText.setOnClickListener(v->{
                showBuyOnlinePopUp();
                UsageTracker.i().linkToBuyOnlineClick(item, mQuantity);
            });
        }

        // The divider appears only when both the buy online link and the third stock line are
        // visible.
        boolean showTopDivider = mBuyOnlineText.getVisibility() == View.VISIBLE && mStockThirdLine.getVisibility() == View.VISIBLE;
        mBuyOnlineTopDivider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);


        // Reset for each item, then set by the first non-null demand entry that matches either
        // disclaimer text.
        mIsTitleDisclaimer = false;
        if (item != null &&
                item.getDemandList() != null &&
                !item.getDemandList().getDemand().isEmpty()) {

            for (Demand demand : item.getDemandList().getDemand()) {
                if (demand == null) {
                    continue;
                }

                if (EXCL_LIGHT_SOURCE_S.equalsIgnoreCase(demand.getDemand()) ||
                        WEEE.equalsIgnoreCase(demand.getDemand())) {
                    mIsTitleDisclaimer = true;
                    break;
                }
            }
        }

        String californiaUrl = AppConfigManager.getInstance().getCaliforniaPropUrl();
        if (!TextUtils.isEmpty(californiaUrl)) {
            final String californiaUri = UsageTracker.i().appendTrackingIdToCaliforniaTitleUri(californiaUrl);
            // The link has an empty href; the tap is handled by the callback passed to
            // removeUnderlines, which opens the configured URL with a tracking id and tracks the
            // exit.
            String displayMsg = mParent.getResources().getString(R.string.title_diaclaimer_text) + "<br><a href=\"\" style=\"text-decoration: none\">"
                    + mParent.getResources().getString(R.string.more_information) + "</a>";
            Spannable spannedDisplay = UiUtil2.removeUnderlines(
                    (Spannable) Spannable.Factory.getInstance().newSpannable(UiUtil2.fromHtml(displayMsg)),
                    (ignore) -> {
                        ChromeCustomTabsHelper.openUrl(getActivity(), californiaUri);
                        UsageTracker.i().trackExitApp("california", californiaUri, UsageTracker.ScreenType.PIP);
                    });

            mTitleDisclaimer.setClickable(true);
            mTitleDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            mTitleDisclaimer.setText(spannedDisplay);
        }

        // The disclaimer row is shown only when the item needs it, the light-source warning is
        // enabled in the config and this is not mini pip mode.
        boolean showOnLightAndWeeeVisibility =
                mIsTitleDisclaimer && AppConfigManager.getInstance().isLightSourceWarning()
                        && !mFromSL;
        if (showOnLightAndWeeeVisibility) {
            mTitleDisclaimer.setVisibility(View.VISIBLE);
        }

        if (AppConfigManager.getInstance().isEnablePrf()) {
            updatePrfPrice(item);
        }
    }

    /**
     * Shows an "including <fee>" line when the fee text is non-empty; tapping it opens the fee
     * dialog with the current item serialized to JSON.
     */
    private void updatePrfPrice(RetailItemCommunication item) {
        Context context = getContext();

        if (item != null && context != null) {
            String prfAmount = ProductPresentationUtil.getFeeText(context, item);
            if (!TextUtils.isEmpty(prfAmount)) {
                mIncludingFee.setVisibility(View.VISIBLE);
                mIncludingFee.setText(UiUtil2.fromHtml(getString(R.string.including) + " " + prfAmount));
                mIncludingFee.setOnClickListener((view) -> {
                    FeeDialogFragment.newInstance(new Gson().toJson(this.mRetailItemCommunication)).show(getChildFragmentManager(), "");
                });
            }
        }
    }

    /**
     * Shows the buy online confirmation only once. A copy already held by the fragment manager,
     * for example after rotation, is reused; otherwise a new non-cancelable one is shown. Either
     * way the listener is attached again.
     */
    private void showBuyOnlinePopUp() {

        if(mBuyOnlinePopUp!=null && mBuyOnlinePopUp.isShowing()){
            return;
        }

        if (getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP) != null) {
            mBuyOnlinePopUp = (IkeaDialogFragment) getChildFragmentManager().findFragmentByTag(BUY_ONLINE_POPUP);
        } else {

            mBuyOnlinePopUp = IkeaDialogFragment.newInstance(
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    getString(R.string.online_sellable_alert_title, StringUtil.getCountryName(context)).toUpperCase(Locale.getDefault()),
                    getString(R.string.online_sellable_alert_message));
            mBuyOnlinePopUp.setCancelable(false);
            mBuyOnlinePopUp.showPopup(getChildFragmentManager(), BUY_ONLINE_POPUP);
        }

        mBuyOnlinePopUp.setIkeaClickListener(getBuyOnlineClickListener());
    }

    /**
     * Only the primary button acts: it builds a catalog product path from the retail code,
     * language code, item type and item number, adds a tracking id, opens it in a custom tab and
     * tracks the exit.
     */
    private @NonNull IkeaDialogFragment.IkeaClickListener getBuyOnlineClickListener() {
        return new IkeaDialogFragment.IkeaClickListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (mRetailItemCommunication == null) {
                    return;
                }

                String uri = String.format("%s/%s/%s/catalog/products/%s/%s",
                        "http://m.shop.example",
                        AppConfigManager.getInstance().getRetailCode(),
                        AppConfigManager.getInstance().getLanguageCode(),
                        mRetailItemCommunication.getItemType(),
                        mRetailItemCommunication.getItemNo());
                uri = UsageTracker.i().appendTrackingIdToLinkToBuyUri(uri);

                ChromeCustomTabsHelper.openUrl(activity, uri);
                UsageTracker.i().trackExitApp("link_to_buy", uri, UsageTracker.ScreenType.PIP);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {

            }
        };
    }

    /**
     * Paints the whole price block from the item's display price info. The family, regular and
     * previous price sections run in that order, and each later section can overwrite the main
     * price text. A local store offer, when present, then replaces the main price and moves a
     * declared price into the previous-price slot.
     */
    private void refreshPrice(RetailItemCommunication item) {
        if (item.getDisplayPriceInfo() == null) {
            PriceUtil.updateDisplayPriceInfo(item);
        }

        String dateFormat = AppConfigManager.getInstance().getCalendar();
        // Every flag-driven view is hidden first, so views switched on by the previous item do not
        // linger.
        resetAllViews();
        DisplayPriceInfo displayPriceInfo = item.getDisplayPriceInfo();
        if (displayPriceInfo == null) {
            Timber.e("Display price info was null");
            displayPriceInfo = new DisplayPriceInfo();
        }

        // The "new" badge is a text view with NWP support; without it, the NLP text view is
        // restyled to show the "new" text.
        if (displayPriceInfo.isDisplayNewLogo()) {
            if (AppConfigManager.getInstance().isNwpSupported()) {
                mNewText.setVisibility(View.VISIBLE);
            } else {
                mNew.setVisibility(View.GONE);
                mNLPText.setVisibility(View.VISIBLE);
                mNLPText.setBackground(null);
                mNLPText.setPadding(0, 0, 0, 0);
                mNLPText.setTextColor(context.getResources().getColor(com.selravik.kompis.base.R.color.color_f3002f));
                mNLPText.setText(R.string.new_text);
            }
        }

        // An NLP item shows the NLP badge and labels the previous price as "previous price".
        if (displayPriceInfo.isDisplayNLPLogo()) {
            mNLPText.setVisibility(View.VISIBLE);
            mPreviousPriceText.setText(mParent.getResources().getString(R.string.previous_price));
        }

        // BTI prices get a background drawable with left, right and vertical padding taken from
        // dimensions.
        if (displayPriceInfo.isDisplayBTICommunication()) {
            mPriceValue.setBackgroundResource(R.drawable.bti_bg_drawable);

            Resources resources = mPriceValue.getContext().getResources();
            int left = (int) resources.getDimension(R.dimen.bti_price_left_padding);
            int right = (int) resources.getDimension(R.dimen.bti_price_right_padding);
            int others = (int) resources.getDimension(R.dimen.bti_price_bottom_padding);
            mPriceValue.setPadding(left, others, right, others);
        }

        // The "price reflects selected options" row is shown only outside mini pip mode.
        if (displayPriceInfo.isDisplayGPR() && !mFromSL) {
            mGPR.setVisibility(View.VISIBLE);
        }

        setMaximumRetailPrice();

        setEnergyLabel();

        // A food comparison price forces the unit price line on for every section below.
        if (displayPriceInfo.isDisplayFoodComparisonPrice()) {
            displayPriceInfo.setDisplayUnitPrice(true);
        }

        String priceFormat = BasePriceUtil.getPositiveFormat();
        String priceMetric = null;
        String regUnitMetric = null;
        String regUnitPrice = null;

        // The family section colours the price black, shows the family label and fills the unit
        // and validity lines. The AREA swap shows the per-unit price as the main price and the
        // package price with the area suffix on the unit line. For example, price 120, unit price
        // 30, unit suffix "/m²", suffix "/AREA" gives a main price of 30 with "/m²".
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            mFamilyPriceText.setVisibility(View.VISIBLE);
            setVatTextColor(R.color.black);
            PriceGroup familyPrice = displayPriceInfo.getFamilyPrice();
            priceMetric = familyPrice.getPriceSuffix();
            regUnitPrice = familyPrice.getPriceUnit();
            regUnitMetric = familyPrice.getPriceUnitSuffix();
            String mainPrice = familyPrice.getPrice();
            // Area prices show the unit price as main price and the area unit as unit suffix
            if (priceMetric.contains("AREA")) {
                String areaMetric = priceMetric.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceMetric = regUnitMetric;
                regUnitMetric = areaMetric;
                displayPriceInfo.setDisplayUnitPrice(true);
                mainPrice = regUnitPrice;
                regUnitPrice = familyPrice.getPrice();
            }
            String formattedMainPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, mainPrice);
            if (!priceMetric.isEmpty()) {
                mPriceValue.setText(getPriceAndMetric(formattedMainPrice, priceMetric));
            } else {
                mPriceValue.setText(formattedMainPrice);
            }
            // The unit line needs both a unit price and a unit suffix; a "MULTIPACK" suffix is
            // replaced by the localised "piece" word.
            if (displayPriceInfo.isDisplayUnitPrice() && !regUnitPrice.isEmpty() && !regUnitMetric.isEmpty()) {
                mFamilyPriceUnit.setVisibility(View.VISIBLE);
                if (regUnitMetric.contains("MULTIPACK")) {
                    regUnitMetric = regUnitMetric.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                }
                String formattedRegUnitPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, regUnitPrice);
                mFamilyPriceUnit.setText(formattedRegUnitPrice.concat(regUnitMetric));
            } else {
                mFamilyPriceUnit.setVisibility(View.GONE);
            }
            if (displayPriceInfo.isDisplayTempTimeFrame()) {
                mFamilyPriceValidTime.setVisibility(View.VISIBLE);
                mFamilyPriceValidTime.setText(getOfferValidTime(familyPrice.getValidFromDateTime(),
                        familyPrice.getValidToDateTime()));
            } else {
                mFamilyPriceValidTime.setVisibility(View.GONE);
            }

            // When a family price is shown, the regular unit line is switched to a smaller text
            // size.
            mRegularPriceUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.product_detail_price_unit));
        }

        // The regular section uses the same AREA swap and unit rules as the family section. When
        // both sections are flagged, the regular price ends up in the main price view.
        if (displayPriceInfo.isDisplayRegPrice()) {
            setVatTextColor(R.color.black);
            PriceGroup regPrice = displayPriceInfo.getRegPrice();
            priceMetric = regPrice.getPriceSuffix();
            regUnitPrice = regPrice.getPriceUnit();
            regUnitMetric = regPrice.getPriceUnitSuffix();
            String mainPrice = regPrice.getPrice();
            if (priceMetric.contains("AREA")) {
                String areaMetric = priceMetric.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceMetric = regUnitMetric;
                regUnitMetric = areaMetric;
                displayPriceInfo.setDisplayUnitPrice(true);
                mainPrice = regUnitPrice;
                regUnitPrice = regPrice.getPrice();
            }

            String formattedPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, mainPrice);
            if (!priceMetric.isEmpty()) {
                mPriceValue.setText(getPriceAndMetric(formattedPrice, priceMetric));
            } else {
                mPriceValue.setText(formattedPrice);
            }
            if (displayPriceInfo.isDisplayUnitPrice() && !regUnitPrice.isEmpty() && !regUnitMetric.isEmpty()) {
                mRegularPriceUnit.setVisibility(View.VISIBLE);
                if (regUnitMetric.contains("MULTIPACK")) {
                    regUnitMetric = regUnitMetric.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                }
                String formattedReg = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, regUnitPrice);
                mRegularPriceUnit.setText(String.format("%s%s", formattedReg, regUnitMetric));
            } else {
                mRegularPriceUnit.setVisibility(View.GONE);
            }

            // An NLP time frame reads "from - to", followed by the "or while supplies last" text.
            if (displayPriceInfo.isDisplayNLPTimeFrame()) {
                mRegPriceValidTime.setVisibility(View.VISIBLE);
                mRegPriceValidTime.setText(String.format("%s%s%s %s",
                        DateUtil.formatDate(regPrice.getValidFromDateTime(), dateFormat),
                        HYPHEN, DateUtil.formatDate(regPrice.getValidToDateTime(), dateFormat),
                        mParent.getString(R.string.or_while_supplies_last)));
            } else {
                mRegPriceValidTime.setVisibility(View.GONE);
            }

            // A TRO disclaimer paints the price red and replaces the validity text with
            // getOfferValidTime, which also shows the line.
            if (displayPriceInfo.isDisplayTroDisclaimer()) {
                mPriceValue.setTextColor(Color.RED);
                mRegPriceValidTime.setVisibility(View.VISIBLE);
                mRegPriceValidTime.setText(getOfferValidTime(regPrice.getValidFromDateTime(),
                        regPrice.getValidToDateTime()));
            }
        }

        // The previous price section. A price value of 0 shows a "missing price" text. A suffix is
        // appended to the text, and when unit pricing is on, the unit price is added after a
        // comma; for example, 10 with "/pc" and unit price 2 with "/kg" gives the formatted 10,
        // "/pc, ", the formatted 2 and "/kg".
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            mPreviousPriceGroup.setVisibility(View.VISIBLE);
            PriceGroup prevPrice = displayPriceInfo.getPreviousRegPrice();
            priceMetric = prevPrice.getPriceSuffix();
            regUnitPrice = prevPrice.getPriceUnit();
            regUnitMetric = prevPrice.getPriceUnitSuffix();
            String mainPrice = prevPrice.getPrice();
            float priceValue = prevPrice.getPriceValue();
            if (priceMetric.contains("AREA")) {
                String areaMetric = priceMetric.replace("AREA", mParent.getResources().getText(R.string.pk));
                priceMetric = regUnitMetric;
                regUnitMetric = areaMetric;
                displayPriceInfo.setDisplayUnitPrice(true);
                mainPrice = regUnitPrice;
                regUnitPrice = prevPrice.getPrice();
            }

            String formattedPreviousPrice;
            if (priceValue == 0) {
                formattedPreviousPrice = getString(R.string.missing_price);

            } else {
                formattedPreviousPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, mainPrice);
            }
            if (!priceMetric.isEmpty()) {
                String previousMetric = priceMetric;
                if (displayPriceInfo.isDisplayUnitPrice() && !regUnitPrice.isEmpty() && !regUnitMetric.isEmpty()) {
                    if (regUnitMetric.contains("MULTIPACK")) {
                        regUnitMetric = regUnitMetric.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                    }
                    previousMetric = String.format("%s, %s%s", priceMetric, BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, regUnitPrice), regUnitMetric);
                }
                formattedPreviousPrice = String.format("%s%s", formattedPreviousPrice, previousMetric);
            }
            mPreviousPriceValue.setText(formattedPreviousPrice);

            // A price cut strikes through the previous price; resetAllViews removes the strike on
            // the next repaint.
            if (displayPriceInfo.isPriceCut()) {
                mPreviousPriceText.setVisibility(View.VISIBLE);
                mPreviousPriceValue.setPaintFlags(mPreviousPriceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mPreviousPriceText.setVisibility(View.VISIBLE);
            }
        }

        // Everything below applies only with NWP support and a local offer for this item;
        // otherwise the flag-driven result above stands.
        if (!AppConfigManager.getInstance().isNwpSupported())
            return;
        if (mStoreOfferItem == null)
            return;

        // An offer with a store name shows "local store price only" for that store.
        String storeName = mStoreOfferItem.getStoreName();
        if(!TextUtils.isEmpty(storeName)) {
            mLocalOfferStoreName.setText(getString(R.string.local_store_price_only,storeName));
            mLocalOfferStoreName.setVisibility(View.VISIBLE);
        } else {
            mLocalOfferStoreName.setVisibility(View.GONE);
        }

        // priceMetric and the unit values here still hold whatever the last section above
        // assigned; they are null when no section ran.
        String offerPriceType = mStoreOfferItem.getStoreOfferCommunicationPriceType();

        // The offer price is taken from the first entry of the store price list; the price is
        // formatted through PriceUtil before the currency is applied.
        RetailItemCommPrice retailOfferPrice = mStoreOfferItem.getDynamicStoreOffer().getStorePriceList().getRetailItemCommPrice().get(0);
        float offerPrice = retailOfferPrice.getPrice();
        // A family offer shows the family label and its own validity range in the family validity
        // line.
        if (offerPriceType != null && offerPriceType.equalsIgnoreCase("FAMILY")) {
            mFamilyPriceText.setVisibility(View.VISIBLE);
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            String formattedLocalPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, String.valueOf(PriceUtil.getFormattedPrice(offerPrice, true)));
            if (!TextUtils.isEmpty(priceMetric)) {
                mPriceValue.setText(getPriceAndMetric(formattedLocalPrice, priceMetric));
            } else {
                mPriceValue.setText(formattedLocalPrice);
            }
            mFamilyPriceValidTime.setVisibility(View.VISIBLE);
            mFamilyPriceValidTime.setText(getOfferValidTime(retailOfferPrice.getValidFromDateTime(),
                    retailOfferPrice.getValidToDateTime()));

        } else {
            // Any other offer type hides the family label, shows the unit price line from the
            // values left above and puts the offer validity in the regular validity line.
            mFamilyPriceText.setVisibility(View.GONE);
            mPriceValue.setTextColor(ContextCompat.getColor(mParent, R.color.black));
            String formattedLocalPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, String.valueOf(PriceUtil.getFormattedPrice(offerPrice, true)));
            if (!TextUtils.isEmpty(priceMetric)) {
                mPriceValue.setText(getPriceAndMetric(formattedLocalPrice, priceMetric));
            } else {
                mPriceValue.setText(formattedLocalPrice);
            }
            if (displayPriceInfo.isDisplayUnitPrice() && !TextUtils.isEmpty(regUnitPrice) && !TextUtils.isEmpty(regUnitMetric)) {
                mRegularPriceUnit.setVisibility(View.VISIBLE);
                if (regUnitMetric.contains("MULTIPACK")) {
                    regUnitMetric = regUnitMetric.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
                }
                String formattedReg = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, regUnitPrice);
                mRegularPriceUnit.setText(String.format("%s%s", formattedReg, regUnitMetric));
            } else {
                mRegularPriceUnit.setVisibility(View.GONE);
            }

            mRegPriceValidTime.setVisibility(View.VISIBLE);
            mRegPriceValidTime.setText(getOfferValidTime(retailOfferPrice.getValidFromDateTime(),
                    retailOfferPrice.getValidToDateTime()));
        }

        // With an offer active, the price the item declares becomes the "previous" price: the
        // previous regular price when flagged, otherwise the regular price. With neither flag set,
        // nothing more is shown.
        final PriceGroup declaredPrevRegPrice;
        if (displayPriceInfo.isDisplayPreviousRegPrice()) {
            declaredPrevRegPrice = displayPriceInfo.getPreviousRegPrice();
        } else if (displayPriceInfo.isDisplayRegPrice()) {
            declaredPrevRegPrice = displayPriceInfo.getRegPrice();
        } else {
            declaredPrevRegPrice = null;
        }

        if (declaredPrevRegPrice == null)
            return;

        mPreviousPriceGroup.setVisibility(View.VISIBLE);
        priceMetric = declaredPrevRegPrice.getPriceSuffix();
        regUnitPrice = declaredPrevRegPrice.getPriceUnit();
        regUnitMetric = declaredPrevRegPrice.getPriceUnitSuffix();
        String mainPrice = declaredPrevRegPrice.getPrice();
        // This previous price line uses spaces between its parts, for example "<price> <suffix>
        // <unit price><unit suffix>", and applies the same AREA and MULTIPACK rules as above.
        if (priceMetric.contains("AREA")) {
            String areaMetric = priceMetric.replace("AREA", mParent.getResources().getText(R.string.pk));
            priceMetric = regUnitMetric;
            regUnitMetric = areaMetric;
            displayPriceInfo.setDisplayUnitPrice(true);
            mainPrice = regUnitPrice;
            regUnitPrice = declaredPrevRegPrice.getPrice();
        }

        String formattedRegPrice = BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat,
                mCurrencySymbol, mainPrice);
        final String raw = String.format("%s %s", formattedRegPrice, priceMetric);
        String prevPrice = raw;
        if (displayPriceInfo.isDisplayUnitPrice() && !TextUtils.isEmpty(regUnitPrice) && !TextUtils.isEmpty(regUnitMetric)) {
            if (regUnitMetric.contains("MULTIPACK")) {
                regUnitMetric = regUnitMetric.replace("MULTIPACK", mParent.getResources().getText(R.string.piece));
            }
            prevPrice = String.format("%s %s%s", raw, BasePriceUtil.replaceCurrencySymbolAndPrice(priceFormat, mCurrencySymbol, regUnitPrice), regUnitMetric);
        }

        mPreviousPriceText.setVisibility(View.VISIBLE);
        mPreviousPriceValue.setText(prevPrice);
    }

    /**
     * Joins the price and its suffix into one styled text: the price is sized with the extra-large
     * text dimension and the suffix with the large one, each span covering its whole part.
     */
    private CharSequence getPriceAndMetric(final String originPrice, final String priceMetric) {
        final int mXlByPixels = getResources().getDimensionPixelSize(R.dimen.text_size_xl_01);
        final int mLargeByPixels = getResources().getDimensionPixelSize(R.dimen.text_size_large_01);

        SpannableString mBigString = new SpannableString(originPrice);
        mBigString.setSpan(new AbsoluteSizeSpan(mXlByPixels), 0, originPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString mSmallString = new SpannableString(priceMetric);
        mSmallString.setSpan(new AbsoluteSizeSpan(mLargeByPixels), 0, priceMetric.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return TextUtils.concat(mBigString, mSmallString);
    }

    /**
     * Hides every optional price element and restores the default price style before a repaint.
     * The bit mask clears only the strike-through flag and keeps the other paint flags.
     */
    private void resetAllViews() {
        mMaximumRetailPriceGroup.setVisibility(View.GONE);
        mFamilyPriceText.setVisibility(View.GONE);
        mPreviousPriceGroup.setVisibility(View.GONE);
        mPreviousPriceText.setVisibility(View.GONE);
        mPreviousPriceValue.setPaintFlags(mPreviousPriceValue.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        mPriceValue.setBackgroundResource(0);
        mPriceValue.setTextColor(Color.BLACK);
        mNew.setVisibility(View.GONE);
        mNewText.setVisibility(View.GONE);
        mNLPText.setVisibility(View.GONE);
        mGPR.setVisibility(View.GONE);
        mEnergyClassFlag.setVisibility(View.GONE);
    }

    /**
     * Hides the stock block; used for stock statuses the switch in setStockInfo does not handle.
     */
    private void removeStockView() {
        mStockItemView.setVisibility(View.GONE);
        mStockMenuInfo.setVisibility(View.GONE);
    }

    /**
     * Shows the stock block including the third line; setStockInfo hides that line again for
     * NO_SERVICE.
     */
    private void showStockView() {
        mStockMenuInfo.setVisibility(View.VISIBLE);
        mStockItemView.setVisibility(View.VISIBLE);
        mStockThirdLine.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the stock headline and the detail line for the favourite store, with the store name
     * capitalised and decorated. The detail line is cleared first and then filled by the restock
     * date or the status-specific text.
     */
    private void setStockInfo(RetailItemCommunication retailItemCommunication, RetailItemAvailability retailItemAvailability) {

        String capitaliseFirstLetterStoreOfName = "";
        if ((!TextUtils.isEmpty(mStoreName)) && (UiUtil2.capitalizeFirstLetter(mStoreName) != null))
            capitaliseFirstLetterStoreOfName = UiUtil2.capitalizeFirstLetter(mStoreName);

        String status;
        showStockView();

        String dateFormat = AppConfigManager.getInstance().getCalendar();

        ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(retailItemCommunication);
        String text = UiUtil2.getStoreNameWithIkeaAppended(mParent, capitaliseFirstLetterStoreOfName);
        mStockTimeMenuInfo.setText("");
        mStockTimeMenuInfo.setVisibility(View.GONE);

        // Out of stock and low stock show an expected restock date in bold when the availability
        // carries one.
        if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
            String date = retailItemAvailability.getRestockDateTime();
            if (!TextUtils.isEmpty(date)) {
                status = String.format("%1$s <b>%2$s.</b>", getString(R.string.expected_date_to_be_fully_back_in_stock), DateUtil.formatDate(date, dateFormat));
                mStockTimeMenuInfo.setText(UiUtil2.fromHtml(status));
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);
            } else {
                mStockTimeMenuInfo.setVisibility(View.GONE);
            }
        }

        // Stock statuses are turned into one headline each; the text colour and icon are set
        // afterwards by setStockTextColorAndDrawable.
        mStockSeeLocation.setVisibility(View.GONE);

        switch (stockStatus) {
            case IN_STOCK:
                status = getString(R.string.new_in_stock_at_ikea, text);
                mStockMenuInfo.setText(status);

                break;
            case LOW_STOCK:
                status = getString(R.string.new_pip_low_in_stock, text);
                mStockMenuInfo.setText(status);

                break;
            case NOT_STOCK:
                status = getString(R.string.new_pip_out_stock, text);
                mStockMenuInfo.setText(status);

                break;
            case NOT_INFO:
                status = getString(R.string.stock_information_not_available_message, text);
                mStockMenuInfo.setText(status);

                // For NOT_INFO the detail line is visible only if the food-product text was set,
                // since it was cleared above and no restock date applies to this status.
                if(BasePriceUtil.isFoodType(retailItemCommunication)) {
                    mStockTimeMenuInfo.setText(getString(R.string.food_products_donot_have_stock_information_check_in_store_when_you_visit));
                }
                mStockTimeMenuInfo.setVisibility(!TextUtils.isEmpty(mStockTimeMenuInfo.getText()) ? View.VISIBLE : View.GONE);

                break;
            case NOT_SALE:
                status = getString(R.string.new_pip_not_sold, text);
                mStockMenuInfo.setText(status);

                break;
            // NO_SERVICE shows a generic text and also hides the disclaimer line.
            case NO_SERVICE:
                mStockMenuInfo.setText(getString(R.string.no_stock_info));
                mStockThirdLine.setVisibility(View.GONE);

                break;
            case ORDER_IN_STORE:
                status = getString(R.string.new_pip_avail_order, text);
                mStockMenuInfo.setText(status);
                status = getString(R.string.ask_a_mamber_in_the_store)
                        + " "
                        + getString(R.string.try_checking_other_IKEA_stores);
                mStockTimeMenuInfo.setText(status);
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);

                break;
            case NONE:
                status = getString(R.string.stock_information_not_available_message, text);
                mStockMenuInfo.setText(status);
                mStockTimeMenuInfo.setText(getString(R.string.stock_availabilty_service_disable_message));
                mStockTimeMenuInfo.setVisibility(View.VISIBLE);

                break;

            case EMPTY:
                mStockMenuInfo.setText(R.string.contact_staff_in_store_for_purchase_information);

                break;
            // Any other status hides the stock views and returns before the colour and icon are
            // applied.
            default:
                removeStockView();
                return;
        }
        UiUtil2.setStockTextColorAndDrawable(context, mStockMenuInfo, stockStatus);
    }

    /**
     * Starts the pending PDF download once storage permission is granted for
     * PERMISSION_REQUEST_CODE; a denial or an empty result does nothing. Other request codes are
     * only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Activity activity = getActivity();
                if (PermissionUtil.checkGrantedPermission(context, permission.WRITE_EXTERNAL_STORAGE)) {
                    IkeaDownloadManager.requestDownload(context, mDownloadPfdUrl);
                }
            }
        } else {
            Timber.w("Ignoring request code: %d", requestCode);
        }
    }

    private String mDownloadPfdUrl;

    /**
     * The URL is kept in mDownloadPfdUrl because the download may have to wait for the permission
     * reply. Below Android 13 (TIRAMISU) storage permission is asked for first; otherwise, or once
     * granted, the download starts at once.
     */
    private void downloadPdf(String pdfUrl) {
        Activity activity= getActivity();
        Timber.d("Download pdfUrl: %s", pdfUrl);
        mDownloadPfdUrl = pdfUrl;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.checkGrantedPermission(context, permission.WRITE_EXTERNAL_STORAGE)) {
            requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } else {
            IkeaDownloadManager.requestDownload(context, mDownloadPfdUrl);
        }
    }

    /**
     * Inflates the root layout and binds the toolbar, content, progress views and pager. The
     * context is cast to AppCompatActivity, so the host activity must be one; the toolbar becomes
     * its action bar and back navigation calls the activity's onBackPressed.
     */
    protected void acquireView(LayoutInflater inflater, ViewGroup container) {
        mRootView = (CoordinatorLayout) inflater.inflate(R.layout.product_detail_layout, container, false);
        Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());
        mContentLayout = (NestedScrollView) mRootView.findViewById(R.id.contentlayout);
        mProgressBar = (RichProgressAnimation) mRootView.findViewById(R.id.content_loading);
        progressAddToCart = (ProgressBar) mRootView.findViewById(R.id.progress_add_to_cart);
        progressAddToWishlist = (ProgressBar) mRootView.findViewById(R.id.progress_add_to_wishlist);
        mChangeStateProgressBar = (RichProgressAnimation) mRootView.findViewById(R.id.content_loading_add_cart);
        mChangeStateProgressBarLayout = (View) mRootView.findViewById(R.id.change_state_progressBar_layout);

        mPager = (ViewPager) mRootView.findViewById(R.id.view_pager);
    }

    /**
     * Binds the remaining views and wires their clicks to mOnClickListener. It must run before any
     * refresh, because refreshUI and refreshPrice write to these fields without null checks.
     */
    protected void setupView(View view) {

        mFunkyChunkLayout = (FunkyChunkLayout) view.findViewById(R.id.funky_chunks);
        mProductItemQty = (TextView) view.findViewById(R.id.product_qty);
        mProductItemQty.setOnClickListener(mOnClickListener);
        mStockItemView = view.findViewById(R.id.product_detail_stock_list);

        mIncludingFee = (TextView) view.findViewById(R.id.include_fee_text);
        mColorDimenCabinet = (TextView) view.findViewById(R.id.color_dimension_cabinet_text);
        mBuyOnlineText = (TextView) view.findViewById(R.id.product_detail_buy_online);
        mTitleDisclaimer = view.findViewById(R.id.title_disclaimer);
        mWarning = (TextView) view.findViewById(R.id.warning);
        mBuyOnlineTopDivider = view.findViewById(R.id.buy_online_top_divider);
        mBtnWishlist = (LinearLayout) view.findViewById(R.id.collected_btn);
        ivAddToWishlist = (ImageView) view.findViewById(R.id.iv_add_to_wishlist);
        tvAddToWishlist = (TextView) view.findViewById(R.id.tv_add_to_wishlist);

        mBtnWishlist.setOnClickListener(mOnClickListener);
        // Mini pip mode turns the list button into a "collected" button without the icon; the
        // LiveData observer switches its text once the row loads.
        tvAddToWishlist.setText(mFromSL ? R.string.product_detail_collected : R.string.add_to_shopping_list);
        if(mFromSL) {
            ivAddToWishlist.setVisibility(View.GONE);
        }

        mType = (TextView) view.findViewById(R.id.product_detail_type);
        mName = (TextView) view.findViewById(R.id.product_detail_name);
        mNameGlobal = (TextView) view.findViewById(R.id.product_detail_name_global);
        mNew = (ImageView) view.findViewById(R.id.product_new);
        mNewText = (TextView) view.findViewById(R.id.product_new_text_view);
        mNLPText = (TextView) view.findViewById(R.id.product_new_price_text_view);
        mBtnCartLayout = (LinearLayout) view.findViewById(R.id.btn_add_to_cart_layout);
        ivAddToCart = (ImageView) view.findViewById(R.id.iv_add_to_cart);
        tvAddToCart = (TextView) view.findViewById(R.id.tv_add_to_cart);
        tvInclVat = (TextView) view.findViewById(R.id.price_inclusive_or_exclusive_of_tax);
        // tvInclVat must be bound before this call, which only ever shows the VAT line and never
        // hides it.
        checkDeliveryAndVatInfo();

        mPriceValue = (TextView) view.findViewById(R.id.product_detail_price_value);
        mRegularPriceUnit = (TextView) view.findViewById(R.id.product_detail_regular_pieces_price);
        mRegPriceValidTime = (TextView) view.findViewById(R.id.reg_product_valid_datetime);
        mEnergyClassFlag = (ImageView) view.findViewById(R.id.energy_class_flag);
        mMaximumRetailPriceGroup = view.findViewById(R.id.product_maximum_retail_price_layout);
        mMaximumRetailPriceValue = (TextView) view.findViewById(R.id.product_maximum_retail_price_value);
        mMaximumRetailPriceGroup.findViewById(R.id.product_maximum_retail_price_info_button).setOnClickListener(mOnClickListener);
        mFamilyPriceText = (TextView) view.findViewById(R.id.family_price_text);
        mRegPriceValidTime.setVisibility(View.GONE);
        mLocalOfferStoreName = (TextView) view.findViewById(R.id.local_store_price_of_product);
        mLocalOfferStoreName.setVisibility(View.GONE);
        mGPR = (TextView) view.findViewById(R.id.price_reflects_selected_option);
        mFamilyPriceUnit = (TextView) view.findViewById(R.id.product_detail_family_pieces_price);
        mFamilyPriceValidTime = (TextView) view.findViewById(R.id.fam_product_valid_datetime);
        mPreviousPriceGroup = view.findViewById(R.id.product_detail_previous_price_box);
        mPreviousPriceValue = (TextView) view.findViewById(R.id.product_detail_previous_price_value);
        mPreviousPriceText = (TextView) view.findViewById(R.id.previous_price_text);
        initRatingLayout(view);
        mArticleNumber = (TextView) view.findViewById(R.id.product_detail_article_number);
        mStockMenuInfo = (TextView) view.findViewById(R.id.stock_view_in_stock);
        mStockTimeMenuInfo = (TextView) view.findViewById(R.id.stock_view_in_stock_info);
        mStockThirdLine = view.findViewById(R.id.stock_last_line);
        if(AppConfigManager.getInstance().isDisclaimerPIPBold()){
            mStockThirdLine.setTypeface(mStockThirdLine.getTypeface(), Typeface.BOLD);
        }
        mStockThirdLine.setText(getString(R.string.prices_and_products_may_vary_in_store_and_online_));
        mSPRProductLocationLink = (TextView) view.findViewById(R.id.spr_product_location_link);
        mSPRProductLocationLink.setOnClickListener(mOnClickListener);
        mArtLocation = view.findViewById(R.id.art_aisle_location);
        mStockSeeLocation = (TextView) view.findViewById(R.id.stock_see_location);
        changeStoreBtn = (Button) view.findViewById(R.id.change_store_button);

        // With cached stores the button shows right away when more than one store exists; with no
        // cache the stores are fetched and mStoresCallback decides later.
        if (StoreManager.getInstance().getCachedStores() != null && StoreManager.getInstance().getActualStores().size() > 1) {
            changeStoreBtn.setVisibility(View.VISIBLE);
            changeStoreBtn.setText(UiUtil2.fromHtml(getContext().getString(R.string.change_store_btn_text)));
            changeStoreBtn.setOnClickListener(mOnClickListener);
        } else if (StoreManager.getInstance().getCachedStores() == null) {
            StoreManager.getInstance().getStores(mStoresCallback);
        }
        mFamilyPriceValidTime.setVisibility(View.GONE);

        mChangeStateProgressBarLayout.setOnClickListener(mOnClickListener);
        setUpMiniPip(view);
    }

    /**
     * Collects the text of every "Sold separately" good-to-know entry, one per line, into the
     * options row; with no matching entry the default "price reflects selected options" text is
     * used. An item without the list, or with an empty list, leaves the row unchanged.
     */
    private void setSoldSeparately() {
        if (mRetailItemCommunication != null) {
            RetailItemGoodToKnowList mRetailItemGoodToKnowList = mRetailItemCommunication.getRetailItemGoodToKnowList();
            if (mRetailItemGoodToKnowList == null) {
                return;
            }
            List<RetailItemGoodToKnow> retailItemGoodToKnowList = mRetailItemGoodToKnowList.getRetailItemGoodToKnow();
            if (retailItemGoodToKnowList.isEmpty()) {
                return;
            }
            StringBuffer str = new StringBuffer();
            for (RetailItemGoodToKnow item : retailItemGoodToKnowList) {
                if (SOLD_SEPARATELY.equalsIgnoreCase(item.getGoodToKnowTypeNameEn())) {
                    str.append(item.getGoodToKnowText()).append('\n');
                }
            }
            // The info icon bounds are set to 50 by 50 pixels because setCompoundDrawables uses
            // the bounds as given.
            Drawable infoOutlineDrawable = getResources().getDrawable(R.drawable.ic_info_outline);
            infoOutlineDrawable.setBounds(0, 0, 50, 50);
            mGPR.setCompoundDrawables(infoOutlineDrawable, null, null, null);
            mGPR.setCompoundDrawablePadding(6);
            mGPR.setGravity(Gravity.CENTER_VERTICAL);
            if (!TextUtils.isEmpty(str)) {
                mGPR.setText(str.toString().trim());
            } else {
                mGPR.setText(getString(R.string.price_reflects_selected_options));
            }
        }
    }

    private TextView tvInclVat;

    private void checkDeliveryAndVatInfo() {
        if(AppRemoteConfig.getInstance().shouldShowVatInfo()) {
            tvInclVat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The maximum retail price row appears only when the feature is enabled and the price is above
     * 0; resetAllViews hides it again on each repaint.
     */
    private void setMaximumRetailPrice() {
        if ((mRetailItemCommunication != null) && AppConfigManager.getInstance().isMaximumRetailPriceEnabled()) {
            float maximumRetailPrice = mRetailItemCommunication.getMaximumRetailPrice();
            if (maximumRetailPrice > 0) {
                String maximumRetailPriceStr = BasePriceUtil.getFormattedPrice(maximumRetailPrice, true);
                String currencySymbol = AppConfigManager.getCurrencySymbol();
                mMaximumRetailPriceValue.setText(context.getString(com.selravik.kompis.shoppinglist.R.string.product_price_maximum_retail_price_with_currency_symbol, currencySymbol, maximumRetailPriceStr));
                mMaximumRetailPriceGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the energy label image beside the price when the item has a label URL, adding an end
     * margin to the price. The tap opening the full label sheet is wired only when an image URL
     * also exists.
     */
    private void setEnergyLabel() {
        if (mRetailItemCommunication == null) return;

        String label = mRetailItemCommunication.getRetailItemTechnicalInformationSVG().getLabelUrl();
        if (!StringUtil.isEmpty(label) && mEnergyClassFlag != null) {
            mEnergyClassFlag.setVisibility(View.VISIBLE);
            int value = (int) getResources().getDimension(R.dimen.energy_class_flag_end_margin);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPriceValue.getLayoutParams();
            params.setMarginEnd(value);
            ImageLoader.loadImageAsync(getContext(), mEnergyClassFlag, label);

            if (StringUtil.isEmpty(mRetailItemCommunication.getRetailItemTechnicalInformationSVG().getImageUrl())) {
                return;
            } else {
                mEnergyClassFlag.setOnClickListener(v -> UiUtil2.openEnergyLabelFiche(mEnergyClassFlag, mRetailItemCommunication));
            }
        }
    }

    /**
     * Builds the rating component from the rating views and makes the whole layout open the
     * ratings screen.
     */
    private void initRatingLayout(View view) {
        LinearLayout mRatingLayout = (LinearLayout) view.findViewById(R.id.rating_layout);
        AppCompatRatingBar bar = (AppCompatRatingBar) view.findViewById(R.id.rating_bar);
        TextView caption = (TextView) view.findViewById(R.id.rating_value_text);
        TextView reviewCount = (TextView) view.findViewById(R.id.rating_nbr_reviews_text);
        mRatingComponent = new RatingComponent(mRatingLayout, bar, caption, reviewCount);
        setRatingClickListener(mRatingLayout);
    }

    private void setRatingClickListener(final View mRatingLayout) {
        mRatingLayout.setOnClickListener(v -> {
            // The ratings screen opens only after a rating has loaded; it receives the id, type,
            // name, rating values and, when images exist, a size S4 image URL.
            if ((mRetailItemCommunication != null) && (mRatingComponent != null) && (mRatingComponent.getProductRating() != null)) {

                Intent intent = new Intent(getActivity(), ProductRatingsAndReviewsActivity.class);
                intent.putExtra(PRODUCT_ID, mProductId);
                intent.putExtra(PRODUCT_TYPE, mProductType);
                intent.putExtra(PRODUCT_NAME, mRetailItemCommunication.getProductName());
                ProductRating rating = mRatingComponent.getProductRating();
                intent.putExtra(PRODUCT_RATING, rating.getAverageOverallRating());
                intent.putExtra(PRODUCT_RATING_DISPLAY_VALUE, rating.getDisplayValue());
                intent.putExtra(PRODUCT_NBR_REVIEWS, rating.getTotalReviewCount());
                if ((mRetailItemCommunication.getRetailItemImageList() != null) && !mRetailItemCommunication.getRetailItemImageList().getRetailItemImage().isEmpty()) {
                    intent.putExtra(PRODUCT_IMAGE_URL, UiUtil2.getImageURL(RetailMedia.Size.S4, mRetailItemCommunication.getRetailItemImageList().getRetailItemImage()));
                }
                Analytics.RatingsAndReviews.trackRatingsAndReviewsStart();
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the overlay spinner for variant loads and blocks the quantity picker; mServiceCallback
     * reads the flag set here.
     */
    private void showLoader() {
        mChangeStateProgressBar.show();
        mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
        mProductItemQty.setClickable(false);
        mIsNeedDisableBgUi = true;
    }

    /**
     * Undoes showLoader, called at the end of every mServiceCallback reply.
     */
    private void hideLoader() {
        mChangeStateProgressBar.hide();
        mChangeStateProgressBarLayout.setVisibility(View.GONE);
        mProductItemQty.setClickable(true);
        mIsNeedDisableBgUi = false;
    }

    /**
     * The add-to-bag button is enabled only for online sellable items that are either marked
     * available ("YES", case-insensitive) in the first stock entry or in or low in stock;
     * otherwise it stays disabled with the unavailable icon.
     */
    private void refreshAddToBagButton(final ProductService.STOCK_STATUS stockStatus) {
        try {
            final boolean isEnable = mRetailItemCommunication != null && mRetailItemCommunication.isOnlineSellable();
            if (isEnable) {
                if((mRetailItemCommunication.getStockAvailability()!=null &&
                        mRetailItemCommunication.getStockAvailability().getStockAvailability()!=null &&
                        mRetailItemCommunication.getStockAvailability().getStockAvailability().size()>0 &&
                        mRetailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability()!=null &&
                        mRetailItemCommunication.getStockAvailability().getStockAvailability().get(0).getProductAvailability().equalsIgnoreCase("YES"))) {

                    mBtnCartLayout.setEnabled(true);
                    ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
                } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK || stockStatus == ProductService.STOCK_STATUS.IN_STOCK) {
                    mBtnCartLayout.setEnabled(true);
                    ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_add_bold_24));
                } else {
                    mBtnCartLayout.setEnabled(false);
                    ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
                }
            } else {
                mBtnCartLayout.setEnabled(false);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }


    /**
     * Repaints the whole screen for an item. The order matters: initCheckoutButton first disables
     * the cart button and showLocation then enables it when stock allows; setOptionChanged resets
     * the page before the pager is restored; the item is stored before refreshValues reads it.
     */
    protected void refreshUI(RetailItemCommunication retailItemCommunication) {
        mRootView.findViewById(R.id.pip_main_layout).setVisibility(View.VISIBLE);
        mProgressBar.hide();
        initCheckoutButton();
        showLocation();
        setOptionChanged();
        setRetailItemCommunication(retailItemCommunication);

        if(retailItemCommunication != null) {
            // When the view or activity is gone, the item is still stored but images and values
            // are not repainted.
            if (getActivity() == null || mPager == null || mIndicator == null) {
                return;
            }
            List<RetailMedia> allMediaItems = retailItemCommunication.getRetailItemMediaItems();
            // The pager adapter is created once and then only given the new media list; the page
            // indicator is shown only when there is more than one page.
            if (mViewPagerAdapter == null) {
                mViewPagerAdapter = new ProductDetailImagePagerAdapter(allMediaItems, mProductImageAdapterClicked);
            } else {
                mViewPagerAdapter.updateItemList(allMediaItems);
            }
            mPager.setAdapter(mViewPagerAdapter);
            if (mViewPagerAdapter.getCount() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.setViewPager(mPager);
                mIndicator.notifyDataSetChanged();
            } else {
                mIndicator.setVisibility(View.GONE);
            }
            setPagerCurrentItem(allMediaItems);
            refreshValues(retailItemCommunication);
            hideProgressBar(mContentLayout);

            loadRatings();

            setScanAndShopAction();
        }
    }

    /**
     * Keeps the scan-and-shop bottom bar in step with mScanAndShopEnabled. It is dismissed once
     * disabled and added when enabled for an allowed item. Picking an entry returns it to the
     * calling activity under "SERIALIZED_KEY" with RESULT_OK and closes that activity.
     */
    private void setScanAndShopAction() {
        if (!mScanAndShopEnabled && mAddToScanAndShopBottomBar != null) {
            mAddToScanAndShopBottomBar.dismiss();
            mAddToScanAndShopBottomBar = null;
            return;
        }

        if (!mScanAndShopEnabled || mRetailItemCommunication == null) {
            return;
        }

        if (!AddToScanAndShopBottomBar.allowedToDisplay(mRetailItemCommunication)) {
            return;
        }

        mAddToScanAndShopBottomBar = AddToScanAndShopBottomBar.make(mRootView);

        if (mAddToScanAndShopBottomBar == null) {
            return;
        }

        // Converts the item into the local range holder the bottom bar expects; when that fails,
        // the error is logged and no bar is shown.
        final LocalRangeItemsHolder itemHolder = LocalRangeItems.generateFromRetailItem(mRetailItemCommunication);

        if (itemHolder == null) {
            Timber.e(new IllegalStateException("LocalRangeItemsHolder could not be created "));
            return;
        }

        mAddToScanAndShopBottomBar.setLocalRangeItem(itemHolder, (model) -> {
            if (model == null) {
                Timber.e(new IllegalStateException("Somehow there is no model"));
                return;
            }

            Intent intent = new Intent();

            Bundle bundle = new Bundle();
            bundle.putSerializable("SERIALIZED_KEY", model);

            intent.putExtras(bundle);

            final FragmentActivity activity = getActivity();

            if (activity == null) {
                Timber.e(new IllegalStateException("Not attached any more"));
                return;
            }

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();

        });

        mAddToScanAndShopBottomBar.show();
    }

    /**
     * Shows the main spinner and hides the given content view; a null content view only shows the
     * spinner.
     */
    protected void showProgressBar(View content) {
        mProgressBar.show();
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the main spinner and shows the given content view.
     */
    protected void hideProgressBar(View content) {
        mProgressBar.hide();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Invalidates all three service callbacks and unregisters the scan-and-shop callback
     * registered in onCreate. It also drops the pager, indicator and adapter references and clears
     * the adapter's click callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mStockAvailabilityServiceCallBack.markInvalid();
        mServiceCallback.markInvalid();
        mUpdateNwpOfferCallback.markInvalid();
        mPager = null;
        mIndicator = null;
        if (mViewPagerAdapter != null) {
            mViewPagerAdapter.clearCallBack();
            mViewPagerAdapter = null;
        }

        ScanAndShopConfigManager.getInstance().unregisterCallback(mScanAndShopConfigCallback);
    }

    /**
     * Clears the rating component when the view is destroyed; the component itself is kept and
     * rebuilt in initRatingLayout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mRatingComponent != null) {
            mRatingComponent.clearRating();
        }
    }

    /**
     * Clears the context captured in onAttach so later callbacks see null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * When the enlarged-image screen returns data, the pager jumps back to page 0 without
     * animation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult");
        if (data != null) {
            if (requestCode == EnlargeImagesActivity.REQUEST_CODE) {
                updateViewPager(0);
            }
        }
    }


    /**
     * Loads ratings for the current item only when ratings and reviews are enabled.
     */
    protected void loadRatings() {
        if (AppConfigManager.getInstance().isRatingAndReviewsEnabled()) {
            mRatingComponent.loadRating(mRetailItemCommunication);
        }
    }

    /**
     * Stores the page and moves the pager there without animation when the pager still exists.
     */
    protected void updateViewPager(int currentPage) {
        mViewPagerCurrentPage = currentPage;
        if (mPager != null) {
            mPager.setCurrentItem(mViewPagerCurrentPage, false);
        }
    }

    /**
     * Shows the "collect each package" dialog once. A copy already held by the fragment manager is
     * reused with the listener attached again; otherwise a new one is shown with only the OK
     * button and message filled in.
     */
    private void showChildProductDialog() {
        if(mAlertPopup!=null && mAlertPopup.isShowing()){
            return;
        }
        if (getChildFragmentManager().findFragmentByTag(CHILD_PRODUCT_POPUP) != null) {
            mAlertPopup = (CustomInformationPopUp) getChildFragmentManager().findFragmentByTag(CHILD_PRODUCT_POPUP);
            mAlertPopup.setListener(mPopupClickListener);
        } else {
            mAlertPopup = CustomInformationPopUp.newInstance(
                    getString(R.string.ok),
                    "",
                    "",
                    null,
                    "",
                    getString(R.string.please_ensure_you_collect_each_package_for_this_product),
                    "");

            mAlertPopup.showPopup(getChildFragmentManager(), CHILD_PRODUCT_POPUP, mPopupClickListener);
        }
    }

    /**
     * Joins every customer benefit text, each followed by a blank line; for example, "A" and "B"
     * give "A\n\nB\n\n". No item or no benefits gives an empty string, which goes into the shared
     * text.
     */
    @NonNull
    private String getKeyFeature() {
        if (mRetailItemCommunication != null && mRetailItemCommunication.getRetailItemCustomerBenefitList()!=null) {
            List<RetailItemCustomerBenefit> keyBenefits = mRetailItemCommunication.getRetailItemCustomerBenefitList().getRetailItemCustomerBenefit();
            if (keyBenefits.isEmpty()) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (RetailItemCustomerBenefit keyBenefit : keyBenefits) {
                sb.append(keyBenefit.getCustomerBenefitText());
                sb.append('\n').append('\n');
            }
            return sb.toString();
        }

        return "";
    }

    /**
     * Updates the add-to-bag button from the stock status, then shows the location link for SPR
     * items or the aisle details for ART items; both happen whatever the status. Other item types,
     * or a null type, only refresh the button.
     */
    protected void showLocation() {
        if (mRetailItemCommunication == null) {
            return;
        }

        final String itemType = mRetailItemCommunication.getItemType();
        if (itemType == null) {
            return;
        }

        final ProductService.STOCK_STATUS stockStatus = ProductService.getInstance().getStockStatus(mRetailItemCommunication);
        refreshAddToBagButton(stockStatus);
        switch (stockStatus) {
            case IN_STOCK:
            case LOW_STOCK:
                if ("SPR".equalsIgnoreCase(itemType)) {
                    mSPRProductLocationLink.setVisibility(View.VISIBLE);
                } else if ("ART".equalsIgnoreCase(itemType)) {
                    showARTLocation(mRetailItemCommunication);
                }
                break;
            default:
                if ("SPR".equalsIgnoreCase(itemType)) {
                    mSPRProductLocationLink.setVisibility(View.VISIBLE);
                } else if ("ART".equalsIgnoreCase(itemType)) {
                    showARTLocation(mRetailItemCommunication);
                }
                break;
        }
    }

    /**
     * Fills the aisle and location for an ART item. When the sales method code is "1", a 6-digit
     * location code "120345" shows aisle "12" and location "03", and a 3-character code "125"
     * shows aisle "12" and location "5". An empty code shows a staff-contact disclaimer; any other
     * sales method shows "check in store".
     */
    private void showARTLocation(RetailItemCommunication retailItem) {
        TextView departmentName = (TextView) mArtLocation.findViewById(R.id.art_department_name);
        LinearLayout aisleLayout = (LinearLayout) mArtLocation.findViewById(R.id.aisle_location);
        TextView aisleValue = (TextView) mArtLocation.findViewById(R.id.aisle_value);
        TextView locationValue = (TextView) mArtLocation.findViewById(R.id.location_value);

        View parentView = getView();

        TextView navDisclaimer = null;
        if (parentView != null) {
            navDisclaimer = (TextView) parentView.findViewById(R.id.navigation_disclaimer);
            if (navDisclaimer != null) {
                navDisclaimer.setVisibility(View.GONE);
            }
        }
        // The view is reset before the early returns, so an item without availability or sales
        // method still shows an empty department line.
        departmentName.setText("");
        mArtLocation.setVisibility(View.VISIBLE);
        aisleLayout.setVisibility(View.GONE);
        departmentName.setVisibility(View.VISIBLE);
        RetailItemAvailability retailItemAvailability = getRetailItemAvailability(retailItem);
        if(retailItemAvailability==null) return;

        String availabilityCode = retailItemAvailability.getSalesMethodCode();
        if(availabilityCode==null) return;

        String internalLocationCode = retailItemAvailability.getRecommendedSalesLocation();
        if ("1".equalsIgnoreCase(availabilityCode)) {
            if(internalLocationCode.isEmpty()) {
                showLocationDisclaimer(R.string.contact_staff_in_store_for_purchase_information,
                        navDisclaimer);
                return;
            }
            try {
                // A negative 6-character code skips the aisle values but still shows the
                // department and the aisle layout; a non-numeric code throws and leaves the aisle
                // layout hidden.
                if (internalLocationCode.length() == 6 && Integer.parseInt(internalLocationCode) >= 0) {
                    String aisleCode = internalLocationCode.substring(0, 2);
                    String locationCode = internalLocationCode.substring(2, 4);

                    int aisle = Integer.parseInt(aisleCode);
                    int location = Integer.parseInt(locationCode);
                    aisleValue.setText(String.format(Locale.US, "%02d", aisle));
                    locationValue.setText(String.format(Locale.US, "%02d", location));
                } else if (internalLocationCode.length() == 3) {
                    int aisle = Integer.parseInt(internalLocationCode.substring(0, 2));
                    if (aisle >= 0) {
                        String location = internalLocationCode.substring(2, 3);
                        aisleValue.setText(String.format(Locale.US, "%02d", aisle));
                        locationValue.setText(location);
                    }
                }
                showSalesDepartmentName(departmentName, retailItemAvailability);
                aisleLayout.setVisibility(View.VISIBLE);
            } catch (NumberFormatException e) {
                Timber.e(e, "sale Location code parsing failed");
            }
        } else {
            departmentName.setText(R.string.check_in_store);
            departmentName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the "found in department" text only when the helper returns one, keeping the previous
     * text otherwise.
     */
    private void showSalesDepartmentName(TextView departmentName,
                                         RetailItemAvailability retailItemAvailability){
        SpannableString displayName = RetailItemCommunicationUtil.getFoundInDepartmentText(mParent,retailItemAvailability);
        if(displayName!=null){
            departmentName.setText(displayName);
            departmentName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mini pip mode only: hides the cart button and shows a "remove item" button that asks for
     * confirmation before the item is removed from the list.
     */
    private void setUpMiniPip(View view) {
        if (!mFromSL) {
            return;
        }

        view.findViewById(R.id.btn_add_to_cart_layout).setVisibility(View.GONE);

        View delete_btn_layout = view.findViewById(R.id.delete_from_sl);
        TextView btnTitle = delete_btn_layout.findViewById(R.id.button_title);
        btnTitle.setText(R.string.remove_item);
        Drawable deleteNormalDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_normal);
        ImageView ivDelete = delete_btn_layout.findViewById(R.id.button_icon);
        ivDelete.setImageDrawable(deleteNormalDrawable);
        delete_btn_layout.setOnClickListener(v -> confirmRemoveItem((AppCompatActivity) context));

        view.findViewById(R.id.mini_pip_button_layout).setVisibility(View.VISIBLE);
    }

    /**
     * The cart button shows only when checkout is supported and this is not mini pip mode. It
     * starts disabled with the unavailable icon until refreshAddToBagButton runs.
     */
    private void initCheckoutButton() {
        if (!(AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) || mFromSL) {
            mBtnCartLayout.setVisibility(View.GONE);
        } else {
            mBtnCartLayout.setVisibility(View.VISIBLE);
            mBtnCartLayout.setEnabled(false);
            ivAddToCart.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_shopping_bag_unavailable_bold_24));
        }
        mBtnCartLayout.setOnClickListener(mOnClickListener);
    }

    /**
     * Sharing needs a supported share config from the app config and the global share switch to be
     * on.
     */
    protected boolean isShareSupported() {
        return mShare != null && mShare.isSupported() && AppConfigManager.getInstance().isShareSupported();
    }

    /**
     * Shares the image shown in the pager together with a product link and a title. The current
     * pager view must hold a bitmap drawable, since it is cast and saved to the cache file. A
     * "[productID]" placeholder in the link is replaced by the item number, with an "S" prefix for
     * SPR items; for example, SPR "123" gives "S123".
     */
    protected void shareImage() {
        if (mViewPagerAdapter.getCurrentView() == null) {
            return;
        }
        ImageView imageView = (ImageView) mViewPagerAdapter.getCurrentView();
        BitmapUtil.saveBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap(), context, PRODUCT_IMAGE);
        File cacheFile = BitmapUtil.getCacheFile(context, PRODUCT_IMAGE);
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, cacheFile);
        String shareLink = mShare.getLink();
        if (!TextUtils.isEmpty(shareLink) && mRetailItemCommunication!=null) {
            String id = mRetailItemCommunication.getItemNo();
            if (id!=null) {
                if ("SPR".equalsIgnoreCase(mRetailItemCommunication.getItemType())) {
                    id = "S" + id;
                }
                shareLink = shareLink.replace("[productID]", id);
            }
        }

        // The title is the name, type and colour/dimension text, each only when non-empty and
        // followed by a space or the hyphen, and then a fixed label string.
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(mName.getText())) {
            title.append(mName.getText()).append(' ');
        }
        if (!TextUtils.isEmpty(mType.getText())) {
            title.append(mType.getText()).append(' ');
        }
        if (!TextUtils.isEmpty(mColorDimenCabinet.getText())) {
            title.append(mColorDimenCabinet.getText()).append(HYPHEN);
        }
        title.append(getString(R.string.ikea));
        shareData((AppCompatActivity) context, title.toString(), getKeyFeature(), shareLink, uri);
    }

    /**
     * Sends the title, the key features plus the link as text, and the image URI through a
     * chooser, then tracks the share. Product share analytics are recorded only when an item is
     * present.
     */
    private void shareData(final Activity activity, String title, String keyFeature, String shareLink, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Timber.i("Product Link Url: %s", shareLink);
        // A tracking id is appended to the link and every "|" is encoded as "%7C".
        shareLink = UsageTracker.i().appendTrackingIdToLinkToShareProductUri(shareLink).replaceAll("\\|", "%7C");
        Timber.i("Product Final Link Url: %s", shareLink);
        shareIntent.putExtra(Intent.EXTRA_TEXT, keyFeature + '\n' + shareLink);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);

        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.txt_please_select)));
        UsageTracker.i().trackShare();
        if(mRetailItemCommunication == null){
            Timber.e(new IllegalStateException("Cannot share what doesn't exist"));
            return;
        }
        ProductAnalytics.productShared(mRetailItemCommunication.getCompleteId());
    }

    /**
     * Shows a message in the navigation disclaimer view; a missing view is only logged.
     */
    private void showLocationDisclaimer(int messageId, TextView navigateDisclaimer) {
        if (navigateDisclaimer == null) {
            Timber.e("Disclaimer View not found");
            return;
        }

        navigateDisclaimer.setText(messageId);
        navigateDisclaimer.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the favourite store's formatted name and number into the fields; without a favourite
     * store both keep their earlier values.
     */
    private void setStore(){
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        if (storeRef != null) {
            String storeName = storeRef.getStoreName();
            mStoreName = UiUtil2.getFormattedStoreName(mParent, (null == storeName) ? "" : storeName);
            mStoreID = storeRef.getStoreNo();
        }
    }

    /**
     * Formats a validity range as "from - to" followed by the "or while supplies last" text; when
     * both dates are empty it returns an empty string.
     */
    private CharSequence getOfferValidTime(String startTime, String endTime) {
        if(TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)) {
            return "";
        }
        StringBuffer time = new StringBuffer();
        String dateFormat = AppConfigManager.getInstance().getCalendar();
        time.append(DateUtil.formatDate(startTime, dateFormat))
                .append(HYPHEN)
                .append(DateUtil.formatDate(endTime, dateFormat))
                .append(' ').append(getString(R.string.or_while_supplies_last));
        return time;
    }

    /**
     * Applies a picked quantity to the label. In mini pip mode with sync working, 0 asks to remove
     * the item and any other value updates the list row. With sync off the new value is shown but
     * only a warning is given.
     */
    private void handleQuantityPicked(int newVal) {
        mQuantity = newVal;
        updateQuantityText();

        final Context context = getContext();
        if (context != null && mRetailItemCommunication != null && mFromSL) {
            if (UiUtil2.isSyncSLWorking()) {
                if (newVal == 0) {
                    confirmRemoveItem(mParent);
                } else {
                    ShoppingListRepository.getInstance().updateShoppingListItem(
                            mRetailItemCommunication,
                            newVal,
                            "pip_page",
                            "add",
                            "Product detail",
                            "Add to cart",
                            Double.valueOf(mRetailItemCommunication.getPrice()));
                }
            } else {
                UiUtil2.showCustomToast(R.string.synchronize_disable_message, context);
            }
        }
    }

    /**
     * Items measured in meters show the number with its unit appended, for example 3 plus the unit
     * text; all others show a plain integer formatted with the US locale.
     */
    private void updateQuantityText() {
        if (mRetailItemCommunication != null
                && mRetailItemCommunication.isItemUnitCodeMeter()
                && getContext() != null) {
            String unitCode = mQuantity + UiUtil2.getQuantityUnit(mRetailItemCommunication, getContext());
            mProductItemQty.setText(unitCode);
        } else {
            mProductItemQty.setText(String.format(Locale.US, "%d", mQuantity));
        }
    }

    /**
     * Shows the remove confirmation for the current item when there is an activity and an item.
     */
    private void confirmRemoveItem(final Activity activity) {
        if (activity != null && mRetailItemCommunication != null ) {
            ShoppingListUiUtil.showConfirmRemoveItemDialog(activity, mRetailItemCommunication, true);
        }
    }

    /**
     * Adds the share icon to the price row when sharing is supported, placed after the family
     * price label and aligned to the parent's end; its tap calls shareImage.
     */
    private void addShareView(View rootView, LayoutInflater inflater, ViewGroup container) {
        if (!isShareSupported()) {
            return;
        }
        RelativeLayout priceRelLayout = (RelativeLayout) rootView.findViewById(R.id.price_relative_layout);
        TextView mFamilyPriceText = (TextView) rootView.findViewById(R.id.family_price_text);
        View shareLayout = inflater.inflate(R.layout.share_view, container, false);
        ImageView shareView = (ImageView) shareLayout.findViewById(R.id.shareicon);
        shareView.setOnClickListener(v -> shareImage());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        param.addRule(RelativeLayout.ALIGN_PARENT_END);
        param.addRule(RelativeLayout.END_OF, mFamilyPriceText.getId());
        shareLayout.setLayoutParams(param);
        priceRelLayout.addView(shareLayout);
    }
    /**
     * Opens the "item added to your shopping cart" dialog; its primary button asks the host
     * activity to show the cart. Nothing is shown without a context or once the fragment is
     * detached.
     */
    private void dialogShoppingCart() {
        if(context == null || !isAdded()) {
            return;
        }
        ShoppingCartDialog.CustomPopUpBuilder builder
                = new ShoppingCartDialog.CustomPopUpBuilder(
                context,
                context.getResources().getString(R.string.view_your_shopping_cart),
                context.getResources().getString(R.string.item_added_to_your_shopping_cart));
        builder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                mWelcomeScreenActions.showShoppingCart();
            }
        });
        builder.build().show();
    }

    /**
     * Opens the "item added to your shopping list" dialog; its primary button asks the host
     * activity to show the list. Nothing is shown without a context or once the fragment is
     * detached.
     */
    private void dialogShoppingList() {
        if(context == null || !isAdded()) {
            return;
        }
        ShoppingListDialog.CustomPopUpBuilder builder
                = new ShoppingListDialog.CustomPopUpBuilder(
                context,
                context.getResources().getString(R.string.view_your_shopping_list),
                context.getResources().getString(R.string.item_added_to_your_shopping_list));
        builder.setListener(new ShoppingListDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                mWelcomeScreenActions.showShoppingList();
            }
        });
        builder.build().show();
    }

    private void setVatTextColor(int colorId) {

    }
}
