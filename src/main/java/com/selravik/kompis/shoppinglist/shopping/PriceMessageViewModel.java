/*
 * Tracks the shopping list's price and family-card-saving state and exposes it to data binding
 * through bindable getters. update() reads the list, user and config flags, then branches on the
 * online tab: the in-store branch uses receipt totals, and the online branch uses the stored sales
 * order when the delivery price is valid and an order exists, or otherwise receipt online totals
 * plus delivery. Every pricing branch ends with notifyChange(), so bound views re-read all
 * getters, including the message chosen from the flags. The package-private constructor also hooks
 * the lifecycle and a family-card listener that re-runs update() until ON_DESTROY.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.base.util.PriceUtil;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.providers.shoppinglist.Receipt;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.R;

import java.util.UnknownFormatConversionException;

import timber.log.Timber;

public class PriceMessageViewModel extends BaseObservable implements LifecycleObserver {

    /**
     * Shared result whenever no message applies; TextUtils.isEmpty treats it as empty, so
     * isShowMessage and isShowOnlineFamilyMessage become false.
     */
    private static final Spanned EMPTY_SPANNED = Html.fromHtml("");

    private final Context mContext;

    private boolean mIsListEmpty;

    private boolean mIsFamilyCardSupported;

    private boolean mIsLoggedIn;

    /**
     * Meaning depends on the last branch taken: a receipt total (with saving and delivery added as
     * described below) or the sales order total.
     */
    private float mTotalPrice;

    /**
     * Written only by the in-store branch, so it keeps its last in-store value while the online
     * tab is selected.
     */
    private float mInStoreFamilyPrice;

    private float mSubTotalPrice;

    private float mDeliveryPrice;

    private float mFamilySaving;

    private boolean mIsFamilyCardRegistered;

    private boolean mIsMarketMemberLight;

    private boolean mIsMarketMemberFull;

    private boolean mIsOnlineTabSelected;

    /**
     * Refreshed only on the online branch; the in-store branch returns before reaching it and
     * leaves the previous value.
     */
    private boolean mIsDeliveryPriceValid;

    private boolean mShowDeliveryPriceButton;

    private boolean mShowDeliveryPriceView;

    /**
     * Re-runs the whole update() whenever the local family card changes; registered only by the
     * package-private constructor.
     */
    private final User.LocalFamilyCardChanged mLocalFamilyCardChangedListener =
            () -> PriceMessageViewModel.this.update();

    /**
     * Registers neither the lifecycle observer nor the family-card listener, so the owner must
     * call update() itself to refresh.
     */
    public PriceMessageViewModel(final Context context) {
        mContext = context;
    }

    /* package */ PriceMessageViewModel(final Context context, final Lifecycle lifecycle) {
        mContext = context;
        // Observing the lifecycle lets ON_DESTROY reach destroyView, which unregisters the
        // listener added on the next line.
        lifecycle.addObserver(this);
        UserService.getInstance().registerLocalFamilyCardListener(mLocalFamilyCardChangedListener);
    }

    public void update() {
        mIsListEmpty = ShoppingListRepository.getInstance().getProductList().isEmpty();
        mIsLoggedIn = UserService.getInstance().getUser().isLoggedIn();
        mIsFamilyCardSupported = AppConfigManager.getInstance().isFamilyCardSupported();
        mIsFamilyCardRegistered = UserService.getInstance().getUser().isFamilyCardRegistered();
        mIsMarketMemberLight = AppConfigManager.getInstance().isMemberLight();
        mIsMarketMemberFull = AppConfigManager.getInstance().isMemberFull();

        Receipt receipt = ShoppingListRepository.getInstance().getReceipt();

        Timber.d("update, mIsOnlineTabSelected: %b", mIsOnlineTabSelected);

        // The early return skips the delivery flags, so mShowDeliveryPriceButton and
        // mIsDeliveryPriceValid keep their values from the last online update.
        if (!mIsOnlineTabSelected) {
            updateInStorePrice(receipt);
            return;
        }

        mIsDeliveryPriceValid = DeliveryPriceRepository.getInstance().isDeliveryPriceValid();
        mShowDeliveryPriceButton = !mIsDeliveryPriceValid;

        SalesOrderHolder salesOrder = DeliveryPriceRepository.getInstance().getSalesOrderHolder();
        // Valid delivery price with a null order falls back to the receipt path, where
        // mIsDeliveryPriceValid still adds mDeliveryPrice to the total.
        if (mIsDeliveryPriceValid && salesOrder != null) {
            updateSalesOrderPrice(salesOrder);
        } else {
            updateOnlinePrice(receipt);
        }
    }

    @Bindable
    public boolean isShowPrice() {
        return !mIsListEmpty;
    }

    @Bindable
    public boolean isShowFamilyPrice() {
        // All four conditions must hold; a saving of zero or below hides the family price even for
        // a registered card.
        return mIsFamilyCardSupported
                && !mIsListEmpty
                && mFamilySaving > 0
                && mIsFamilyCardRegistered;
    }

    @Bindable
    public String getPrice() {
        return getFormattedPrice(mTotalPrice);
    }

    @Bindable
    public String getInStoreFamilyPrice() {
        return getFormattedPrice(mInStoreFamilyPrice);
    }

    @Bindable
    public String getSubTotalPrice() {
        return getFormattedPrice(mSubTotalPrice);
    }

    @Bindable
    public String getDeliveryPrice() {
        return getFormattedPrice(mDeliveryPrice);
    }

    @Bindable
    public boolean isShowDeliveryPriceButton() {
        // With the online tab selected and a non-empty list, exactly one of this and
        // isShowCheckoutButton is true, since they test opposite values of
        // mShowDeliveryPriceButton.
        return mShowDeliveryPriceButton
                && mIsOnlineTabSelected
                && isShowPrice();
    }

    @Bindable
    public String getPostalCode() {
        String postalCode = DeliveryPriceRepository.getInstance().getPostalCode();

        // Both null and empty postal codes fall back to the prompt string.
        if (TextUtils.isEmpty(DeliveryPriceRepository.getInstance().getPostalCode())) {
            postalCode = mContext.getString(R.string.add_your_postcode);
        }

        return postalCode;
    }

    @Bindable
    public boolean isShowOnlinePriceView() {
        return isShowPrice()
                && mIsOnlineTabSelected;
    }

    @Bindable
    public boolean isShowOnlineFamilyMessage() {
        // Builds the full message, including its debug log, just to test for emptiness.
        return !TextUtils.isEmpty(getMessage())
                && mIsOnlineTabSelected;
    }

    public void setOnlineTabSelected(final boolean onlineTabSelected) {
        mIsOnlineTabSelected = onlineTabSelected;
        notifyChange();
    }

    public void onFamilyMessageClick(final View view) {
        Context context = view.getContext();
        // Card support wins over login state: a logged-out user with support still opens the
        // FAMILY start state, and a logged-in user without support gets no navigation.
        if (mIsFamilyCardSupported) {
            context.startActivity(ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
                    ApiHelper.AccountActivityApi.AccountStartState.FAMILY));
        } else if (!mIsLoggedIn) {
            context.startActivity(ApiHelper.AccountActivityApi.getAccountActivityIntent(context,
                    ApiHelper.AccountActivityApi.AccountStartState.LOGIN));
        }
    }

    @Bindable
    public boolean isShowCheckoutButton() {
        return !mShowDeliveryPriceButton
                && mIsOnlineTabSelected
                && isShowPrice();
    }

    @Bindable
    public boolean isShowInStorePriceView() {
        // On the in-store tab an empty list still shows the view if getMessageEmptyList returns
        // text.
        return (isShowPrice() || isShowMessage()) && !mIsOnlineTabSelected;
    }

    @Bindable
    public Spanned getMessage() {
        Timber.d("state for get family message: %s", toString());

        // Order matters: an empty list picks the empty-list message whatever the saving; a
        // negative or NaN saving matches neither comparison and yields no message.
        if (mIsListEmpty) {
            return getMessageEmptyList();
        } else if (mFamilySaving > 0) {
            return getMessageFamilySavingsExist();
        } else if (mFamilySaving == 0) {
            return getMessageNoFamilySavings();
        }
        return EMPTY_SPANNED;
    }

    @Bindable
    public boolean isShowMessage() {
        return !TextUtils.isEmpty(getMessage());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroyView() {
        UserService.getInstance().unregisterLocalFamilyCardListener(mLocalFamilyCardChangedListener);
    }

    private Spanned getMessageEmptyList() {
        // && binds tighter than ||, so this is three alternative cases; for example logged in,
        // card registered and not member-light gives no message.
        if (mIsLoggedIn
                && mIsFamilyCardRegistered
                && !mIsMarketMemberLight
                || mIsLoggedIn
                && !mIsFamilyCardSupported
                && !mIsMarketMemberLight
                || !mIsLoggedIn
                && mIsFamilyCardRegistered
                && mIsMarketMemberLight) {
            return EMPTY_SPANNED;
        } else if (!mIsLoggedIn
                && !mIsFamilyCardRegistered
                && mIsMarketMemberFull) {
            return Html.fromHtml(mContext.getString(
                    R.string.wish_list_log_in_add_family_card_for_special_offers));
        } else if (!mIsFamilyCardRegistered && mIsMarketMemberLight) {
            return Html.fromHtml(mContext.getString(
                    R.string.wish_list_add_family_card_for_special_offers));
        } else if (mIsLoggedIn && !mIsFamilyCardRegistered) {
            return Html.fromHtml(mContext.getString(R.string.wish_list_add_family_card_for_special_offers));
        } else if (!mIsLoggedIn && !mIsFamilyCardSupported) {
            return Html.fromHtml(mContext.getString(
                    R.string.wish_list_log_in_to_access_anywhere));
        }
        return EMPTY_SPANNED;
    }

    private Spanned getMessageFamilySavingsExist() {
        // A registered card shows the saving as already applied online but as a reminder to use
        // the card in store.
        if (mIsFamilyCardRegistered) {
            if (mIsOnlineTabSelected) {
                return spannedStringWithFormattedPrice(R.string.wish_list_you_save_x_as_family_member);
            } else {
                return spannedStringWithFormattedPrice(R.string.wish_list_use_family_card_at_checkout_to_save_x);
            }
        } else if (!mIsLoggedIn && mIsMarketMemberFull) {
            return spannedStringWithFormattedPrice(R.string.wish_list_login_add_family_to_save_x);
        } else if (mIsMarketMemberLight || mIsLoggedIn && mIsMarketMemberFull) {
            return spannedStringWithFormattedPrice(R.string.wish_list_add_family_to_save_x);
        } else if (mIsLoggedIn && !mIsFamilyCardSupported) {
            return EMPTY_SPANNED;
        } else if (!mIsLoggedIn && !mIsFamilyCardSupported) {
            return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_to_access_anywhere));
        }

        return EMPTY_SPANNED;
    }

    private Spanned spannedStringWithFormattedPrice(final int id) {
        try {
            // The formatted saving is the format argument; a bad conversion in the resource string
            // is logged and gives no message instead of throwing.
            return Html.fromHtml(mContext.getString(id, getFormattedPrice(mFamilySaving)));
        } catch (UnknownFormatConversionException e) {
            Timber.e(e);
            return EMPTY_SPANNED;
        }
    }

    private Spanned getMessageNoFamilySavings() {
        // Logged in without card support returns no message; an unregistered card matching no
        // inner case falls through to the final empty result.
        if (mIsFamilyCardSupported || !mIsLoggedIn) {
            if (!mIsFamilyCardRegistered) {
                if (!mIsLoggedIn && mIsMarketMemberFull) {
                    return Html.fromHtml(mContext.getString(R.string
                            .wish_list_log_in_add_family_card_for_special_offers));
                } else if (mIsMarketMemberLight || mIsLoggedIn && mIsMarketMemberFull) {
                    return Html.fromHtml(mContext.getString(R.string
                            .wish_list_add_family_card_for_special_offers));
                } else if (!mIsLoggedIn) {
                    return Html.fromHtml(mContext.getString(R.string.wish_list_log_in_to_access_anywhere));
                }
            } else {
                return EMPTY_SPANNED;
            }
        } else {
            return EMPTY_SPANNED;
        }
        return EMPTY_SPANNED;
    }

    /**
     * The float is widened to double; the formatted number and app currency symbol are substituted
     * into the positive-price pattern.
     */
    private String getFormattedPrice(final double price) {
        return BasePriceUtil.replaceCurrencySymbolAndPrice(
                BasePriceUtil.getPositiveFormat(),
                AppConfigManager.getCurrencySymbol(),
                PriceUtil.getFormattedPrice(price, true));
    }

    private void updateOnlinePrice(final Receipt receipt) {
        // A null delivery price hides the delivery view and leaves mDeliveryPrice at its previous
        // value.
        Float deliveryPrice = DeliveryPriceRepository.getInstance().getDeliveryPrice();
        if (deliveryPrice != null) {
            try {
                mDeliveryPrice = deliveryPrice;
                mShowDeliveryPriceView = true;
            } catch (NumberFormatException e) {
                Timber.e(e);
                mShowDeliveryPriceView = false;
            }
        } else {
            mShowDeliveryPriceView = false;
        }

        mTotalPrice = receipt.getOnlineTotal();

        mFamilySaving = receipt.getOnlineFamilySaving();

        // Trace: online total 100 and saving 15 with a registered card give 115 as subtotal; a
        // valid delivery price of 5 then makes the total 120.
        if (mIsFamilyCardRegistered) {
            mTotalPrice += mFamilySaving;
        }

        mSubTotalPrice = mTotalPrice;
        if (mIsDeliveryPriceValid) {
            mTotalPrice = mSubTotalPrice + mDeliveryPrice;
        }
        notifyChange();
    }

    private void updateSalesOrderPrice(final SalesOrderHolder salesOrder) {
        // An existing sales order counts as a non-empty list, overriding the value update() read
        // from the repository.
        mIsListEmpty = false;
        mDeliveryPrice = salesOrder.getDeliveryCost();
        mTotalPrice = salesOrder.getTotalPrice();
        mSubTotalPrice = salesOrder.getSubtotalPrice();

        mFamilySaving = 0;
        for (DiscountHolder discount : salesOrder.getDiscountHolderList()) {
            switch (discount.getDiscountType()) {
                case FAMILY:
                    // Family discounts are negated and summed, other types ignored: discounts -3
                    // and -2 give a saving of 5.
                    mFamilySaving += -1 * discount.getDiscount();
                    break;
                default:
                    break;
            }
        }
        // A positive family discount marks the card registered, overriding the user's flag so the
        // saving messages and isShowFamilyPrice apply.
        if (mFamilySaving > 0) {
            mIsFamilyCardRegistered = true;
        }

        mShowDeliveryPriceButton = false;
        mShowDeliveryPriceView = true;
        notifyChange();
    }

    private void updateInStorePrice(final Receipt receipt) {
        mTotalPrice = receipt.getTotal();

        mFamilySaving = receipt.getFamilySaving();

        // Captured before the saving is added, so it stays the receipt total: total 80 and saving
        // 12 with a registered card give family price 80 and total 92.
        mInStoreFamilyPrice = mTotalPrice;
        if (mIsFamilyCardRegistered) {
            mTotalPrice += mFamilySaving;
        }

        mSubTotalPrice = mTotalPrice;
        notifyChange();
    }

    /**
     * Logged by getMessage; prints only the total and saving among the prices.
     */
    @Override
    public String toString() {
        return "PriceMessageViewModel{"
                + "mContext=" + mContext
                + ", mIsListEmpty=" + mIsListEmpty
                + ", mIsFamilyCardSupported=" + mIsFamilyCardSupported
                + ", mIsLoggedIn=" + mIsLoggedIn
                + ", mTotalPrice=" + mTotalPrice
                + ", mFamilySaving=" + mFamilySaving
                + ", mIsFamilyCardRegistered=" + mIsFamilyCardRegistered
                + ", mIsMarketMemberLight=" + mIsMarketMemberLight
                + ", mIsMarketMemberFull=" + mIsMarketMemberFull
                + ", mIsOnlineTabSelected=" + mIsOnlineTabSelected
                + '}';
    }

    @Bindable
    public boolean isDeliveryPriceValid() {
        return mIsDeliveryPriceValid;
    }

    @Bindable
    public boolean isShowDeliveryPriceView() {
        return mShowDeliveryPriceView;
    }

    /**
     * Sets the state directly, without reading the repositories.
     */
    /* package */ void update(final boolean isListEmpty,
                              final boolean isLoggedIn,
                              final boolean isFamilyCardSupported,
                              final boolean isFamilyCardRegistered,
                              final boolean isMarketMemberLight,
                              final boolean isMarketMemberFull,
                              final boolean isOnlineTabSelected,
                              final float totalPrice,
                              final float familySaving,
                              final boolean showDeliveryPriceButton) {

        // No notifyChange() here, and delivery fields and other prices stay untouched, so bound
        // views see these values only after a later notification.
        mIsListEmpty = isListEmpty;
        mIsLoggedIn = isLoggedIn;
        mIsFamilyCardSupported = isFamilyCardSupported;
        mIsFamilyCardRegistered = isFamilyCardRegistered;
        mIsMarketMemberLight = isMarketMemberLight;
        mIsMarketMemberFull = isMarketMemberFull;
        mIsOnlineTabSelected = isOnlineTabSelected;
        mTotalPrice = totalPrice;
        mFamilySaving = familySaving;
        mShowDeliveryPriceButton = showDeliveryPriceButton;
    }
}
