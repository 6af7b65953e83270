/*
 * Renders one scan-and-shop cart row that can be swiped to collect or to remove an item, and keeps
 * its price, stock, aisle and in-stock watch views in step with the item's collected state.
 * updateItemView binds a RetailItemCommunication and its ItemViewModel, resets the row from any
 * earlier dismiss, fills the product card and then calls updateCollectedState, which in turn
 * drives updateAddOns and updateAisleAndLocation. Swipe to collect goes through swipeItem, which
 * either flips the collected flag at once or shows a yes/no question first. Swipe to remove shows
 * an undo timer and, if it is not undone, shrinks the row and removes the item from
 * ScanAndShopCart. While the row is attached, a forever-observer on the item's subscription
 * LiveData switches between the watch and watching buttons.
 */
package com.selravik.storeapp.scanandshop.adapter.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selravik.kompis.base.AppConfigManager;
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
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.instocksubscription.InStockNotificationUtil;
import com.selravik.kompis.instocksubscription.repository.InStockSubscriptionRepository;
import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;
import com.selravik.kompis.productlist.ui.ProductListSwipeableLayout;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.kompis.ui.UndoProgressView;
import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.adapter.ItemViewModel;
import com.selravik.storeapp.scanandshop.cart.ItemState;

import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public class ItemLayout extends ProductListSwipeableLayout {

    /**
     * Created in onFinishInflate and null before that, so every price and product view this class
     * touches through it needs inflation to have finished.
     */
    private ProductListViewHolder mShoppingListItemViewHolder;
    /**
     * Set only by updateItemView and dereferenced by the swipe, click and refresh paths, so the
     * row must be bound before the user can act on it.
     */
    private RetailItemCommunication mItem;// product item
    private ItemViewModel mItemViewModel;
    /**
     * Gate shared by removeItem, the undo button and the undo progress callback: a dismiss happens
     * only if the flag is still true when the progress finishes.
     */
    private boolean mIsDeletable = false;
    private OnProductClickListener mOnProductClickListener;
    private View mBackLeft;
    private View mBackRight;
    private UndoProgressView mUndoView;
    private View mSprQuestion;
    private TextView mSprTitle;
    private TextView mYes;
    private TextView mNo;
    private TextView mProductArticleNbr;
    private TextView mProductArticleNbrArtSelfServe;
    private TextView mProductCabinetNbr;
    private TextView mFamilyPriceText;
    private View mFamilyDetails;
    private TextView mStockInfo;
    private AisleAndLocationView mAisleAndLocationView;
    private View mStockSubscribeContainer;
    private Button mStockSubscribeButton;
    private Button mStockWatchingButton;
    private ImageView mCollectInfoIcon;
    /**
     * The LiveData that mWatchingProductObserver is currently registered on, kept so the same
     * instance can be unregistered before a new one is fetched or on detach.
     */
    private LiveData<InStockSubscriptionEntity> mLiveDataWatchProduct;

    /**
     * Clearing the flag before cancelling means that if the progress callback still runs, it skips
     * performDismissSLItem and the item stays in the cart.
     */
    private final View.OnClickListener mOnUndoListener = view -> {
        Timber.d("Undo button is clicked");
        mIsDeletable = false;
        cancelPendingDismisses();
    };

    private final Observer<InStockSubscriptionEntity> mWatchingProductObserver =
            new Observer<InStockSubscriptionEntity>() {
        @Override
        public void onChanged(final InStockSubscriptionEntity inStockSubscriptionEntity) {
            // A non-null entity means a subscription exists for the item, so the watching button
            // replaces the watch button. A null entity shows the watch button again.
            boolean showWatching = (inStockSubscriptionEntity != null);
            Timber.d("onChanged, showWatching: %b", showWatching);
            mStockSubscribeButton.setVisibility(showWatching ? GONE : VISIBLE);
            mStockWatchingButton.setVisibility(showWatching ? VISIBLE : GONE);
        }
    };

    /**
     * One listener serves the feedback buttons and both watch buttons and routes by view id. Any
     * other id is only logged.
     */
    private final OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            int id = v.getId();
            if (id == R.id.front_view) {
                handleClick();
            } else if (id == R.id.spr_yes) {
                // Yes collects the item before the question is closed, so the restored front view
                // already shows the collected look.
                toggleCollected();
                hideSprFeedBack(true);
            } else if (id == R.id.spr_no) {
                // No only closes the question, and the item stays uncollected.
                hideSprFeedBack(true);
            } else if (id == R.id.stock_watch_product) {
                // Adding a subscription is only attempted when the feature is on. The button
                // change to watching is driven by the LiveData observer, not by this click.
                if (InStockNotificationUtil.isInStockSubscriptionsEnabled()) {
                    InStockNotificationUtil.addInStockSubscription(getContext(), mItem);
                } else {
                    Timber.e("Unexpected click on Watch product button");
                }
            } else if (id == R.id.stock_watching) {
                // The observer receives the removal and shows the watch button again.
                InStockNotificationUtil.deleteSubscription(getContext(), mItem);
            } else {
                Timber.e("Unhandled click event, view: %s", v);
            }
        }
    };

    public interface OnProductClickListener {
        /**
         * Invoked when a product is clicked.
         *
         * @param retailItem The retail item that is being clicked.
         */
        void onProductClick(final RetailItemCommunication retailItem);
    }

    public ItemLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ItemLayout(final Context context) {
        this(context, null, 0);
    }

    public ItemLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        // The view holder looks up the shared product card views first. initSLItem then looks up
        // the row-specific views, and the superclass finishes inflation last, once every child
        // reference is set.
        mShoppingListItemViewHolder = new ProductListViewHolder(this, false);
        mShoppingListItemViewHolder.initProductCardView(this);
        initSLItem();
        super.onFinishInflate();
    }

    @Override
    protected void collectItem() {
        // Swipe to collect is routed through swipeItem so SPR and multi-quantity items can ask for
        // confirmation first.
        swipeItem();
    }

    /**
     * Looks up every child once and wires the click listeners. Each id must exist in the inflated
     * layout, or the listener calls below fail on a null view.
     */
    private void initSLItem() {
        mFamilyPriceText = findViewById(R.id.family_price_text);
        mFamilyDetails = findViewById(R.id.product_detail_family_details);
        mStockInfo = findViewById(R.id.in_stock);
        mProductArticleNbr = findViewById(R.id.product_article_nr);
        mProductArticleNbrArtSelfServe = findViewById(
                R.id.art_aisle_product_article_nr);
        mProductCabinetNbr = findViewById(
                R.id.product_cabinet_nr);
        mCollectInfoIcon = findViewById(R.id.icon_collect_info);
        mUndoView = findViewById(R.id.undo_view);
        mUndoView.setOnUndoClickListener(mOnUndoListener);
        mBackLeft = findViewById(R.id.back_left);
        mBackRight = findViewById(R.id.back_right);
        mSprQuestion = findViewById(R.id.spr_feedback);
        mSprTitle = findViewById(R.id.spr_title);
        mYes = findViewById(R.id.spr_yes);
        mNo = findViewById(R.id.spr_no);

        // Only the two feedback answers and the two watch buttons are wired here. The front view's
        // listener is not set in this class.
        mYes.setOnClickListener(mOnClickListener);
        mNo.setOnClickListener(mOnClickListener);
        mAisleAndLocationView = findViewById(R.id.aisle_location_view);
        mStockSubscribeContainer = findViewById(R.id.stock_watch_product_container);
        mStockSubscribeButton = findViewById(R.id.stock_watch_product);
        mStockSubscribeButton.setOnClickListener(mOnClickListener);
        // The icon goes on the left (start) side of each watch button.
        mStockSubscribeButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_watch), null, null, null);
        mStockWatchingButton = findViewById(R.id.stock_watching);
        mStockWatchingButton.setOnClickListener(mOnClickListener);
        mStockWatchingButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.ic_watching), null, null, null);
    }

    private ItemState getState() {
        Timber.e("Not implemented yet");
        return ItemState.NORMAL;
    }

    private void setState(final ItemState state) {
        Timber.e("Not implemented yet");
    }


    /**
     * Handles a swipe to collect.
     * SPR items and items with a quantity above one ask for feedback first,
     * all other items toggle their collected state directly.
     */
    private void swipeItem() {
        // Worked cases: an SPR item, or a quantity of 3, while not collected shows the question. A
        // quantity of 1 toggles at once, and an already collected item is always uncollected
        // directly without a question.
        boolean isSpr = "SPR".equalsIgnoreCase(mItem.getItemType());
        final int quantity = mItem.getQuantity();
        boolean needProcess = isSpr || (quantity > 1);
        if (!mItemViewModel.isCollected() && needProcess) {
            // Starts with the SPR wording. For non-SPR items it is replaced by the quantity
            // wording, e.g. with the argument "3".
            String title = getContext().getString(R.string.shopping_list_collect_spr);
            if (!isSpr) {
                try {
                    title = getContext().getString(
                            R.string.there_are_on_your_list_did_you_collect_all,
                            Integer.toString(quantity));
                } catch (UnknownFormatConversionException e) {
                    // If the format string cannot be applied, the SPR wording stays as the title.
                    Timber.e(e);
                }
            }

            mSprTitle.setText(title);

            // The front and back views are hidden until yes or no is tapped. The cart is only
            // updated on yes, through toggleCollected.
            showSprFeedBack();
        } else {
            toggleCollected();
        }
    }

    /**
     * handle item is collected or not collected
     */
    private void updateCollectedState() {
        // Applies the collected flag from the view model to every part of the row. It runs after
        // each bind and each toggle, so each branch must set visibility both ways and not just
        // hide.
        boolean isCollected = mItemViewModel.isCollected();
        // [1]. update backgroundResource with color.
        mBackLeft.setSelected(isCollected);
        // [2]. Hide the price details while the item is collected.
        DisplayPriceInfo item = mItem.getDisplayPriceInfo();
        // The main price is hidden while collected and shown again when uncollected.
        mShoppingListItemViewHolder.priceValue.setVisibility(
                isCollected ? GONE : VISIBLE);
        if (item.isDisplayFamilyPrice()) {
            mShoppingListItemViewHolder.priceValue.setTextColor(
                    getContext().getResources().getColor(R.color.black));
            mShoppingListItemViewHolder.familyPriceText.setVisibility(
                    isCollected ? GONE : VISIBLE);
            mFamilyDetails.setVisibility(isCollected ? GONE : VISIBLE);
        } else {
            mShoppingListItemViewHolder.priceValue.setTextColor(
                    getContext().getResources().getColor(R.color.black));
        }
        if (item.isDisplayPreviousRegPrice()) {
            mShoppingListItemViewHolder.previousPriceText.setVisibility(
                    isCollected ? View.GONE : View.VISIBLE);
            mShoppingListItemViewHolder.previousPriceValue.setVisibility(
                    isCollected ? View.GONE : View.VISIBLE);
        }
        if (item.isDisplayNLPTimeFrame()) {
            // The regular price validity line is only changed when both the timeframe and the
            // disclaimer flags are set.
            if (item.isDisplayTroDisclaimer()) {
                mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(
                        isCollected ? View.GONE : View.VISIBLE);
            }
        }
        // NWP local offer pricing
        if (AppConfigManager.getInstance().isNwpSupported()) {
            final StoreOffer mStoreOffer = NwpLocalOfferService.getInstance(getContext()).
                    getLocalOfferProductFromList(mItem.getItemNo());
            if (mStoreOffer != null) {
                if (isCollected) {
                    mShoppingListItemViewHolder.priceValue.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.familyPriceText.setVisibility(View.GONE);
                    mFamilyDetails.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceText.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                } else if ("FAMILY".equalsIgnoreCase(mStoreOffer.getStoreOfferCommunicationPriceType())) {
                    mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                    mShoppingListItemViewHolder.familyPriceText.setVisibility(View.VISIBLE);
                    mFamilyDetails.setVisibility(View.VISIBLE);
                    mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                    mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                    mShoppingListItemViewHolder.regularPriceValidTime.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.localOfferRegularStorePrice.setVisibility(View.GONE);
                } else {
                    mShoppingListItemViewHolder.priceValue.setTextColor(getContext().getResources().getColor(R.color.black));
                    mShoppingListItemViewHolder.familyPriceText.setVisibility(View.GONE);
                    mFamilyDetails.setVisibility(View.GONE);
                    mShoppingListItemViewHolder.previousPriceText.setVisibility(View.VISIBLE);
                    mShoppingListItemViewHolder.previousPriceValue.setVisibility(View.VISIBLE);
                }
            }

        }

        // The unit views are null-checked because the holder may not have them. Each is shown only
        // when uncollected and already holding text, so the price text must be filled before this
        // runs.
        if (item.isDisplayUnitPrice()) {
            if (mShoppingListItemViewHolder.regularPriceUnit != null) {
                final boolean hasUnitText = !TextUtils.isEmpty(
                        mShoppingListItemViewHolder.regularPriceUnit.getText());
                mShoppingListItemViewHolder.regularPriceUnit.setVisibility(
                        !isCollected && hasUnitText ? VISIBLE : GONE);
            }
            if (mShoppingListItemViewHolder.familyPriceUnit != null) {
                final boolean hasUnitText = !TextUtils.isEmpty(
                        mShoppingListItemViewHolder.familyPriceUnit.getText());
                mShoppingListItemViewHolder.familyPriceUnit.setVisibility(
                        !isCollected && hasUnitText ? VISIBLE : GONE);
            }
        }
        // The article number shown here can be hidden again by updateAisleAndLocation, which
        // replaces it with the aisle view.
        mProductArticleNbr.setVisibility(isCollected ? GONE : VISIBLE);
        mItemViewModel.showWarningText();
        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();
        showCabinetNumber();
        // A collected item keeps its product type visible but at half opacity.
        mShoppingListItemViewHolder.productType.setAlpha(isCollected ? 0.5f : 1.0f);

        // Update availability and accociated strings.
        updateAddOns(isCollected);
    }

    /**
     * Resets stock info, the location disclaimer and the subscribe container first, so each call
     * starts from hidden. It then shows only what the current stock status calls for.
     */
    private void updateAddOns(final boolean isCollected) {
        mItemViewModel.setShowStockInfo(false);
        mItemViewModel.setShowLocationDisclaimer(false);
        mStockSubscribeContainer.setVisibility(GONE);

        // A collected item shows no stock info and no aisle, and skips the stock lookup.
        if (isCollected) {
            updateAisleAndLocation(true);
            return;
        }

        final StoreRef favoutiteStore = AppConfigManager.getInstance().getFavStore();
        // Without a favourite store there is no stock context, so the stock info stays hidden.
        if (favoutiteStore == null) {
            return;
        }
        final ProductService.STOCK_STATUS stockStatus =
                ProductService.getInstance().getStockStatus(mItem);
        // The text color and icon of the stock line follow the status before any text is set.
        mItemViewModel.setShowStockInfo(true);
        UiUtil2.setStockTextColorAndDrawable(getContext(), mStockInfo, stockStatus);

        switch (stockStatus) {
            case LOW_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.low_in_stock));
                updateAisleAndLocation(false);
                break;
            // Out of stock still shows the aisle, and it is the only case that offers the in-stock
            // subscription, and only when the feature is enabled.
            case NOT_STOCK:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.out_of_stock));
                updateAisleAndLocation(false);
                mStockSubscribeContainer.setVisibility(
                        InStockNotificationUtil.isInStockSubscriptionsEnabled() ? VISIBLE : GONE);
                break;
            // The status text is built as the localized prefix, a space and the formatted
            // favourite store name.
            case NOT_SALE:
                String notSale = getContext().getString(R.string.not_for_sale_at) + " "
                        + UiUtil2.getFormattedStoreName(getContext(), favoutiteStore.getStoreName());
                mItemViewModel.setStockInfoText(notSale);
                break;
            case ORDER_IN_STORE:
                String orderInStore = getContext().getString(R.string.available_to_order_at)
                        + " " + UiUtil2.getFormattedStoreName(getContext(),
                        favoutiteStore.getStoreName());
                mItemViewModel.setStockInfoText(orderInStore);
                break;
            case NO_SERVICE:
                mItemViewModel.setStockInfoText(getContext().getString(R.string.no_stock_info));
                break;
            case NONE:
                // Fall-through.
            case NOT_INFO:
                mItemViewModel.setStockInfoText(
                        getContext().getString(R.string.stock_information_not_available));
                break;
            case EMPTY:
                String contactStaff = getContext().getString(
                        R.string.contact_staff_in_store_for_purchase_information);
                mItemViewModel.setStockInfoText(contactStaff);
                break;
            // Any status not listed above hides the stock line again but still tries to show the
            // aisle and location.
            default:
                updateAisleAndLocation(false);
                mItemViewModel.setShowStockInfo(false);
                break;
        }

        // Runs for every status once a favourite store exists, including the default case.
        mItemViewModel.checkIfLocationDisclaimerShouldBeShown(stockStatus);
    }

    /**
     * Decides whether the aisle and location view replaces the article number. Each guard that
     * returns leaves it hidden, because the flag is cleared first.
     */
    private void updateAisleAndLocation(final boolean isCollected) {
        mItemViewModel.setShowAisleAndLocation(false);
        // The mItem null check comes after the collected check, so a collected row never reads the
        // item here.
        if (isCollected || mItem == null || mItem.getStockAvailability().getStockAvailability()
                .isEmpty()) {
            return;
        }
        // Only the first availability entry is considered.
        final StockAvailability stockAvailability =
                mItem.getStockAvailability().getStockAvailability().get(0);
        RetailItemAvailability retailAvailability = stockAvailability.getRetailItemAvailability();
        if (retailAvailability == null) {
            return;
        }
        if ("SPR".equalsIgnoreCase(mItem.getItemType())
                || "SCI".equalsIgnoreCase(mItem.getItemType())) {
            // For SCI and SPR, don't show the oval icon.
            return;
        }
        // Only sales method code "1" gets the aisle view. Any other code, or a null code, returns
        // here.
        if (!"1".equals(retailAvailability.getSalesMethodCode())) {
            return;
        }
        Timber.d("updateAisleAndLocation, show aisle and pin for item: %s",
                mItem.getProductName());
        // The aisle view takes the article number's place, so the number is hidden even though
        // updateCollectedState showed it.
        mProductArticleNbr.setVisibility(GONE);
        mItemViewModel.setShowAisleAndLocation(true);
        mAisleAndLocationView.updateLocation(mItem,
                ProductService.getInstance().getStockStatus(mItem),
                retailAvailability.getSalesMethodCode());
    }

    private void toggleCollected() {
        Timber.d("Collected operation start");
        // The view model is flipped first, so updateCollectedState reads the new value. The cart
        // is then updated by item number with the same value.
        final boolean isCollected = !mItemViewModel.isCollected();
        mItemViewModel.setCollected(isCollected);
        updateCollectedState();
        final ScanAndShopCart instance = ScanAndShopCart.getInstance();
        instance.updateProductCollectedStatus(getContext(), mItem.getItemNo(), isCollected);
    }

    @Override
    protected void removeItem() {
        // When shopping list sync is not working, removal is refused with a toast and the row
        // stays as it is.
        if (!UiUtil2.isSyncSLWorking()) {
            UiUtil2.showCustomToast(R.string.synchronize_disable_message, getContext());
            return;
        }

        Timber.d("Remove operation start");
        setState(ItemState.GET_IT_BACK);
        // Marks the removal as pending until the undo timer ends.
        mIsDeletable = true;
        // Tells the parent list the view holds transient state, so it is kept and not recycled
        // while the undo timer and collapse run. It is cleared on undo and at the end of the
        // collapse.
        setViewTransientState(true);
        handleRemoveItemFromSL();
    }

    @Override
    protected void handleClick() {
        Timber.d("handleClick");

        // If the front view is still swiped partly open, a tap only moves it back. The product
        // click listener fires only when the row is fully closed.
        if (mFrontView.getTranslationX() != 0.0f) {
            moveToDefault();
        } else {
            if (mOnProductClickListener != null) {
                mOnProductClickListener.onProductClick(mItem);
            }
        }
    }

    /**
     * Swaps the row for the undo view, which fades in over 500 ms while its progress runs.
     */
    private void handleRemoveItemFromSL() {
        mFrontView.setVisibility(INVISIBLE);
        mBackLeft.setVisibility(GONE);
        mBackRight.setVisibility(GONE);

        mUndoView.setAlpha(0f);
        mUndoView.setVisibility(VISIBLE);

        // setListener(null) clears any listener left on the view's reused property animator from
        // an earlier animation.
        mUndoView.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);

        // When the progress finishes, the item is dismissed only if the undo button did not clear
        // the flag. The flag is then set back to true.
        mUndoView.startProgress(() -> {
            if (mIsDeletable) {
                performDismissSLItem();
            }
            mIsDeletable = true;
        });
    }

    private void showSprFeedBack() {
        setState(ItemState.FEEDBACK);

        mFrontView.setVisibility(INVISIBLE);
        mBackLeft.setVisibility(GONE);
        mBackRight.setVisibility(GONE);

        mSprQuestion.setVisibility(VISIBLE);
    }

    /**
     * The state is only updated when an answer was given. Binding passes false so a reused row
     * never shows a stale question.
     */
    private void hideSprFeedBack(final boolean setState) {
        if (setState) {
            setState(ItemState.NORMAL);
        }

        mFrontView.setVisibility(VISIBLE);
        mBackLeft.setVisibility(VISIBLE);
        mBackRight.setVisibility(VISIBLE);
        mSprQuestion.setVisibility(GONE);
    }

    /**
     * Collapses the row from its current height to 1 px over 500 ms, then hides the row, removes
     * the item from the cart and releases the transient state. updateViewState restores the height
     * and visibility when the row is bound again.
     */
    private void performDismissSLItem() {
        // Collapse the row height before removing the item from the cart.
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // The same LayoutParams object is changed on every frame and reapplied so the parent list
        // lays the row out again.
        final ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                setVisibility(GONE);
                ScanAndShopCart.getInstance().remove(mItem);
                setState(ItemState.NORMAL);
                setViewTransientState(false);
            }
        });
        animator.addUpdateListener(updatedAnimator -> {
                    lp.height = (Integer) updatedAnimator.getAnimatedValue();
                    setLayoutParams(lp);
                });
        animator.start();
    }

    /**
     * Undoes everything handleRemoveItemFromSL changed: the swipe offset, the visibility of the
     * front, back and undo views, and the transient state. It also stops the undo progress.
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

    /**
     * Binds a new item and view model to this row. Price text is refreshed before
     * updateCollectedState because that method hides price views and reads the unit text, and the
     * article number is set before it so it can be hidden again.
     */
    public void updateItemView(final RetailItemCommunication item,
            final ItemViewModel itemViewModel) {
        mItem = item;
        mItemViewModel = itemViewModel;
        // A recycled row may still show the question, or be collapsed or hidden from a previous
        // dismiss. Both resets run before any content is filled in.
        hideSprFeedBack(false);

        updateViewState();

        // The action, front, back, spr should be initialized.
        mBackLeft.setBackgroundResource(R.drawable.collect_button_color_selector);
        mCollectInfoIcon.setBackgroundResource(R.drawable.checked_white_button_selector);

        mItemViewModel.showDifferentDepartmentView();
        mItemViewModel.showMultiplePackagesDisclaimer();

        mFamilyPriceText.setText(getResources().getString(R.string.family_price_level));

        mYes.setText(getResources().getString(R.string.yes));
        mNo.setText(getResources().getString(R.string.no));

        // Product image
        String imageUrl = RetailItemCommunicationUtil.getProductImageUri(mItem, RetailMedia.Size.S4);
        ImageLoader.loadImageAsync(getContext(), mShoppingListItemViewHolder.productIcon, imageUrl);
        mShoppingListItemViewHolder.productIcon.setVisibility(VISIBLE);

        mItemViewModel.updateQuantity();

        mShoppingListItemViewHolder.productName.setText(mItem.getProductName());
        final String productType = UiUtil2.capitalizeFirstLetter(mItem.getProductTypeName());
        if (!TextUtils.isEmpty(productType)) {
            mShoppingListItemViewHolder.productType.setText(productType);
            mShoppingListItemViewHolder.productType.setVisibility(VISIBLE);
        } else {
            mShoppingListItemViewHolder.productType.setVisibility(GONE);
        }
        mItemViewModel.showColorAndDimen();
        mItemViewModel.showWarningText();

        //ItemPrice..
        PriceUtil.refreshPrice(item, mShoppingListItemViewHolder, getContext(), true, true);

        // update previous regular price text.
        if (mShoppingListItemViewHolder.previousPriceText != null) {
            // The NLP logo flag picks the previous price label. Otherwise the regular price label
            // is used.
            if (item.getDisplayPriceInfo().isDisplayNLPLogo()) {
                mShoppingListItemViewHolder.previousPriceText
                        .setText(getResources().getString(R.string.previous_price));
            } else {
                mShoppingListItemViewHolder.previousPriceText
                        .setText(getResources().getString(R.string.regular_price_level));
            }
        }

        // The same formatted number fills both article views. Which one is shown is decided
        // elsewhere.
        final String articleNr = UiUtil2.getFormattedArticle(mItem.getItemNo());
        mProductArticleNbr.setText(articleNr);
        mProductArticleNbrArtSelfServe.setText(articleNr);
        showCabinetNumber();

        updateCollectedState();

        // Ensure the front view aligned with back groud view before user swipe
        if (getState() == ItemState.NORMAL) {
            resetState();
            mFrontView.setTranslationX(0);
        } else {
            updateState(getState());
        }

        // Update the dividers
        mItemViewModel.updateDividers();


        mAisleAndLocationView.update(mItem);

        // The item changed, so the observer must move to the new item's LiveData. A row that is
        // not yet attached registers in onAttachedToWindow instead.
        if (ViewCompat.isAttachedToWindow(this)) {
            addWatchingProductObserver();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addWatchingProductObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer was registered with observeForever, so detaching is the only point where it
        // is removed.
        removeWatchingProductObserver();
    }

    /**
     * The earlier registration is removed first, so the observer never stays on two LiveData
     * objects. observeForever has no lifecycle, so it must be removed in onDetachedFromWindow. The
     * query uses the bound mItem, and updateItemView registers again while attached.
     */
    private void addWatchingProductObserver() {
        removeWatchingProductObserver();
        mLiveDataWatchProduct = InStockSubscriptionRepository.getInstance(getContext())
                .getInStockSubscriptionForProduct(mItem);
        // With no LiveData, no observer is registered, and the watch buttons keep their previous
        // visibility.
        if (mLiveDataWatchProduct == null) {
            return;
        }
        mLiveDataWatchProduct.observeForever(mWatchingProductObserver);
    }

    private void removeWatchingProductObserver() {
        // The field is not cleared, so a second call removes the same observer again, which
        // LiveData ignores.
        if (mLiveDataWatchProduct != null) {
            mLiveDataWatchProduct.removeObserver(mWatchingProductObserver);
        }
    }

    private void showCabinetNumber() {
        String cabinetNo = mItem.getPresentationGroupCodeEn();
        // The cabinet code shows only when it is non-empty and the item is not collected.
        // Otherwise the view is hidden.
        if (!TextUtils.isEmpty(cabinetNo) && !mItemViewModel.isCollected()) {
            mProductCabinetNbr.setText(cabinetNo);
            mProductCabinetNbr.setVisibility(VISIBLE);
        } else {
            mProductCabinetNbr.setVisibility(GONE);
        }
    }

    /**
     * Sets the visibility of the front, back and undo views for a given row state. Only FEEDBACK
     * adds the question with the quantity wording.
     */
    private void updateState(final ItemState state) {
        mFrontView.setVisibility(state == ItemState.NORMAL ? VISIBLE : INVISIBLE);
        mBackLeft.setVisibility(state == ItemState.NORMAL ? VISIBLE : GONE);
        mBackRight.setVisibility(state == ItemState.NORMAL ? VISIBLE : GONE);
        mUndoView.setVisibility(state == ItemState.GET_IT_BACK ? VISIBLE : GONE);

        // Show feedback layout on the top of the spr or multiple item.
        switch (state) {
            case FEEDBACK:
                int quantity = mItem.getQuantity();
                try {
                    String title = getContext().getString(
                            R.string.there_are_on_your_list_did_you_collect_all,
                            Integer.toString(quantity));
                    mSprTitle.setText(title);
                    mSprQuestion.setVisibility(View.VISIBLE);
                } catch (UnknownFormatConversionException e) {
                    mSprQuestion.setVisibility(View.GONE);
                    Timber.e(e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the row to its unswiped, full-size form after a possible collapse by
     * performDismissSLItem, which left the height at 1 px and the row hidden.
     */
    private void updateViewState() {
        updateState(ItemState.NORMAL);
        mFrontView.setTranslationX(0);

        final ViewGroup.LayoutParams lp = getLayoutParams();
        // The params are only reapplied when the height differs, which avoids an extra layout pass
        // on normal binds.
        if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Only acts while the undo view is showing, returning the row to the normal layout.
     */
    private void resetState() {
        if (mUndoView.getVisibility() == VISIBLE) {
            updateState(ItemState.NORMAL);
        }
    }

    private void setViewTransientState(final boolean set) {
        ViewCompat.setHasTransientState(this, set);
    }

    public ProductListViewHolder getProductListItemViewHolder() {
        return mShoppingListItemViewHolder;
    }

    /**
     * Both swipe directions are enabled for this row, collect and remove.
     */
    @Override
    protected boolean isSwipeToCollectSupported() {
        return true;
    }

    @Override
    protected boolean isSwipeToRemoveSupported() {
        return true;
    }

    public void setOnProductClickListener(final OnProductClickListener clickListener) {
        mOnProductClickListener = clickListener;
    }
}
