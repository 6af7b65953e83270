/*
 * Shows one shopping-list row for a bound product and handles swiping it to collect or remove, its
 * stock and aisle details, watching for restock, and adding it to the online cart.
 * updateSLItemView binds the row: it stores the product, list quantity and view model, fills the
 * texts, then calls updateCollectedState, which sets price, local-offer, stock and aisle
 * visibility from the collected flag. Swipes arrive from the base class through collectItem and
 * removeItem. Collecting may first ask a yes/no question, and removing runs an undo countdown
 * before the item is deleted through ShoppingListRepository. The row's NORMAL, FEEDBACK or
 * GET_IT_BACK state is stored in that repository by item number, so a rebind restores it. When
 * asked to, the row observes the list entry and the in-stock subscription until it is rebound or
 * detached.
 */
package com.selravik.kompis.shoppinglist.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.bloomreach.BloomConfig;
import com.selravik.kompis.base.bloomreach.ProductListBloomModel;
import com.selravik.kompis.base.bus.BusHelper;
import com.selravik.kompis.base.localoffer.model.StoreOffer;
import com.selravik.kompis.base.localoffer.service.NwpLocalOfferService;
import com.selravik.kompis.base.model.stores.RetailItemAvailability;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailMedia;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.ui.AisleAndLocationView;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.ShoppingCartDialog;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel;
import com.selravik.kompis.providers.shoppinglist.ItemState;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.ItemViewModel;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.event.ShoppingCartEvent;
import com.selravik.kompis.ui.UndoProgressView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public class SLItemLayout extends ProductListSwipeableLayout {

    /**
     * Both LiveData observers post their view updates through this handler, so the updates run
     * later on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mYes;
    private TextView mNo;
    private View mBackLeft;
    private View mBackRight;
    private View mSprQuestion;
    private TextView mSprTitle;
    private TextView mProductArticleNbr;
    private TextView mProductArticleNbrArtSelfServe;
    private TextView mProductCabinetNbr;
    private ImageView mCollectInfoIcon;
    private UndoProgressView mUndoView;
    private ImageView ivAddToCart;
    private AisleAndLocationView mAisleAndLocationView;
    private Button mStockSubscribeButton;
    private Button mStockWatchingButton;
    private View mStockSubscribeContainer;
    private View mFamilyDetails;
    private TextView mFamilyPriceText;
    private ProgressBar progressAddToCart;
    private TextView tvAddToCart;
    ProgressBar mChangeStateProgressBar;
    View mChangeStateProgressBarLayout;
    /**
     * LiveData sources being observed, or null when not observing; they are kept so
     * removeObservers can detach the same instances it attached.
     */
    private LiveData<InStockSubscriptionEntity> mLiveDataWatchProduct;
    private LiveData<ShoppingListItemEntity> mLiveDataItem;
    private TextView mStockInfo;
    /**
     * The bound product. Most methods dereference it, so they may run only after the first
     * updateSLItemView.
     */
    private RetailItemCommunication mItem;
    private OnProductClickListener mOnProductClickListener;
    private ProductListViewHolder mShoppingListItemViewHolder;
    private ItemViewModel mItemViewModel;
    /**
     * True while a removal countdown may still delete the item. The undo listener clears it so the
     * countdown's end callback skips deletion.
     */
    private boolean mIsDeletable = false;

    /**
     * These three fields hold the last product added to the cart. The add callback in addProduct
     * fills them before updateShoppingCart reads them for tracking.
     */
    private String addProductId = "";
    private String addProductName = "";
    private double mPrice = 0;
    /**
     * One listener serves the question buttons, both stock-watch buttons and the add-to-bag
     * button, and dispatches by view id.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            final int id = v.getId();
            if (id == R.id.front_view) {
                handleClick();
            } else if (id == R.id.spr_yes) {
                // SPR item collected
                toggleCollected();
                hideSprFeedBack(true);
            } else if (id == R.id.spr_no) { // SPR item to choose
                hideSprFeedBack(true);
            } else if (id == R.id.stock_watch_product) {
                // updateAddOns shows the watch container only when subscriptions are enabled, so
                // any other click here is only logged.
                if (InStockNotificationUtil.isInStockSubscriptionsEnabled()) {
                    InStockNotificationUtil.addInStockSubscription(getContext(), mItem);
                } else {
                    Timber.e("Unexpected click on Watch product button");
                }
            } else if (id == R.id.stock_watching) {
                InStockNotificationUtil.deleteSubscription(getContext(), mItem);
            } else if (id == R.id.add_to_shoppingbag) {
                // Offline, a network toast is shown and nothing is added. Online, the progress
                // views are looked up before addProduct starts.
                if (NetworkUtil.isConnectionAvailable(getContext())) {
                    mChangeStateProgressBar = findViewById(R.id.change_state_progressBar);
                    mChangeStateProgressBarLayout = findViewById(R.id.change_state_progressBar_layout);
                    addProduct();
                } else {
                    ConnectionUIUtil.showNetworkToast(getContext(), false);
                }
            } else {
                Timber.e("Unhandled click event, view: %s", v);
            }
        }

    };

    /**
     * Fetches the cart after a successful add and sends one cartUpdateTrack call. It builds a
     * ProductListBloomModel for each cart product from its item number, quantity and price, all as
     * strings. It also passes the last-added product fields and the receipt's online total. A null
     * result is logged and nothing is sent. An IllegalStateException thrown by the fetch call
     * itself is caught and logged.
     */
    private void updateShoppingCart() {
        try {
            mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                @Override
                protected void done(final ShoppingCartModel data, final Exception error) {
                    if (data == null) {
                        Timber.e(error, "Shopping cart fetch failed");
                        return;
                    }
                    final Collection<RetailItemCommunication> products = data.getProductList();
                    // Objects.requireNonNull throws NullPointerException when getReceipt returns
                    // null. The cast gives the online total as a double.
                    final Double onlineTotal = (double) Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                    if ((products != null) && (!products.isEmpty())) {
                        List<RetailItemCommunication> list = new ArrayList<>(products);
                        ArrayList<Object> bloomModels = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            // Each product is wrapped separately, so an exception on one product
                            // is printed and the rest are still sent.
                            try {
                                String productPrice = String.valueOf(list.get(i).getPrice());
                                String productQty = String.valueOf(list.get(i).getQuantity());
                                String productId = list.get(i).getItemNo();
                                bloomModels.add(new ProductListBloomModel(productId, productQty, productPrice));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        BloomConfig.INSTANCE.cartUpdateTrack("add", "Add to cart overlay", "Add to cart", AppConfigManager.getCurrencySymbol(), "wishlist_page",
                                mPrice, addProductId, mShoppingCartManager.getTotalQuantityOfProductInCart(), addProductName, bloomModels, onlineTotal);

                    } else {
                        BloomConfig.INSTANCE.cartUpdateTrack("add", "Add to cart overlay", "Add to cart", AppConfigManager.getCurrencySymbol(), "wishlist_page",
                                mPrice, addProductId, mShoppingCartManager.getTotalQuantityOfProductInCart(), addProductName, new ArrayList<>(), onlineTotal);
                    }
                }
            });
        } catch (IllegalStateException e) {
            Timber.e("Activity is null");
        }
    }

    /**
     * While the add request runs, a spinner replaces the label and icon and the button can't be
     * clicked, which blocks repeated adds.
     */
    private void showLoader() {
        progressAddToCart.setVisibility(VISIBLE);
        tvAddToCart.setText("");
        ivAddToCart.setVisibility(GONE);
        mAddToBagButton.setClickable(false);
    }

    /**
     * Restores the label, icon and clickability. The add callback calls it first, whether the add
     * succeeded or failed.
     */
    private void hideLoader() {
        progressAddToCart.setVisibility(GONE);
        tvAddToCart.setText(getResources().getString(R.string.add_to_shopping_cart));
        ivAddToCart.setVisibility(VISIBLE);
        mAddToBagButton.setClickable(true);
    }

    /**
     * Adds the bound product to the cart with its list quantity. For example, 3 on the list is
     * sent as "3". Success needs a TRUE result and a host activity that is not finishing. It then
     * stores the product snapshot, sends tracking and opens the cart dialog; any other result
     * shows a failure toast. If getContext is not an AppCompatActivity, the cast throws, and the
     * inner catch logs the error.
     */
    private void addProduct() {
        showLoader();
        // Changes the bound product object itself, so its quantity string stays set after this
        // call.
        mItem.setQuantity(String.valueOf(mItemQuantity));
        try {
            mShoppingCartManager.addItemToBag(mItem, false, new ServiceCallback<Boolean>() {
                @Override
                protected void done(final Boolean data, final Exception error) {
                    try {
                        hideLoader();
                        if ((data != null) && (data) && (!((AppCompatActivity) getContext()).isFinishing())) {
                            mPrice = mItem.getPrice();
                            addProductName = mItem.getProductName();
                            addProductId = mItem.getItemNo();
                            updateShoppingCart();
                            dialogShoppingCart();

                        } else {
                            UiUtil2.showCustomToast(R.string.failed_add_product_cart, getContext());
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            }, "add", "wishlist_page", "Add to cart overlay", "Add to cart");
        } catch (Exception e) {
            Timber.e("Some Exception Occured!");
        }
    }

    /**
     * The cart manager singleton, read in initSLItem.
     */
    private ShoppingCartManager mShoppingCartManager;

    private LinearLayout mAddToBagButton;

    /**
     * List quantity of the bound entry. It is 0 before binding and after the observer receives a
     * null entry.
     */
    private int mItemQuantity = 0;

    /**
     * Both shorter constructors pass null attributes and style 0 to the three-argument
     * constructor.
     */
    public SLItemLayout(final Context context) {
        this(context, null);
    }

    public SLItemLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLItemLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The product card view holder is built over this layout first, then initSLItem caches this
     * row's own children, and the base class's inflate handling runs last.
     */
    @Override
    protected void onFinishInflate() {
        mShoppingListItemViewHolder = new ProductListViewHolder(this, false);
        mShoppingListItemViewHolder.initProductCardView(this);
        initSLItem();
        super.onFinishInflate();
    }

    /**
     * A swipe to collect may open the quantity question instead of toggling right away; see
     * swipeItem.
     */
    @Override
    protected void collectItem() {
        swipeItem();
    }

    /**
     * Caches child views, wires click listeners and stock-button icons, and reads the cart manager
     * and user singletons once.
     */
    private void initSLItem() {
        progressAddToCart = findViewById(R.id.progress_add_to_cart);
        tvAddToCart = findViewById(R.id.tv_add_to_cart);
        ivAddToCart = findViewById(R.id.iv_add_to_cart);
        mFamilyPriceText = findViewById(R.id.family_price_text);
        mFamilyDetails = findViewById(R.id.product_detail_family_details);
        mStockInfo = findViewById(R.id.in_stock);
        mProductArticleNbr = findViewById(R.id.product_article_nr);
        mProductArticleNbrArtSelfServe = findViewById(R.id.art_aisle_product_article_nr);
        mProductCabinetNbr = findViewById(R.id.product_cabinet_nr);
        mCollectInfoIcon = findViewById(R.id.icon_collect_info);

        mUndoView = findViewById(R.id.undo_view);
        mUndoView.setOnUndoClickListener(mOnUndoListener);
        mBackLeft = findViewById(R.id.back_left);
        mBackRight = findViewById(R.id.back_right);
        mSprQuestion = findViewById(R.id.spr_feedback);
        mSprTitle = findViewById(R.id.spr_title);
        mYes = findViewById(R.id.spr_yes);
        mNo = findViewById(R.id.spr_no);
        mYes.setOnClickListener(mOnClickListener);
        mNo.setOnClickListener(mOnClickListener);
        mAisleAndLocationView = findViewById(R.id.aisle_location_view);
        mStockSubscribeContainer = findViewById(R.id.stock_watch_product_container);
        mStockSubscribeButton = findViewById(R.id.stock_watch_product);
        mStockSubscribeButton.setOnClickListener(mOnClickListener);
        Drawable dr = getContext().getResources().getDrawable(R.drawable.ic_watch);
        mStockSubscribeButton.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
        mStockWatchingButton = findViewById(R.id.stock_watching);
        mStockWatchingButton.setOnClickListener(mOnClickListener);
        mStockWatchingButton.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_watching), null, null, null);
        mAddToBagButton = findViewById(R.id.add_to_shoppingbag);

        mShoppingCartManager = ShoppingCartManager.getInstance();
        user = UserService.getInstance().getUser();
    }

    /**
     * The user read from UserService in initSLItem.
     */
    User user;

    /**
     * Row state is stored in the repository by item number only, so it outlives this view and is
     * read back on rebind.
     */
    private void setState(final ItemState state) {
        ShoppingListRepository.getInstance().setItemState(mItem.getItemNo(), state);
    }

    private ItemState getState() {
        return ShoppingListRepository.getInstance().getItemState(mItem.getItemNo());
    }

    /**
     * Decides whether a collect swipe toggles at once or asks first. An item that is already
     * collected always toggles back. A non-SPR item with quantity 1 toggles directly. With
     * quantity 3 it shows the question "there are 3 on your list", formatted with the count. An
     * SPR item always gets the SPR question.
     */
    private void swipeItem() {
        final boolean isSpr = "SPR".equalsIgnoreCase(mItem.getItemType());
        final boolean isSprRemain = (!(mItemQuantity <= 1)) || isSpr;
        if (mItemViewModel.isCollected() || !isSprRemain) {
            toggleCollected();
        } else {
            String fmtCollectedText = getContext().getString(R.string.shopping_list_collect_spr);
            if (!isSpr) {
                // If formatting the translated string throws UnknownFormatConversionException, the
                // SPR text set above is kept and the error is logged.
                try {
                    fmtCollectedText = getContext().getString(
                            R.string.there_are_on_your_list_did_you_collect_all, String.valueOf(mItemQuantity));
                } catch (UnknownFormatConversionException unknownFormatConversionException) {
                    Timber.e(unknownFormatConversionException);
                }
            }
            mSprTitle.setText(fmtCollectedText);
            showSprFeedBack();
        }
    }

    /**
     * Applies the collected flag to the price block and other details. Each price extra is shown
     * only when its DisplayPriceInfo flag is set and the item is not collected. With NWP support,
     * an in-store item with a local offer is handled again: collected hides every price view,
     * FAMILY offers show the family and previous-price views, and other offers hide the family
     * views. Article number, cabinet number, warnings and add-ons follow, and the product type is
     * dimmed to half opacity when collected.
     */
    private void updateCollectedState() {
        final boolean isCollected = mItemViewModel.isCollected();
        mBackLeft.setSelected(isCollected);
        //Update Price when collect is done
        DisplayPriceInfo mDisplayPriceInfo = mItem.getDisplayPriceInfo();
        // The price colour is reset to black on every call, so a colour set by an earlier price
        // update does not remain.
        mShoppingListItemViewHolder.priceValue.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
        mShoppingListItemViewHolder.familyPriceText.setVisibility(mDisplayPriceInfo.isDisplayFamilyPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mFamilyDetails.setVisibility(mDisplayPriceInfo.isDisplayFamilyPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.previousPriceText.setVisibility(mDisplayPriceInfo.isDisplayPreviousRegPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.previousPriceValue.setVisibility(mDisplayPriceInfo.isDisplayPreviousRegPrice() && !isCollected ? View.VISIBLE : View.GONE);
        mShoppingListItemViewHolder.regularPriceValidTime.setVisibility((mDisplayPriceInfo.isDisplayNLPTimeFrame() || mDisplayPriceInfo.isDisplayTroDisclaimer()) && !isCollected ? View.VISIBLE : View.GONE);

        //update local offer
        if (AppConfigManager.getInstance().isNwpSupported() && !mItemViewModel.isShowOnlineItem()) {
            StoreOffer mOffer = NwpLocalOfferService.getInstance(getContext()).getLocalOfferProductFromList(mItem.getItemNo());
            if (mOffer != null) {
                // The local-offer branch runs after the generic flags above and overrides them.
                // Its collected case also hides localOfferRegularStorePrice.
                if (isCollected) {
                    //Update price for collected product.
                    mShoppingListItemViewHolder.priceValue.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.familyPriceText.setVisibility(View.GONE);
                    mFamilyDetails.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceText.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                } else {
                    String priceType = mOffer.getStoreOfferCommunicationPriceType();
                    if ("FAMILY".equalsIgnoreCase(priceType)) { //For Family Price
                        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                        mShoppingListItemViewHolder.familyPriceText.setVisibility(View.VISIBLE);
                        mFamilyDetails.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                        mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                    } else { //For other price types
                        mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                        mShoppingListItemViewHolder.familyPriceText.setVisibility(View.GONE);
                        mFamilyDetails.setVisibility(View.GONE);
                        mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                        mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // A unit-price line is shown only if the item is not collected and the line already has
        // text.
        if (mDisplayPriceInfo.isDisplayUnitPrice()) {
            if (mShoppingListItemViewHolder.regularPriceUnit != null) {
                mShoppingListItemViewHolder.regularPriceUnit.setVisibility(
                        !isCollected && !TextUtils.isEmpty(mShoppingListItemViewHolder.regularPriceUnit.getText()) ? VISIBLE : GONE);
            }
            if (mShoppingListItemViewHolder.familyPriceUnit != null) {
                mShoppingListItemViewHolder.familyPriceUnit.setVisibility(
                        !isCollected && !TextUtils.isEmpty(mShoppingListItemViewHolder.familyPriceUnit.getText()) ? VISIBLE : GONE);
            }
        }
        // updateAisleAndLocation, called later through updateAddOns, may hide the article number
        // again when the aisle view takes its place.
        mProductArticleNbr.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        mItemViewModel.showWarningText();
        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();
        showCabinetNumber();
        mShoppingListItemViewHolder.productType.setAlpha(isCollected ? 0.5f : 1.0f);
        updateAddOns(isCollected);
    }

    /**
     * Resets stock info, the location disclaimer and the watch container first, so nothing from a
     * previous bind remains. A collected item or a missing favourite store shows none of these.
     * Otherwise the stock status picks the text. LOW_STOCK, NOT_STOCK and any status not listed
     * try to show the aisle, and the default case also hides stock info. Only NOT_STOCK can show
     * the watch button.
     */
    private void updateAddOns(final boolean isCollected) {
        mItemViewModel.setShowStockInfo(false);
        mItemViewModel.setShowLocationDisclaimer(false);
        mStockSubscribeContainer.setVisibility(View.GONE);
        if (isCollected) {
            updateAisleAndLocation(true);
            return;
        }
        StoreRef storeRef = AppConfigManager.getInstance().getFavStore();
        if (storeRef == null) {
            return;
        }

        final ProductService.STOCK_STATUS stockStatus
                = ProductService.getInstance().getStockStatus(mItem);
        mItemViewModel.setShowStockInfo(true);
        UiUtil2.setStockTextColorAndDrawable(getContext(), mStockInfo, stockStatus);
        switch (stockStatus) {
            case LOW_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.low_in_stock));
                updateAisleAndLocation(false);
                break;
            case NOT_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.out_of_stock));
                updateAisleAndLocation(false);
                // The watch container appears only for out-of-stock items and only when in-stock
                // subscriptions are enabled.
                mStockSubscribeContainer.setVisibility(InStockNotificationUtil.isInStockSubscriptionsEnabled() ? VISIBLE : GONE);
                break;
            case NOT_SALE:
                String notForSaleStr = getContext().getString(R.string.not_for_sale_at);
                String formattedStoreName = UiUtil2.getFormattedStoreName(getContext(), storeRef.getStoreName());
                mItemViewModel.setStockInfoText(notForSaleStr + " " + formattedStoreName);
                break;
            case ORDER_IN_STORE:
                String avlToOrderStr = getContext().getString(R.string.available_to_order_at);
                String formattedStore = UiUtil2.getFormattedStoreName(getContext(), storeRef.getStoreName());
                mItemViewModel.setStockInfoText(avlToOrderStr + " " + formattedStore);
                break;
            case NO_SERVICE:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.no_stock_info));
                break;
            case EMPTY:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.
                        contact_staff_in_store_for_purchase_information));
                break;
            case NOT_INFO:
            case NONE:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.stock_information_not_available));
                break;
            default:
                updateAisleAndLocation(false);
                mItemViewModel.setShowStockInfo(false);
                break;
        }
        mItemViewModel.checkIfLocationDisclaimerShouldBeShown(stockStatus);
    }

    /**
     * Hides the aisle view first, then shows it only if every check passes. The item must not be
     * collected or an online item and must have at least one stock availability entry. The first
     * entry must have retail availability, the item type must not be SPR, and the sales method
     * code must be "1". When shown, the aisle view replaces the article number.
     */
    private void updateAisleAndLocation(final boolean isCollected) {
        mItemViewModel.setShowAisleAndLocation(false);
        if (isCollected || mItemViewModel.isShowOnlineItem() || mItem == null
                || mItem.getStockAvailability().getStockAvailability().isEmpty()) {
            return;
        }
        final RetailItemAvailability retailItemAvailability
                = ((StockAvailability) mItem.getStockAvailability().getStockAvailability().get(0)).getRetailItemAvailability();
        if (retailItemAvailability == null) {
            return;
        }
        if ("SPR".equalsIgnoreCase(mItem.getItemType())) {
            return;
        }
        if (!("1".equals(retailItemAvailability.getSalesMethodCode()))) {
            return;
        }
        Timber.d("updateAisleAndLocation, show aisle and pin for item: %s", mItem.getProductName());
        mProductArticleNbr.setVisibility(View.GONE);
        mItemViewModel.setShowAisleAndLocation(true);
        mAisleAndLocationView.updateLocation(mItem,
                ProductService.getInstance().getStockStatus(mItem), retailItemAvailability.getSalesMethodCode());
    }

    /**
     * Writes the inverse of the view model's collected flag to the repository and tracks the
     * change. The view model's flag is not changed here. In the shown code it is refreshed from
     * the list entry by mItemObserver or the next updateSLItemView.
     */
    private void toggleCollected() {
        Timber.d("Collected operation start, current collected value: %b", mItemViewModel.isCollected());

        final boolean isCollected = !mItemViewModel.isCollected();
        // update collect status
        ShoppingListRepository.getInstance().updateCollectItem(mItem.getItemNo(), mItem.getItemType(), isCollected);
        UsageTracker.i().handleCollected(mItem, ShoppingListRepository.getInstance().getShoppingBagId(),
                "shopping list", isCollected, mItemQuantity);
    }

    /**
     * Removal is allowed only while list sync works; otherwise a toast is shown. The GET_IT_BACK
     * state is stored so a rebind shows the undo view. Transient state keeps this view instance in
     * place during the countdown and collapse.
     */
    @Override
    protected void removeItem() {
        if (UiUtil2.isSyncSLWorking()) {
            Timber.d("Remove operation start");
            setState(ItemState.GET_IT_BACK);
            mIsDeletable = true;
            setViewTransientState(true);
            handleRemoveItemFromSL();
        } else {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, getContext());
        }

    }

    @Override
    protected boolean isSwipeToRemoveSupported() {
        return true;
    }

    /**
     * Swipe to remove is always allowed, but online items can't be collected by swiping.
     */
    @Override
    protected boolean isSwipeToCollectSupported() {
        return !(mItemViewModel.isShowOnlineItem());
    }

    /**
     * A click on a row that is partly swiped snaps it back instead of opening the product. With no
     * listener set, a click on a settled row does nothing.
     */
    @Override
    protected void handleClick() {
        Timber.d("handleClick");
        if (mFrontView.getTranslationX() != 0) {
            moveToDefault();
        } else if (mOnProductClickListener != null) {
            mOnProductClickListener.onProductClick(mItem);
        }
    }

    /**
     * Clearing the flag before cancelPendingDismisses stops a countdown that is already ending
     * from deleting the item.
     */
    private final View.OnClickListener mOnUndoListener = view -> {
        Timber.d("Undo button is clicked");
        mIsDeletable = false;
        cancelPendingDismisses();
    };

    /**
     * Hides the row content and fades the undo view in over 500 ms, then starts its countdown.
     * When the countdown ends, the item is deleted only if mIsDeletable is still true. After that
     * the flag is set back to true.
     */
    private void handleRemoveItemFromSL() {
        mFrontView.setVisibility(INVISIBLE);
        mBackLeft.setVisibility(GONE);
        mBackRight.setVisibility(GONE);
        mUndoView.setAlpha(0);
        mUndoView.setVisibility(VISIBLE);
        mUndoView.animate().alpha(1).setDuration(500).setListener(null);
        mUndoView.startProgress(() -> {
            if (mIsDeletable) {
                performDismissSLItem();
            }
            mIsDeletable = true;
        });
    }

    /**
     * FEEDBACK is stored so that updateState can show the question again after a rebind.
     */
    private void showSprFeedBack() {
        setState(ItemState.FEEDBACK);
        mFrontView.setVisibility(INVISIBLE);
        mBackLeft.setVisibility(GONE);
        mBackRight.setVisibility(GONE);
        mSprQuestion.setVisibility(VISIBLE);
    }

    /**
     * Button clicks pass true to store NORMAL again. updateSLItemView passes false so it only
     * resets the views, and the stored state is applied later in the bind.
     */
    private void hideSprFeedBack(final boolean needToResetState) {
        if (needToResetState) {
            setState(ItemState.NORMAL);
        }
        mFrontView.setVisibility(VISIBLE);
        mBackLeft.setVisibility(VISIBLE);
        mBackRight.setVisibility(VISIBLE);
        mSprQuestion.setVisibility(GONE);
    }

    /**
     * Shrinks the row from its current height to 1 px over 500 ms by setting the layout height on
     * each frame. At the end the row is hidden, the entry is deleted through the repository, the
     * state returns to NORMAL and transient state is cleared. updateViewState undoes both the
     * height and GONE on the next bind.
     */
    private void performDismissSLItem() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                setVisibility(GONE);
                ShoppingListRepository.getInstance().deleteShoppingListItem(mItem);
                setState(ItemState.NORMAL);
                setViewTransientState(false);
            }
        });
        animator.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            lp.height = val;
            setLayoutParams(lp);
        });
        animator.start();
    }

    /**
     * Puts the row back after an undo: the swipe offset, NORMAL state, the front and back views,
     * transient state and the undo countdown.
     */
    private void cancelPendingDismisses() {
        moveToDefault();
        setState(ItemState.NORMAL);
        mUndoView.setVisibility(GONE);
        mBackLeft.setVisibility(VISIBLE);
        mBackRight.setVisibility(VISIBLE);
        mFrontView.setVisibility(VISIBLE);
        setViewTransientState(false);

        mUndoView.cancelProgress();
    }

    // update ui for this item
    public void updateSLItemView(final ShoppingListItemEntity item, final RetailItemCommunication sellinglineItem,
                                 final ItemViewModel itemViewModel, final boolean observeForExternalChanges) {
        // Fields and the collected flag are set first because almost every helper below reads
        // mItem, mItemViewModel and mItemQuantity. hideSprFeedBack(false) and updateViewState then
        // clear leftovers from a previously bound item.
        Timber.d("updateSLItemView: %s, observeForExternalChanges: %b", item, observeForExternalChanges);

        mItem = sellinglineItem;
        mItemViewModel = itemViewModel;
        mItemQuantity = item.getQuantity();
        mItemViewModel.setCollected(item.isCollected());

        mItemViewModel.updateQuantity(mItemQuantity);
        hideSprFeedBack(false);

        updateViewState();

        mBackLeft.setBackgroundResource(R.drawable.collect_button_color_selector);
        mCollectInfoIcon.setBackgroundResource(R.drawable.checked_white_button_selector);

        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();

        mFamilyPriceText.setText(getResources().getString(R.string.family_price_level));
        mYes.setText(getResources().getString(R.string.yes));
        mNo.setText(getResources().getString(R.string.no));

        // With no image URI, any request pending on the reused icon view is cancelled, so it does
        // not keep loading a previous item's image.
        final String imageUri = RetailItemCommunicationUtil.getProductImageUri(mItem, RetailMedia.Size.S4);
        if (imageUri != null) {
            ImageLoader.loadImageAsync(getContext(), mShoppingListItemViewHolder.productIcon, imageUri);
        } else {
            ImageLoader.cancelRequest(getContext(), mShoppingListItemViewHolder.productIcon);
        }
        mShoppingListItemViewHolder.productIcon.setVisibility(View.VISIBLE);

        mShoppingListItemViewHolder.productName.setText(mItem.getProductName());

        final String productType = UiUtil2.capitalizeFirstLetter(mItem.getProductTypeName());
        if (!TextUtils.isEmpty(productType)) {
            mShoppingListItemViewHolder.productType.setText(productType);
            mShoppingListItemViewHolder.productType.setVisibility(View.VISIBLE);
        } else {
            mShoppingListItemViewHolder.productType.setVisibility(View.GONE);
        }
        mItemViewModel.showColorAndDimen();
        mItemViewModel.showWarningText();
        PriceUtil.refreshPrice(mItem, mShoppingListItemViewHolder, getContext(), true, !mItemViewModel.isShowOnlineItem());
        // The label reads "previous price" when the NLP logo flag is set and "regular price"
        // otherwise.
        if (mShoppingListItemViewHolder.previousPriceText != null) {
            if (mItem.getDisplayPriceInfo().isDisplayNLPLogo()) {
                mShoppingListItemViewHolder.previousPriceText.setText(getResources().getString(R.string.previous_price)); //previous price
            } else {
                mShoppingListItemViewHolder.previousPriceText.setText(getResources().getString(R.string.regular_price_level)); //regular price
            }
        }
        final String productArticleNbr = UiUtil2.getFormattedArticle(mItem.getItemNo());
        mProductArticleNbr.setText(productArticleNbr);
        mProductArticleNbrArtSelfServe.setText(productArticleNbr);
        showCabinetNumber();

        // This runs after PriceUtil.refreshPrice and the text setup, so its visibility choices are
        // applied last.
        updateCollectedState();

        // The stored state decides the final layout. NORMAL clears any visible undo view and the
        // swipe offset, and FEEDBACK or GET_IT_BACK is shown again through updateState.
        if (getState() == ItemState.NORMAL) {
            resetState();
            mFrontView.setTranslationX(0);
        } else {
            updateState(getState());
        }
        mItemViewModel.updateDividers();
        mAisleAndLocationView.update(mItem);

        // Observers are attached only on request; otherwise any left from an earlier bind are
        // detached.
        if (observeForExternalChanges) {
            addObservers();
        } else {
            removeObservers();
        }

        // The add-to-bag button is enabled, with the add icon, only for items the cart manager
        // accepts. When the checkout feature is off, this method leaves the button's visibility
        // unchanged.
        if (AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
            mAddToBagButton.setVisibility(View.VISIBLE);
            mAddToBagButton.setOnClickListener(mOnClickListener);
            if (ShoppingCartManager.getInstance().isValidCartItem(sellinglineItem)) {
                mAddToBagButton.setEnabled(true);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_shopping_bag_add_bold_24));
            } else {
                mAddToBagButton.setEnabled(false);
                ivAddToCart.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_shopping_bag_unavailable_bold_24));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // observeForever keeps observers until they are removed, so detaching drops both.
        removeObservers();
    }

    /**
     * A null entry is treated as quantity 0 and not collected. The collected view is then
     * refreshed from these values.
     */
    private final Observer<ShoppingListItemEntity> mItemObserver = item -> mHandler.post(new Runnable() {
        @Override
        public void run() {
            Timber.d("Item updated: %s", item);
            mItemQuantity = (item != null) ? item.getQuantity() : 0;
            mItemViewModel.setCollected((item != null) && item.isCollected());

            mItemViewModel.updateQuantity(mItemQuantity);
            updateCollectedState();
        }
    });

    /**
     * Detaches first, so a rebind never leaves observers on the previous item's LiveData or
     * registers twice. A source that is null is skipped.
     */
    private void addObservers() {
        removeObservers();

        mLiveDataWatchProduct = InStockSubscriptionRepository.getInstance(getContext())
                .getInStockSubscriptionForProduct(mItem);
        if (mLiveDataWatchProduct != null) {
            mLiveDataWatchProduct.observeForever(mWatchingProductObserver);
        }
        mLiveDataItem = ShoppingListRepository.getInstance().getShoppingListItem(
                mItem.getItemNo(), mItem.getItemType());
        if (mLiveDataItem != null) {
            mLiveDataItem.observeForever(mItemObserver);
        }
    }

    /**
     * Safe to call repeatedly: each source is detached once and then set to null.
     */
    private void removeObservers() {
        if (mLiveDataWatchProduct != null) {
            mLiveDataWatchProduct.removeObserver(mWatchingProductObserver);
            mLiveDataWatchProduct = null;
        }
        if (mLiveDataItem != null) {
            mLiveDataItem.removeObserver(mItemObserver);
            mLiveDataItem = null;
        }
    }

    /**
     * A non-null subscription means the product is watched, so the watching button replaces the
     * watch button; null shows the watch button again.
     */
    private final Observer<InStockSubscriptionEntity> mWatchingProductObserver = new Observer<InStockSubscriptionEntity>() {
        @Override
        public void onChanged(final InStockSubscriptionEntity inStockSubscriptionEntity) {
            mHandler.post(() -> {
                final boolean showWatching = (inStockSubscriptionEntity != null);
                Timber.d("onChanged, showWatching: %b", showWatching);
                mStockSubscribeButton.setVisibility(showWatching ? View.GONE : View.VISIBLE);
                mStockWatchingButton.setVisibility(showWatching ? View.VISIBLE : View.GONE);
            });
        }
    };

    public void setOnProductClickListener(final OnProductClickListener clickListener) {
        mOnProductClickListener = clickListener;
    }

    /**
     * The presentation group code is shown as the cabinet number, and hidden when it is empty or
     * the item is collected.
     */
    private void showCabinetNumber() {
        final String cabinetNumber = mItem.getPresentationGroupCodeEn();
        if (TextUtils.isEmpty(cabinetNumber) || mItemViewModel.isCollected()) {
            mProductCabinetNbr.setVisibility(GONE);
            return;
        }
        mProductCabinetNbr.setText(cabinetNumber);
        mProductCabinetNbr.setVisibility(VISIBLE);
    }

    /**
     * NORMAL shows the front and back views; any other state hides them. The undo view shows only
     * for GET_IT_BACK. For FEEDBACK the question comes back only when the quantity is above 0,
     * with the same SPR or count text that swipeItem picks.
     */
    private void updateState(final ItemState state) {
        mFrontView.setVisibility(state == ItemState.NORMAL ? VISIBLE : INVISIBLE);
        mBackLeft.setVisibility(state == ItemState.NORMAL ? VISIBLE : GONE);
        mBackRight.setVisibility(state == ItemState.NORMAL ? VISIBLE : GONE);
        mUndoView.setVisibility(state == ItemState.GET_IT_BACK ? VISIBLE : GONE);
        if (state == ItemState.FEEDBACK) {
            if (mItemQuantity > 0) {
                if ("SPR".equalsIgnoreCase(mItem.getItemType())) {
                    mSprTitle.setText(getContext().getString(R.string.shopping_list_collect_spr));
                } else {
                    try {
                        mSprTitle.setText(getContext().getString(
                                R.string.there_are_on_your_list_did_you_collect_all, String.valueOf(mItemQuantity)));
                    } catch (UnknownFormatConversionException unknownFormatConversionException) {
                        Timber.e(unknownFormatConversionException);
                    }
                }
                mSprQuestion.setVisibility(View.VISIBLE);
            } else {
                mSprQuestion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a reused row to a plain visible layout: NORMAL state, no swipe offset, WRAP_CONTENT
     * height after a collapse to 1 px, and VISIBLE after a dismissal set GONE.
     */
    private void updateViewState() {
        updateState(ItemState.NORMAL);
        mFrontView.setTranslationX(0);
        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Changes the views only while the undo view is visible.
     */
    private void resetState() {
        if (mUndoView.getVisibility() == View.VISIBLE) {
            updateState(ItemState.NORMAL);
        }
    }

    private void setViewTransientState(final boolean state) {
        // The list keeps a view with transient state from being recycled.
        ViewCompat.setHasTransientState(this, state);
    }

    /**
     * Does nothing if inflation never created the view holder.
     */
    public void cleanup() {
        if (null == mShoppingListItemViewHolder) {
            return;
        }
        mShoppingListItemViewHolder.cleanup();
    }

    /**
     * Shows the cart dialog with the product name formatted into the message. Its primary button
     * posts a ShoppingCartEvent on the bus.
     */
    private void dialogShoppingCart() {
        ShoppingCartDialog.CustomPopUpBuilder builder = new ShoppingCartDialog.CustomPopUpBuilder(getContext(),
                getContext().getString(R.string.view_your_shopping_cart),
                String.format(getContext().getString(R.string.product_added_successfully), mItem.getProductName()));
        builder.setListener(new ShoppingCartDialog.CustomPopupClickListenerAdapter() {
            @Override
            public void onPrimaryBtnClick() {
                BusHelper.post(new ShoppingCartEvent());
            }
        });
        builder.build().show();

    }

    /**
     * Receives the bound product when a settled row is clicked.
     */
    public interface OnProductClickListener {
        void onProductClick(RetailItemCommunication product);
    }
}
