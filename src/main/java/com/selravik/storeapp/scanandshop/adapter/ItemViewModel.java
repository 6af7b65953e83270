/*
 * Data-binding presentation model for one shopping-list row backed by a RetailItemCommunication.
 * The layout reads the @Bindable getters, while the show*, set* and check* methods compute
 * visibility flags and texts from the item, store them in fields, and call notifyPropertyChanged
 * so the bound views refresh. A QuantityPickerHelper drives the quantity control, and its callback
 * writes changes back through the ScanAndShopCart singleton by converting the item into a
 * LocalRangeItemsHolder. Expanding or collapsing the child packages changes the toggle text, the
 * arrow icon and which divider is visible.
 */
package com.selravik.storeapp.scanandshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.Lifecycle;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.products.RetailItemCommunicationUtil;
import com.selravik.kompis.base.products.helper.QuantityPickerHelper;
import com.selravik.kompis.base.products.model.RetailItemCommChild;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.db.itemdatabase.ScannedItemEntity;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.providers.network.LocalRangeItems;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

import java.util.List;

import timber.log.Timber;

/**
 * Class that contains presentation logic displaying item in shopping list {@link RetailItemCommunication}.
 */
public class ItemViewModel extends BaseObservable {
    /**
     * Compared case-sensitively with the item's store department name in
     * checkIfLocationDisclaimerShouldBeShown.
     */
    private static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";

    private final Context mContext;
    private final RetailItemCommunication mItem;
    /**
     * Set only by the three-argument constructor: it is true when the item has a non-empty store
     * department name and its type is exactly "SPR". It blocks the multiple-packages disclaimer
     * and is required for the department disclaimer.
     */
    private boolean mIsSprItemWithStoreDepartmentName = false;

    private boolean mShowStockInfo;
    private boolean mShowLocationDisclaimer;
    private boolean mShowChildItems;

    private String mStockInfoText;
    private String mMultiplePackagesDisclaimerText;
    private boolean mShowMultiplePackagesDisclaimer;
    private boolean mShowDepartmentDisclaimer;
    private String mProductColorInfoAndDimenText;
    private String mWarningText;
    private boolean mShowWarning;

    private boolean mShowAisleAndLocation;
    private View.OnClickListener mShowHideClickListener;
    /**
     * Only the three-argument constructor creates this. With the two-argument constructor it stays
     * null, so getQuantityText and updateQuantity need the three-argument form, and only
     * onQuantityPickerButtonClick checks for null.
     */
    private QuantityPickerHelper mQuantityPickerHelper;
    private String mProductQtyArtSelfServeText;

    /**
     * Leaves the quantity helper null and the SPR flag false.
     */
    ItemViewModel(final Context context, final RetailItemCommunication item) {
        mContext = context;
        mItem = item;
    }

    public ItemViewModel(final Context context, final RetailItemCommunication item, final Lifecycle lifecycle) {
        mContext = context;
        mItem = item;
        // Field initializers run before the constructor body, so the callback field below is
        // already assigned when it is passed here.
        this.mQuantityPickerHelper = new QuantityPickerHelper(context, item, true, null, mQuantityPickerHelperCallback, lifecycle);
        if (!TextUtils.isEmpty(item.getStoreDepartmentName())) {
            mIsSprItemWithStoreDepartmentName = "SPR".equals(item.getItemType());
        }
    }

    /**
     * Callback for QuantityPicker view.
     */
    private final QuantityPickerHelper.QuantityPickerHelperCallback mQuantityPickerHelperCallback = new QuantityPickerHelper.QuantityPickerHelperCallback() {
        // Only refreshes the picker's displayed quantity and does not touch the cart;
        // updateProduct does that.
        @Override
        public void productQuantityUpdate(final RetailItemCommunication item, final int quantity) {
            mQuantityPickerHelper.updateQuantity(quantity);
        }

        @Override
        public void updateProduct(final RetailItemCommunication item, final int quantity) {
            // Converts the item handed in by the helper; if no holder can be built, the update is
            // dropped after a debug log.
            LocalRangeItemsHolder local = LocalRangeItems.generateFromRetailItem(item);
            if (local == null) {
                Timber.d("Could not create a holder");
                return;
            }
            ScanAndShopCart.getInstance().updateProduct(new ScannedItemEntity(local));
        }

        @Override
        public void quantityTextChanged() {
            notifyPropertyChanged(BR.quantityText);
        }

        // The helper is always told the quantity is 1, whatever the item holds.
        @Override
        public int getQuantity(final RetailItemCommunication item) {
            return 1;
        }

        @Override
        public void removeItem(final RetailItemCommunication item) {
            ScanAndShopCart.getInstance().remove(item);
        }

        @Override
        public void addToShoppingList(final int quantity) {
            // This path uses mItem rather than a passed item and does not use the quantity
            // argument. One entity is added, and the picker is reset to 1 in done whether or not
            // an exception was reported.
            LocalRangeItemsHolder local = LocalRangeItems.generateFromRetailItem(mItem);
            if (local == null) {
                Timber.d("Could not create a holder");
                return;
            }

            ScanAndShopCart.getInstance().addProduct(new ScannedItemEntity(local), new ServiceCallback<Void>() {
                @Override
                public void done(final Void result, final Exception e) {
                    mQuantityPickerHelper.updateQuantity(1);
                }
            });
        }
    };

    /**
     * The divider is hidden only when the item has children and they are expanded, so an item
     * without children or with collapsed children shows it.
     */
    @Bindable
    public boolean isShowItemDivider() {
        return !RetailItemCommunicationUtil.hasChildItems(mItem) || !mShowChildItems;
    }

    @Bindable
    public boolean isShowChildItemDivider() {
        return RetailItemCommunicationUtil.hasChildItems(mItem);
    }

    @Bindable
    public boolean isCollected() {
        // Read straight from the item on every binding pass, so no local copy can go stale.
        return mItem.isCollected();
    }

    /**
     * Update the collected ui.
     *
     * @param isCollected true if collected, false otherwise.
     */
    public void setCollected(final boolean isCollected) {
        // The argument is not stored. notifyChange makes every binding re-read, and isCollected
        // and isShowPickerButton then pick up the item's current state.
        notifyChange();
    }

    /**
     * Set whether aisle and location should be displayed.
     *
     * @param showAisleAndLocation true if aisle and location should be displayed, false otherwise.
     */
    public void setShowAisleAndLocation(final boolean showAisleAndLocation) {
        mShowAisleAndLocation = showAisleAndLocation;
        notifyPropertyChanged(BR.showAisleAndLocation);
    }

    /**
     * @return true if color info and dimensions should be shown, false otherwise.
     */
    @Bindable
    public boolean isShowProductColorInfoAndDimen() {
        // False until showColorAndDimen has produced a non-empty text.
        return !TextUtils.isEmpty(mProductColorInfoAndDimenText);
    }

    /**
     * @param showStockInfo true if stock info should be visible, else hidden
     */
    public void setShowStockInfo(final boolean showStockInfo) {
        mShowStockInfo = showStockInfo;
        notifyPropertyChanged(BR.showStockInfo);
    }

    /**
     * @param showLocationDisclaimer true if location disclaimer should be visible, else hidden
     */
    public void setShowLocationDisclaimer(final boolean showLocationDisclaimer) {
        mShowLocationDisclaimer = showLocationDisclaimer;
        notifyPropertyChanged(BR.showLocationDisclaimer);
    }

    /**
     * @param stockInfoText the stock info text to show
     */
    public void setStockInfoText(final String stockInfoText) {
        mStockInfoText = stockInfoText;
        notifyPropertyChanged(BR.stockInfoText);
    }

    /**
     * Shows/hides the different department details in the clearance disclaimer.
     */
    public void showDifferentDepartmentView() {
        // True only when the SPR flag is set, the item is not collected, and its children span
        // more than one department.
        mShowDepartmentDisclaimer = mIsSprItemWithStoreDepartmentName && !isCollected() && isChildItemInDifferentDepartment(mItem);
        notifyPropertyChanged(BR.showDepartmentDisclaimer);
    }

    /**
     * Checks whether the child items of the item are spread over different departments.
     *
     * @param item Item to check
     * @return True if a child item is in another department than the first child item, false otherwise
     */
    private boolean isChildItemInDifferentDepartment(final RetailItemCommunication item) {
        // For child departments "A", "a", "B": the first is "A", "a" matches ignoring case, and
        // "B" differs, so the result is true. With a single child, or an empty first department
        // name, the result is false.
        List<RetailItemCommChild> childItems = RetailItemCommunicationUtil.getChildItems(item);

        if (childItems.isEmpty()) {
            return false;
        }

        String departmentName = childItems.get(0).getDepartmentName();
        if (TextUtils.isEmpty(departmentName)) {
            return false;
        }

        for (RetailItemCommChild childItem : childItems) {
            // A later child with a null department name counts as different, because
            // equalsIgnoreCase(null) returns false.
            if (!departmentName.equalsIgnoreCase(childItem.getDepartmentName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Set multiple packages disclaimer text based on number of packages.
     */
    public void showMultiplePackagesDisclaimer() {
        // SPR items with a department name and collected items never show this disclaimer.
        if (mIsSprItemWithStoreDepartmentName || isCollected()) {
            mShowMultiplePackagesDisclaimer = false;
            notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
            return;
        }

        // "3" parses to 3, which is greater than 1, so the text is formatted with 3 and shown. "1"
        // or an empty value hides it, and "abc" is logged and hidden.
        String numberOfPackagesText = mItem.getItemNumberOfPackages();
        if (!TextUtils.isEmpty(numberOfPackagesText)) {
            try {
                int numberOfPackages = Integer.parseInt(numberOfPackagesText);
                if (numberOfPackages > 1) {
                    mMultiplePackagesDisclaimerText = mContext.getString(R.string.shopping_list_multiple_packages, numberOfPackages);
                    mShowMultiplePackagesDisclaimer = true;
                    notifyPropertyChanged(BR.multiplePackagesDisclaimerText);
                    notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
                    return;
                }
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }

        // When hidden, the previous disclaimer text is left in place and only the flag changes.
        mShowMultiplePackagesDisclaimer = false;
        notifyPropertyChanged(BR.showMultiplePackagesDisclaimer);
    }

    /**
     * Shows the location disclaimer for non-SPR items in stock in the contact staff department
     * with sales method code 1, 2 or 3.
     *
     * @param stockStatus stock status of the item
     */
    public void checkIfLocationDisclaimerShouldBeShown(final ProductService.STOCK_STATUS stockStatus) {
        // This method only ever turns the disclaimer on; every early return leaves the earlier
        // flag value untouched.
        if ("SPR".equalsIgnoreCase(mItem.getItemType())
                || mItem.getStockAvailability().getStockAvailability().isEmpty()) {
            return;
        }

        // Only IN_STOCK and LOW_STOCK count as in stock; any other status, including null, returns
        // here.
        boolean inStock = stockStatus == ProductService.STOCK_STATUS.IN_STOCK
                || stockStatus == ProductService.STOCK_STATUS.LOW_STOCK;

        if (!inStock) {
            return;
        }

        // Only the first availability entry is consulted, and it is cast to StockAvailability to
        // reach the sales method code.
        String salesMethod = ((StockAvailability) mItem.getStockAvailability().getStockAvailability().get(0))
                .getRetailItemAvailability().getSalesMethodCode();

        boolean validSalesMethodCode = "3".equals(salesMethod) || "1".equals(salesMethod) ||
                "2".equals(salesMethod);

        // For example, a "CONTACT STAFF" item with sales method "2" shows the disclaimer, while
        // sales method "4" or any other department leaves it unchanged.
        if (CONTACT_STAFF_DEPARTMENT.equals(mItem.getStoreDepartmentName()) && validSalesMethodCode) {
            setShowLocationDisclaimer(true);
        }
    }

    /**
     * Checks and displays warning text.
     */
    public void showWarningText() {
        // The config switch is checked on every call, so turning it off hides an already shown
        // warning on the next call.
        if (!AppConfigManager.getInstance().showProductWarning()) {
            Timber.d("Show warning text is disabled in config");
            mShowWarning = false;
            notifyPropertyChanged(BR.showWarning);
            return;
        }

        String warningText = RetailItemCommunicationUtil.getProductWarning(mItem);

        // Collected items hide the warning; the previous text stays stored but is not visible.
        if (!TextUtils.isEmpty(warningText) && !isCollected()) {
            mWarningText = warningText;
            notifyPropertyChanged(BR.warningText);
            mShowWarning = true;
        } else {
            mShowWarning = false;
        }
        notifyPropertyChanged(BR.showWarning);
    }

    /**
     * Builds the color info and dimensions text and updates its visibility.
     */
    public void showColorAndDimen() {
        // The visibility getter depends on this text, so both properties are notified after it
        // changes.
        mProductColorInfoAndDimenText = RetailItemCommunicationUtil.getColorAndDimenPresentation(mItem, true);
        notifyPropertyChanged(BR.showProductColorInfoAndDimen);
        notifyPropertyChanged(BR.productColorInfoAndDimenText);
    }

    /**
     * Makes the binding re-evaluate both divider getters after the child-items state changes.
     */
    public void updateDividers() {
        notifyPropertyChanged(BR.showItemDivider);
        notifyPropertyChanged(BR.showChildItemDivider);
    }

    /**
     * Called to initialize the child items expand/collapse button text.
     */
    @Bindable
    public String getShowHidePackagesText() {
        // With 3 children collapsed, the show-packages string is formatted with 3; once expanded,
        // the hide-packages string is used with the same count.
        int packagesTextRes = mShowChildItems
                ? R.string.shopping_list_hide_packages
                : R.string.shopping_list_show_packages;
        return mContext.getString(packagesTextRes,
                getItemChildCount());
    }

    private int getItemChildCount() {
        return RetailItemCommunicationUtil.getChildItems(mItem).size();
    }

    /**
     * Return the drawable for item's up or down arrow expand icon.
     */
    @Bindable
    public int getChildItemsExpandIcon() {
        return mShowChildItems
                ? R.drawable.triangle_up
                : R.drawable.triangle_down;
    }

    /**
     * Called to show or hide child items.
     *
     * @param showChildItems true to show the child items, else hide the child items
     */
    public void setShowChildItems(final boolean showChildItems) {
        Timber.d("show child items: %s", showChildItems);
        // The flag must be stored before the notifications so the re-read getters see the new
        // state.
        mShowChildItems = showChildItems;

        notifyPropertyChanged(BR.showHidePackagesText);
        notifyPropertyChanged(BR.childItemsExpandIcon);
        updateDividers();
    }

    /**
     * Does nothing until a listener is set through setChildItemDividerClickListener; actually
     * toggling is left to that listener.
     */
    public void onShowHideChildItemsClick(final View v) {
        if (mShowHideClickListener != null) {
            mShowHideClickListener.onClick(v);
        }
    }

    @Bindable
    public String getQuantityText() {
        return mQuantityPickerHelper.getQuantityText();
    }

    /**
     * Update product quantity.
     */
    public void updateQuantity() {
        // For quantity 2: a meter item becomes "2" plus its unit (unit first in RTL) and is passed
        // to the picker as text; other items become "2x" ("x2" in RTL) and pass the integer.
        int quantity = mItem.getQuantity();
        boolean isRtlLanguage = LocaleUtil.isLanguageRTLSupported();
        if (mItem.isItemUnitCodeMeter()) {
            String quantityUnit = UiUtil2.getQuantityUnit(mItem, mContext);
            String quantityTextInfo = isRtlLanguage ? quantityUnit + quantity : quantity + quantityUnit;
            mQuantityPickerHelper.updateQuantity(quantityTextInfo);
            mProductQtyArtSelfServeText = quantityTextInfo;
        } else {
            String quantityTextInfo = isRtlLanguage ? "x" + quantity : quantity + "x";
            mQuantityPickerHelper.updateQuantity(quantity);
            mProductQtyArtSelfServeText = quantityTextInfo;
        }
        notifyPropertyChanged(BR.quantityText);
        notifyPropertyChanged(BR.quantityArtSelfServeText);
    }

    /**
     * @return Return true if the picker button should be shown otherwise false.
     */
    @Bindable
    public boolean isShowPickerButton() {
        // The picker is shown exactly when the item is not collected.
        return !isCollected();
    }

    public void onQuantityPickerButtonClick(final View v) {
        if (mQuantityPickerHelper != null) {
            mQuantityPickerHelper.onQuantityClick();
        }
    }

    /**
     * Rounds the float margin to whole pixels and keeps the other three margins. The view's layout
     * params must be MarginLayoutParams, or the cast throws.
     */
    public static void setBottomMargin(final View view, final float bottom) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, Math.round(bottom));
        view.setLayoutParams(layoutParams);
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
    public String getStockInfoText() {
        return mStockInfoText;
    }

    @Bindable
    public String getWarningText() {
        return mWarningText;
    }

    @Bindable
    public boolean isShowAisleAndLocation() {
        return mShowAisleAndLocation;
    }

    @Bindable
    public boolean isShowDepartmentDisclaimer() {
        return mShowDepartmentDisclaimer;
    }

    @Bindable
    public boolean isShowLocationDisclaimer() {
        return mShowLocationDisclaimer;
    }

    @Bindable
    public boolean isShowMultiplePackagesDisclaimer() {
        return mShowMultiplePackagesDisclaimer;
    }

    @Bindable
    public boolean isShowStockInfo() {
        return mShowStockInfo;
    }

    @Bindable
    public boolean isShowWarning() {
        return mShowWarning;
    }

    /**
     * Stored for onShowHideChildItemsClick; passing null turns clicks into no-ops.
     */
    public void setChildItemDividerClickListener(final View.OnClickListener showHideClickListener) {
        this.mShowHideClickListener = showHideClickListener;
    }
}
