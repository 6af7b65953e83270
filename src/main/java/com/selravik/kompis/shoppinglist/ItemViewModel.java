package com.selravik.kompis.shoppinglist;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.IkeaQuantityPickerDialogHelper;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.cart.util.ShoppingListUiUtil;
import com.selravik.kompis.shoppinglist.ui.AdditionalProductsBottomSheet;
import com.selravik.kompis.shoppinglist.util.ShoppingListUtil;

import timber.log.Timber;

/**
 * View model for one shopping-list row. Most getters also require !mShowOnlineItem, so online mode
 * hides the in-store flags without clearing them.
 */
public class ItemViewModel extends BaseObservable implements LifecycleObserver {

    private final FragmentActivity mActivity;
    private final RetailItemCommunication mItem;
    private final ItemViewModelType mItemViewModelType;
    private boolean mShowStockInfo;
    private boolean mShowWarning;
    private boolean mShowOnlineItem;

    private boolean mIsCollected;
    private boolean mShowAisleAndLocation;
    private boolean mShowMultiplePackagesDisclaimer;
    private boolean mShowLocationDisclaimer;
    private boolean mShowDepartmentDisclaimer;
    private String mMultiplePackagesDisclaimerText;
    private String mStockInfoText;
    private String mWarningText;
    private String mProductColorInfoAndDimenText;
    private boolean mIsSprItemWithStoreDepartmentName = false;

    private boolean mShowChildItems;
    private View.OnClickListener mShowHideClickListener;

    private String mQuantityText;
    private String mProductQtyArtSelfServeText;
    private int mQuantity;

    public enum ItemViewModelType {
        AVAILABLE, PARTIALLY_AVAILABLE, UNAVAILABLE
    }

    public ItemViewModel(final FragmentActivity activity, final RetailItemCommunication item,
                         final ItemViewModelType itemViewModelType) {
        mActivity = activity;
        mItem = item;

        // The flag is true only for a non-empty department name plus item type exactly "SPR". This
        // check is case-sensitive, while the location disclaimer check ignores case.
        if (!TextUtils.isEmpty(item.getStoreDepartmentName())) {
            mIsSprItemWithStoreDepartmentName = "SPR".equals(item.getItemType());
        }

        mItemViewModelType = itemViewModelType;
    }

    @Bindable
    public boolean isShowItemDivider() {
        // The item divider is hidden only in store mode when the item has child items and they are
        // expanded.
        return mShowOnlineItem || !RetailItemCommunicationUtil.hasChildItems(mItem) || !mShowChildItems;
    }

    @Bindable
    public boolean isShowChildItemDivider() {
        return !mShowOnlineItem && RetailItemCommunicationUtil.hasChildItems(mItem);
    }

    @Bindable
    public boolean isNotAvailable() {
        // This is never true in store mode, whatever the view model type or sellability.
        return mShowOnlineItem
                && (mItemViewModelType == ItemViewModelType.UNAVAILABLE || !mItem.isOnlineSellable());
    }

    /**
     * The warning and disclaimer flags read isCollected() only when their show methods run, so
     * call those again after changing this.
     */
    public void setCollected(final boolean isCollected) {
        mIsCollected = isCollected;
        // notifyChange is used because collected state feeds several bindables, such as the picker
        // button.
        notifyChange();
    }

    public void setShowAisleAndLocation(final boolean showAisleAndLocation) {
        mShowAisleAndLocation = showAisleAndLocation;
        notifyPropertyChanged(BR.showAisleAndLocation);
    }

    @Bindable
    public boolean isShowProductColorInfoAndDimen() {
        return !TextUtils.isEmpty(mProductColorInfoAndDimenText);
    }

    public void setShowStockInfo(final boolean showStockInfo) {
        mShowStockInfo = showStockInfo;
        notifyPropertyChanged(BR.showStockInfo);
    }

    public void setShowLocationDisclaimer(final boolean showLocationDisclaimer) {
        mShowLocationDisclaimer = showLocationDisclaimer;
        notifyPropertyChanged(BR.showLocationDisclaimer);
    }

    public void setStockInfoText(final String stockInfoText) {
        mStockInfoText = stockInfoText;
        notifyPropertyChanged(BR.stockInfoText);
    }

    public void showDifferentDepartmentView() {
        // Check if SPR item is for a different department
        mShowDepartmentDisclaimer =
                mIsSprItemWithStoreDepartmentName && !isCollected() && ShoppingListUtil.isChildItemInDifferentDepartment(mItem);
        notifyPropertyChanged(BR.showDepartmentDisclaimer);
    }

    public void showMultiplePackagesDisclaimer() {
        // The disclaimer is hidden here, but any earlier disclaimer text is kept.
        if (mIsSprItemWithStoreDepartmentName || isCollected()) {
            mShowMultiplePackagesDisclaimer = false;
            notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
            return;
        }

        boolean show = false;

        String numberOfPackages = mItem.getItemNumberOfPackages();
        if (!TextUtils.isEmpty(numberOfPackages)) {
            try {
                int n = Integer.parseInt(numberOfPackages);
                // "3" shows the disclaimer with 3. "1" or "0" hide it. Non-numeric text is logged
                // and also hides it.
                if (n > 1) {
                    mMultiplePackagesDisclaimerText = mActivity.getString(R.string.shopping_list_multiple_packages, n);
                    show = true;
                }
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }

        mShowMultiplePackagesDisclaimer = show;
        // The text is notified only when shown. A stale text stays bound but hidden.
        if (show) {
            notifyPropertyChanged(BR.multiplePackagesDisclaimerText);
        }
        notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
    }

    public void checkIfLocationDisclaimerShouldBeShown(final ProductService.STOCK_STATUS stockStatus) {
        // This returns without clearing the flag, so an earlier true value stays. The empty-list
        // check guards get(0) below.
        if ("SPR".equalsIgnoreCase(mItem.getItemType())
                || mItem.getStockAvailability().getStockAvailability().isEmpty()
                || (stockStatus != ProductService.STOCK_STATUS.IN_STOCK
                && stockStatus != ProductService.STOCK_STATUS.LOW_STOCK)) {
            return;
        }
        // Only the first availability entry is consulted.
        final String salesMethodCode =
                mItem.getStockAvailability().getStockAvailability().get(0).getRetailItemAvailability().getSalesMethodCode();

        // Sales method codes "1", "2" and "3" all qualify.
        boolean isByAppointmentOrSubProducts =
                "3".equals(salesMethodCode) || "1".equals(salesMethodCode) || "2".equals(salesMethodCode);
        if ("CONTACT STAFF".equals(mItem.getStoreDepartmentName()) && isByAppointmentOrSubProducts) {
            setShowLocationDisclaimer(true);
        }
    }

    public void showWarningText() {
        // Config switched off forces the warning hidden even if the item has one.
        if (!AppConfigManager.getInstance().showProductWarning()) {
            Timber.d("Show warning text is disabled in config");
            mShowWarning = false;
            notifyPropertyChanged(BR.showWarning);
            return;
        }

        String text = RetailItemCommunicationUtil.getProductWarning(mItem);

        // Collected items never show a warning.
        if (!TextUtils.isEmpty(text) && !isCollected()) {
            mWarningText = text;
            notifyPropertyChanged(BR.warningText);
            mShowWarning = true;
        } else {
            mShowWarning = false;
        }
        notifyPropertyChanged(BR.showWarning);
    }

    public void showColorAndDimen() {
        final String colorAndDimen = RetailItemCommunicationUtil.getColorAndDimenPresentation(mItem, true);
        mProductColorInfoAndDimenText = UiUtil2.capitalizeFirstLetter(colorAndDimen);

        notifyPropertyChanged(BR.showProductColorInfoAndDimen);
        notifyPropertyChanged(BR.productColorInfoAndDimenText);
    }

    public void updateDividers() {
        notifyPropertyChanged(BR.showItemDivider);
        notifyPropertyChanged(BR.showChildItemDivider);
    }

    @Bindable
    public String getShowHidePackagesText() {
        int text = mShowChildItems ? R.string.shopping_list_hide_packages : R.string.shopping_list_show_packages;
        return mActivity.getString(text, getItemChildCount());
    }

    private int getItemChildCount() {
        return RetailItemCommunicationUtil.getChildItems(mItem).size();
    }

    @Bindable
    public int getChildItemsExpandIcon() {
        return mShowChildItems ? R.drawable.triangle_up : R.drawable.triangle_down;
    }

    /**
     * While online mode is on, a request to expand is stored as false.
     */
    public void setShowChildItems(final boolean showChildItems) {
        Timber.d("show child items: %s", showChildItems);
        mShowChildItems = showChildItems && !mShowOnlineItem;
        notifyPropertyChanged(BR.showHidePackagesText);
        notifyPropertyChanged(BR.childItemsExpandIcon);
        updateDividers();
    }

    public void setShowOnlineItem(final boolean showOnlineItem) {
        mShowOnlineItem = showOnlineItem;
        // notifyChange is used because almost every getter reads mShowOnlineItem.
        notifyChange();
    }

    public void onShowHideChildItemsClick(final View view) {
        if (mShowHideClickListener != null) {
            mShowHideClickListener.onClick(view);
        }
    }

    /**
     * Quantity 3 gives quantityText "3" and self-serve text "3x", or "x3" for RTL. Meter items put
     * the unit after the number, or before it for RTL, in both texts.
     */
    public void updateQuantity(final int quantity) {
        mQuantity = quantity;
        boolean isRTL = LocaleUtil.isLanguageRTLSupported();
        if (mItem.isItemUnitCodeMeter()) {
            String unit = UiUtil2.getQuantityUnit(mItem, mActivity);
            String text = isRTL ? unit + quantity : quantity + unit;
            mQuantityText = text;
            mProductQtyArtSelfServeText = text;
        } else {
            String text = isRTL ? "x" + quantity : quantity + "x";
            mQuantityText = Integer.toString(quantity);
            mProductQtyArtSelfServeText = text;
        }
        notifyPropertyChanged(BR.quantityText);
        // The BR name follows the getter getQuantityArtSelfServeText, not the field name.
        notifyPropertyChanged(BR.quantityArtSelfServeText);
    }

    /**
     * Checks if quantity picker button should be shown.
     *
     * @return true if quantity picker button is visible.
     */
    @Bindable
    public boolean isShowPickerButton() {
        return !isCollected();
    }

    public void onQuantityPickerButtonClick(final View view) {
        if (mItemViewModelType == ItemViewModelType.UNAVAILABLE) {
            // quantity picker is disabled for unavailable products
            Timber.d("Click on quantity picker is disabled for unavailable products");
            return;
        }
        // The picker starts at the last value passed to updateQuantity.
        IkeaQuantityPickerDialogHelper.createNumberPickerDialog(mActivity, mQuantity, true, number -> {
            Timber.d("New value: %d", number);
            // Zero or less asks for confirmation to remove the item instead of storing the
            // quantity.
            if (number > 0) {
                ShoppingListRepository.getInstance()
                        .updateShoppingListItem(mItem, number, "PLP", "add",
                                "add to cart overlay", "add", 0.0d);
            } else {
                ShoppingListUiUtil.showConfirmRemoveItemDialog(mActivity, mItem, false);
            }
        }).show();
    }

    @Bindable
    public boolean isShowAdditionalProducts() {
        // Hidden when the item counts as not available online.
        return RetailItemCommunicationUtil.anyMustRelations(mItem) && !isNotAvailable();
    }

    public void onAdditionalProductsClick(final View view) {
        final FragmentManager manager = getFragmentManager(view);
        if (manager == null) {
            return;
        }

        AdditionalProductsBottomSheet dialog = AdditionalProductsBottomSheet.newInstance(mItem, !mShowOnlineItem);

        dialog.show(manager, dialog.getTag());
    }

    @Nullable
    private FragmentManager getFragmentManager(final View view) {
        final Context context = view.getContext();
        if (context instanceof AppCompatActivity) {
            return ((AppCompatActivity) context).getSupportFragmentManager();
        } else {
            Timber.w("Failed to get fragment manager");
            return null;
        }
    }

    /**
     * Requires MarginLayoutParams, otherwise the cast throws. The other margins are kept, and 12.6
     * rounds to 13.
     */
    @BindingAdapter("bottomMargin")
    public static void setBottomMargin(final View view, final float bottomMargin) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, Math.round(bottomMargin));
        view.setLayoutParams(layoutParams);
    }

    @Bindable
    public boolean isShowPartialStockInfo() {
        return mItemViewModelType == ItemViewModelType.PARTIALLY_AVAILABLE;
    }

    @Bindable
    public Spanned getPartialStockInfoText() {
        // The requested quantity is the list's, read from the repository each time the text is
        // bound; mQuantity is the row's, the quantity the sales order can deliver.
        int storeStockQuantity = ShoppingListRepository.getInstance()
                .getItemQuantity(mItem.getItemNo(), mItem.getItemType());
        // The text is HTML-parsed, so the string resource may carry markup. It takes the requested
        // quantity first, then the stock quantity.
        return Html.fromHtml(mActivity.getString(R.string.shopping_list_insufficient_stock_text, storeStockQuantity, mQuantity));
    }

    @Bindable
    public String getMultiplePackagesDisclaimerText() {
        return mMultiplePackagesDisclaimerText;
    }

    @Bindable
    public String getProductColorInfoAndDimenText() {
        return mProductColorInfoAndDimenText;
    }

    @Bindable
    public String getQuantityArtSelfServeText() {
        return mProductQtyArtSelfServeText;
    }

    @Bindable
    public String getQuantityText() {
        return mQuantityText;
    }

    @Bindable
    public String getStockInfoText() {
        return mStockInfoText;
    }

    @Bindable
    public String getWarningText() {
        return mWarningText;
    }

    @Bindable
    public boolean isCollected() {
        return mIsCollected && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowAisleAndLocation() {
        return mShowAisleAndLocation && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowDepartmentDisclaimer() {
        return mShowDepartmentDisclaimer && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowLocationDisclaimer() {
        return mShowLocationDisclaimer && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowMultiplePackagesDisclaimer() {
        return mShowMultiplePackagesDisclaimer && !mShowOnlineItem;
    }

    public boolean isShowOnlineItem() {
        return mShowOnlineItem;
    }

    @Bindable
    public boolean isShowStockInfo() {
        return mShowStockInfo && !mShowOnlineItem;
    }

    @Bindable
    public boolean isShowWarning() {
        return mShowWarning;
    }

    public void setChildItemDividerClickListener(final View.OnClickListener onClickListener) {
        mShowHideClickListener = onClickListener;
    }
}
