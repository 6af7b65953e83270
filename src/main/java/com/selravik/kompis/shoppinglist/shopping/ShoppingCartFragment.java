/*
 * Shows the user's shopping cart. On each resume it fetches the cart from ShoppingCartManager,
 * builds a ShoppingCartAdapter for the product rows, and fills a footer with the item count, total
 * price and a coupon-progress message. Row edits come back through onDataChanged, which refetches
 * and redraws the same adapter, while pull-to-refresh asks the manager to sync the cart and then
 * rebuilds it. The empty view, price footer and offer banner are switched together, so the banner
 * only shows beside a visible footer. Pull-to-refresh is enabled only when online and either
 * logged in or holding products, and checkout logs an analytics event with the last fetched total.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.AnalyticsWebInterface;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.network.NetworkLiveData;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppPreferenceManager;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartModel;
import com.selravik.kompis.providers.shoppinglist.Receipt;
import com.selravik.kompis.shoppinglist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import timber.log.Timber;

/**
 * Serves as the adapter's data-change and loader listener and as the checkout button's click
 * listener, so the adapter reports edits and busy states back here.
 */
public class ShoppingCartFragment extends BaseFragment
        implements View.OnClickListener, ShoppingCartAdapter.OnDataChangeListener,
        ShoppingCartAdapter.OnShowLoaderListener, ShoppingCartAdapter.OnHideLoaderListener {

    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLinearLayout;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RelativeLayout mProductLinearLayout;
    private RelativeLayout mPriceRelativeLayout;
    private TextView mTvTotalPrice;
    private TextView mTvTDeliveryInfo;
    private TextView mTvVatInfo;
    private TextView mTvTotalItems;
    /**
     * Null until initShoppingCart sees a non-empty cart; each such run replaces it with a new
     * instance, while updateShoppingCart only refreshes whatever instance exists.
     */
    private ShoppingCartAdapter mShoppingCartAdapter;
    private ShoppingCartManager mShoppingCartManager;
    private ProgressBar mChangeStateProgressBar;
    private View mChangeStateProgressBarLayout;
    /**
     * Host context, set in onAttach and nulled in onDetach; the refresh-failure toast is skipped
     * while it is null, and startPip casts it to AppCompatActivity.
     */
    private Context context;
    private LinearLayout mLlOfferlayout;
    private TextView mTvOfferLayout;
    /**
     * Online total from the manager's receipt at the last fetch, sent with the checkout analytics
     * event; it stays 0 until a fetch sets it.
     */
    private double totalPrice;

    public ShoppingCartFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // Marks the cart for syncing on attach; onDetach sets the same flag again.
        AppPreferenceManager.getInstance().setSyncCart(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return initUi(inflater, container);
    }

    private View initUi(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View parentView = inflater.inflate(R.layout.shopping_cart_fragment, container, false);
        mRecyclerView = parentView.findViewById(R.id.product_cart);
        mEmptyLinearLayout = parentView.findViewById(R.id.shopping_cart_empty);
        mSwipeRefreshLayout = parentView.findViewById(R.id.swiperefresh);
        mPriceRelativeLayout = parentView.findViewById(R.id.priceLayoutFooter);
        mTvTotalPrice = parentView.findViewById(R.id.total_cart_price);
        mTvTotalItems = parentView.findViewById(R.id.total_cart_item);
        mTvTDeliveryInfo = parentView.findViewById(R.id.delivery_info);
        mTvVatInfo = parentView.findViewById(R.id.vat_info);
        Button btnCheckout = parentView.findViewById(R.id.btn_checkout);
        mChangeStateProgressBarLayout = parentView.findViewById(R.id.change_state_progressBar_layout);
        mLlOfferlayout = parentView.findViewById(R.id.ll_offer_layout);
        mTvOfferLayout = parentView.findViewById(R.id.tv_offer);

        btnCheckout.setOnClickListener(this);
        mShoppingCartManager = ShoppingCartManager.getInstance();
        // The delivery and VAT lines are only ever made visible here, so when the remote flags are
        // off they keep the visibility the layout gives them.
        checkDeliveryAndVatInfo();
        // A pull starts refreshSync, which must stop the spinner itself in both outcomes.
        mSwipeRefreshLayout.setOnRefreshListener(this::refreshSync);
        return parentView;
    }

    private void showHidePullToRefresh() {
        // Example: a logged-out user with 0 products cannot pull, and adding 1 product enables it;
        // connectivity is not checked here but in updateRefreshEnabledState.
        boolean isPullTtoRefreshEnabled =
                (UserService.getInstance().getUser().isLoggedIn() ||
                        ShoppingCartManager.getInstance().getProductList().size() >= 1);
        mSwipeRefreshLayout.setEnabled(isPullTtoRefreshEnabled);
    }

    /**
     * this method is use to check Included delivery and vat text with remote config
     */
    private void checkDeliveryAndVatInfo() {
        if (AppRemoteConfig.getInstance().shouldShowIncludedDeliveryInfo()) {
            mTvTDeliveryInfo.setVisibility(View.VISIBLE);
        }
        if (AppRemoteConfig.getInstance().shouldShowVatInfo()) {
            mTvVatInfo.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSync() {
        try {
            mShoppingCartManager.refreshShoppingCart(new ServiceCallback<Boolean>() {
                @Override
                protected void done(final Boolean isSuccess, Exception e) {
                    // A null result counts as failure, the same as false.
                    if (isSuccess != null && isSuccess) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        AppPreferenceManager.getInstance().setSyncCart(true);
                        // On success the adapter and footer are rebuilt from scratch through
                        // initShoppingCart rather than redrawn.
                        ShoppingCartFragment.this.initShoppingCart();
                    } else {
                        // The callback may arrive after onDetach has cleared context, and the
                        // toast is skipped then.
                        if (context != null) {
                            UiUtil2.showCustomToast(getResources().getString(R.string.cart_sync_failed), context);
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; they are logged and not
            // shown to the user.
            Timber.e("Some Exception Occured!");
        }
    }

    /**
     * Redraws the existing adapter and does not create one; it runs after a row's edit, when the
     * adapter exists.
     */
    private void updateShoppingCart() {
        try {
            if (getActivity() != null) {
                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(final ShoppingCartModel shoppingCartModel, final Exception e) {
                        // requireNonNull turns a null model into a NullPointerException inside the
                        // callback.
                        Collection<RetailItemCommunication> retailItemCommunicationCollection = Objects
                                .requireNonNull(shoppingCartModel).getProductList();
                        // The total is read from the manager's receipt after the fetch, not from
                        // the returned model.
                        float retailyItemTotalPrice = Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                        totalPrice = retailyItemTotalPrice;
                        // Null and empty product lists are treated alike: the adapter gets an
                        // empty list and the empty view replaces the price footer.
                        if (retailItemCommunicationCollection == null || retailItemCommunicationCollection.isEmpty()) {
                            if (mShoppingCartAdapter != null) {
                                mShoppingCartAdapter.refreshList(new ArrayList<>());
                            }
                            mEmptyLinearLayout.setVisibility(View.VISIBLE);
                            mPriceRelativeLayout.setVisibility(View.GONE);
                        } else {
                            mPriceRelativeLayout.setVisibility(View.VISIBLE);
                            mEmptyLinearLayout.setVisibility(View.GONE);
                            if (mShoppingCartAdapter != null)
                                mShoppingCartAdapter.refreshList(new ArrayList<>(retailItemCommunicationCollection));
                            // The count is passed twice, once to pick the plural form and once as
                            // the format argument.
                            mTvTotalItems.setText(getResources().getQuantityString(R.plurals.numberofitems, mShoppingCartManager.getTotalQuantityOfProductInCart(), mShoppingCartManager.getTotalQuantityOfProductInCart()));
                            mTvTotalPrice.setText(mShoppingCartManager.getPriceWithCurrency(retailyItemTotalPrice));
                        }

                        // These calls run after the visibility changes because showOfferLayout
                        // checks whether the price footer is visible.
                        showHidePullToRefresh();
                        getOfferLayout(retailyItemTotalPrice);
                    }
                });
            }
        } catch (IllegalStateException exception) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Builds a fresh adapter for a non-empty cart and binds it to the RecyclerView. It runs on
     * every onResume and after a successful pull-to-refresh, and row clicks from the adapter open
     * product details through startPip.
     */
    private void initShoppingCart() {
        try {
            if (getActivity() != null) {
                mShoppingCartManager.fetchShoppingCart(new ServiceCallback<ShoppingCartModel>() {
                    @Override
                    protected void done(final ShoppingCartModel shoppingCartModel, final Exception e) {
                        Collection<RetailItemCommunication> retailItemCommunicationCollection = shoppingCartModel.getProductList();
                        Receipt receipt = shoppingCartModel.getReceipt();
                        if (retailItemCommunicationCollection == null || retailItemCommunicationCollection.isEmpty()) {
                            if (mShoppingCartAdapter != null) {
                                mShoppingCartAdapter.refreshList(new ArrayList<>());
                            }
                            mEmptyLinearLayout.setVisibility(View.VISIBLE);
                            mPriceRelativeLayout.setVisibility(View.GONE);
                        } else {
                            mPriceRelativeLayout.setVisibility(View.VISIBLE);
                            mEmptyLinearLayout.setVisibility(View.GONE);
                            // Tells the RecyclerView that item changes won't alter its own size,
                            // so it can skip relaying out the list container.
                            mRecyclerView.setHasFixedSize(true);
                            mShoppingCartAdapter = new ShoppingCartAdapter(getContext(),
                                    ShoppingCartFragment.this, ShoppingCartFragment.this,
                                    ShoppingCartFragment.this,
                                    (position, view, retailItemCommunicationcomm) -> {
                                        startPip(retailItemCommunicationcomm);
                                    });

                            mRecyclerView.setAdapter(mShoppingCartAdapter);
                            new ArrayList<>(retailItemCommunicationCollection);
                            // The adapter receives its own copy of the collection.
                            mShoppingCartAdapter.refreshList(new ArrayList<>(retailItemCommunicationCollection));
                            mTvTotalItems.setText(getResources().getQuantityString(R.plurals.numberofitems,
                                    mShoppingCartManager.getTotalQuantityOfProductInCart(),
                                    mShoppingCartManager.getTotalQuantityOfProductInCart()));
                            // The analytics total comes from the manager's receipt, while the
                            // displayed price uses the receipt in the fetched model.
                            totalPrice = Objects.requireNonNull(mShoppingCartManager.getReceipt()).getOnlineTotal();
                            mTvTotalPrice.setText(mShoppingCartManager.getPriceWithCurrency(receipt.getOnlineTotal()));

                        }

                        showHidePullToRefresh();
                        // The offer banner is only recomputed when the fetched model carries a
                        // receipt; otherwise it keeps its last text and visibility.
                        if (receipt != null) {
                            getOfferLayout(receipt.getOnlineTotal());

                        }
                    }
                });
            }
        } catch (IllegalStateException exception) {
            Timber.e("Activity is null");
        }
    }

    /**
     * Opens product details for the tapped row through the host activity with request code 1001,
     * so the result is delivered to that activity.
     */
    private void startPip(RetailItemCommunication retailItemCommunicationcomm) {
        ((AppCompatActivity) context).startActivityForResult(ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(requireContext(), retailItemCommunicationcomm, ApiHelper.From.SEARCH), 1001);
    }

    /**
     * Offline always disables pull-to-refresh; online defers to the login and product-count rule.
     */
    private void updateRefreshEnabledState(final boolean isNetworkConnected) {
        if (isNetworkConnected) {
            showHidePullToRefresh();
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observed with the view lifecycle owner so updates stop once the view is destroyed; null
        // connectivity values are ignored.
        NetworkLiveData.getInstance(requireContext()).observe(getViewLifecycleOwner(), isConnected -> {
            if (isConnected != null) {
                updateRefreshEnabledState(isConnected);
            }
        });
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_checkout) {
            startActivity(ApiHelper.CheckoutActivityApi.getCheckoutAcivityIntent(requireContext()));
            // Logged after the checkout screen is started, with the currency symbol and the last
            // stored totalPrice.
            AnalyticsWebInterface.beginCheckoutAnalytics(AppConfigManager.getCurrencySymbol(), totalPrice);
        }
    }

    @Override
    public void onDataChanged() {
        // Called by the adapter after a row changes; refetches and redraws without replacing the
        // adapter.
        updateShoppingCart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume so the list reflects the cart as it is when the fragment
        // returns to the foreground.
        initShoppingCart();
    }

    private void showLoader() {
        // The overlay covers the list while the adapter reports work in progress; onShowLoader and
        // onHideLoader only forward here.
        mChangeStateProgressBarLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        mChangeStateProgressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onShowLoader() {
        showLoader();

    }

    @Override
    public void onHideLoader() {
        hideLoader();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        AppPreferenceManager.getInstance().setSyncCart(true);
    }

    /**
     * @param totalPrice - total cart price
     *                   <p>One coupon is counted for every full 10 of the total. If at least one coupon
     *                   is earned show getString(R.string.offer_layout_txt), otherwise show
     *                   getString(R.string.offer_layout_no_coupons_txt).</p>
     */
    private void getOfferLayout(float totalPrice) {
        // A negative total is rejected with IllegalArgumentException, which is thrown inside the
        // fetch callback that called this.
        if (totalPrice < 0F) {
            throw new IllegalArgumentException("Total price cannot be negative.");
        }

        // Example: 23.5 gives multiplier 2 and remainder 3.5, so the text reports 2 coupons and
        // 6.5 to the next one. 30 gives remainder 0 and shows a full 10. 7 gives multiplier 0 and
        // picks the no-coupon text with 3 remaining.
        int multiplier = (int) (totalPrice / 10);
        float value = totalPrice % 10;
        String diffCalForNextCouponWithCurrency = "";
        String couponCount = String.valueOf(multiplier);
        if (value != 0) {
            // Formatting with %s passes the formatted price through unchanged.
            diffCalForNextCouponWithCurrency = String.format("%s",
                    mShoppingCartManager.getPriceWithCurrency(10 - value));
        } else {
            diffCalForNextCouponWithCurrency = String.format("%s",
                    mShoppingCartManager.getPriceWithCurrency(10F));
        }
        String mText;
        if (multiplier > 0) {
            mText = getString(R.string.offer_layout_txt, couponCount, diffCalForNextCouponWithCurrency);
        } else {
            mText = getString(R.string.offer_layout_no_coupons_txt, diffCalForNextCouponWithCurrency);
        }

        Spannable spannable = new SpannableString(mText);
        // indexOf finds the first occurrence, so the price span lands where the price text first
        // appears in the message.
        int pos = mText.indexOf(diffCalForNextCouponWithCurrency);
        int endPos = pos + diffCalForNextCouponWithCurrency.length();
        spannable.setSpan(new StyleSpan(Typeface.BOLD), pos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int posForSize = mText.indexOf(diffCalForNextCouponWithCurrency);
        int endposForSize = posForSize + diffCalForNextCouponWithCurrency.length();
        // The value 16 with dip set to true gives the size in density-independent pixels.
        spannable.setSpan(new AbsoluteSizeSpan(16, true), posForSize, endposForSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (multiplier > 0) {
            // The coupon count gets the same bold and size spans at its first occurrence, but only
            // when the coupon text containing it was chosen.
            int posCount = mText.indexOf(couponCount);
            int endPosCount = posCount + couponCount.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), posCount, endPosCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int posForCouponCount = mText.indexOf(couponCount);
            int endPosForCouponCount = posForCouponCount + couponCount.length();
            spannable.setSpan(new AbsoluteSizeSpan(16, true), posForCouponCount, endPosForCouponCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvOfferLayout.setText(spannable);
        showOfferLayout();
    }

    private void showOfferLayout() {
        // The banner shows only when remote config enables it and the price footer is visible, so
        // an empty cart hides it even when the flag is on.
        if (AppRemoteConfig.getInstance().isOfferLayoutEnabled() && mPriceRelativeLayout.getVisibility() == View.VISIBLE) {
            mLlOfferlayout.setVisibility(View.VISIBLE);
        } else {
            mLlOfferlayout.setVisibility(View.GONE);
        }
    }

}
