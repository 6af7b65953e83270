/*
 * Computes the cart total, the family-card price and saving, and which price, message and buttons
 * the Scan and Shop screen shows. update() reads the user's login and family-card state and sums
 * every holder item of the scanned items into a Receipt through addToReceipt. It then stores the
 * results in fields and calls notifyChange so every bindable getter is read again. The getters
 * only derive from those fields, so their values change only after update() runs, and until then
 * the cart counts as empty. getMessage picks one of three family messages, and isShowMessage and
 * isShowInStorePriceView build on it.
 */
package com.selravik.storeapp.scanandshop;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.products.model.DisplayPriceInfo;
import com.selravik.kompis.base.products.model.PriceGroup;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.storeapp.scanandshop.models.Receipt;

import java.util.List;
import java.util.UnknownFormatConversionException;

import timber.log.Timber;

/**
 * Exposes the total of the Scan and Shop cart and the family-card message to data binding. Call
 * update() with the cart's items; the getters read the state it computed.
 */
public class PriceMessageScanAndShopViewModel extends BaseObservable {

    /**
     * Shared empty result; TextUtils.isEmpty treats it as empty, so returning it hides the message
     * through isShowMessage.
     */
    private static final Spanned EMPTY_SPANNED = Html.fromHtml("");

    private final Context mContext;

    /**
     * Starts true so that, before the first update(), the screen shows the scan prompt and hides
     * price and checkout.
     */
    private boolean mIsListEmpty = true;
    private boolean mIsLoggedIn;
    private boolean mIsFamilyCardSupported;
    private boolean mIsFamilyCardRegistered;
    /**
     * Regular price of the whole cart, for members too; see update().
     */
    private float mTotalPrice;
    /**
     * What a member pays; for anyone else it equals mTotalPrice.
     */
    private float mFamilyPrice;
    private float mFamilySaving;

    public PriceMessageScanAndShopViewModel(final Context context) {
        mContext = context;
    }

    /**
     * Totals the products of the items. With a family price, the saving is counted whether or not
     * the user is a member; members pay the family price, which is then shown beside the regular
     * total.
     */
    public void update(final List<ScannedItemEntity> items) {
        final User user = UserService.getInstance().getUser();
        mIsLoggedIn = user.isLoggedIn();
        // Set before the loop below, because addToReceipt reads it to choose between the family
        // and the regular price.
        mIsFamilyCardRegistered = user.isFamilyCardRegistered();
        mIsFamilyCardSupported = AppConfigManager.getInstance().isFamilyCardSupported();
        mIsListEmpty = items.isEmpty();

        final Receipt receipt = new Receipt();
        for (ScannedItemEntity item : items) {
            for (LocalRangeItemHolder holderItem : item.getLocalRangeItemsHolder().getHolderItems()) {
                addToReceipt(receipt, holderItem.getItemCommunication(), holderItem.getQuantity());
            }
        }
        // For a member the receipt total is family-priced, so it becomes mFamilyPrice and the
        // saving is added back to give the regular total. Example: 2 units at regular 10 and
        // family 8 give a receipt total of 16 and a saving of 4, so mFamilyPrice is 16 and
        // mTotalPrice is 20. For a non-member the receipt total is 20, both fields are 20, and the
        // saving is still 4.
        mTotalPrice = receipt.getTotal();
        mFamilySaving = receipt.getFamilySaving();
        mFamilyPrice = mTotalPrice;
        if (mIsFamilyCardRegistered) {
            mTotalPrice += mFamilySaving;
        }
        // One notification refreshes every bindable getter, since all of them derive from the
        // fields just set.
        notifyChange();
    }

    /**
     * Adds one holder item's line to the receipt: the regular price times quantity, or the family
     * price times quantity for a member. The per-unit saving times quantity is added whenever a
     * family price is displayed.
     */
    private void addToReceipt(final Receipt receipt, final RetailItemCommunication product, final int quantity) {
        DisplayPriceInfo displayPriceInfo = product.getDisplayPriceInfo();
        // When the product has no price info yet, BasePriceUtil fills it on the product, and it is
        // then read again.
        if (displayPriceInfo == null) {
            BasePriceUtil.updateDisplayPriceInfo(product);
            displayPriceInfo = product.getDisplayPriceInfo();
        }
        final PriceGroup regularGroup = displayPriceInfo.getRegPrice();
        // A product without a regular price adds nothing to either the total or the saving.
        if (regularGroup == null) {
            return;
        }
        double total = regularGroup.getPriceValue() * quantity;
        double familySaving = 0;
        if (displayPriceInfo.isDisplayFamilyPrice()) {
            final PriceGroup familyGroup = displayPriceInfo.getFamilyPrice();
            familySaving = (regularGroup.getPriceValue() - familyGroup.getPriceValue()) * quantity;
            if (mIsFamilyCardRegistered) {
                total = familyGroup.getPriceValue() * quantity;
            }
        }
        receipt.addToTotal(total);
        receipt.addToFamilySaving(familySaving);
    }

    @Bindable
    public boolean isShowPrice() {
        return !mIsListEmpty;
    }

    @Bindable
    public boolean isShowFamilyPrice() {
        // The family price line appears only for a registered member with a positive saving, in a
        // market that supports the card.
        return mIsFamilyCardSupported && !mIsListEmpty && mFamilySaving > 0 && mIsFamilyCardRegistered;
    }

    @Bindable
    public String getPrice() {
        return getFormattedPrice(mTotalPrice);
    }

    @Bindable
    public String getFamilyPrice() {
        return getFormattedPrice(mFamilyPrice);
    }

    @Bindable
    public boolean isShowInStorePriceView() {
        // getMessage is empty for an empty cart, so this is false exactly when the cart is empty.
        return isShowPrice() || isShowMessage();
    }

    @Bindable
    public boolean isShowCheckoutButton() {
        return !mIsListEmpty;
    }

    @Bindable
    public boolean isShowScanAnItem() {
        return mIsListEmpty;
    }

    /**
     * The family saving the user has or could have: none for an empty cart or without a saving.
     */
    @Bindable
    public Spanned getMessage() {
        // An empty cart, no positive saving or an unsupported card gives no message. Otherwise a
        // member is told to use the card, a logged-in user to add family, and anyone else to log
        // in and add family.
        if (mIsListEmpty || !(mFamilySaving > 0) || !mIsFamilyCardSupported) {
            return EMPTY_SPANNED;
        }
        if (mIsFamilyCardRegistered) {
            return spannedStringWithFormattedPrice(R.string.wish_list_use_family_card_at_checkout_to_save_x);
        } else if (mIsLoggedIn) {
            return spannedStringWithFormattedPrice(R.string.wish_list_add_family_to_save_x);
        }
        return spannedStringWithFormattedPrice(R.string.wish_list_login_add_family_to_save_x);
    }

    @Bindable
    public boolean isShowMessage() {
        // Recomputes the message, so a resource whose format fails also hides it.
        return !TextUtils.isEmpty(getMessage());
    }

    /**
     * Opens the family screen, or the login screen for a user who is not logged in.
     */
    public void onFamilyMessageClick(final View view) {
        final Context context = view.getContext();
        // Uses the login state from the last update(), not one read at click time.
        context.startActivity(ApiHelper.AccountActivityApi.getAccountActivityIntent(context, mIsLoggedIn
                ? ApiHelper.AccountActivityApi.AccountStartState.FAMILY
                : ApiHelper.AccountActivityApi.AccountStartState.LOGIN));
    }

    private Spanned spannedStringWithFormattedPrice(final int id) {
        try {
            // The resource takes the formatted family saving as its format argument and is parsed
            // as HTML. A format the argument can't fill throws UnknownFormatConversionException,
            // which is logged and becomes the empty message.
            return Html.fromHtml(mContext.getString(id, getFormattedPrice(mFamilySaving)));
        } catch (UnknownFormatConversionException e) {
            Timber.e(e);
            return EMPTY_SPANNED;
        }
    }

    private String getFormattedPrice(final double price) {
        // Fills the positive price pattern with the currency symbol and the number formatted by
        // BasePriceUtil.
        return BasePriceUtil.replaceCurrencySymbolAndPrice(
                BasePriceUtil.getPositiveFormat(),
                AppConfigManager.getCurrencySymbol(),
                BasePriceUtil.getFormattedPrice(price, true));
    }
}
