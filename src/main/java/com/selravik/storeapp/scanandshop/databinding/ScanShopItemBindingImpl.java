/*
 * Keeps one Scan and Shop row in step with its ItemViewModel. The item's properties drive texts,
 * visibilities, a bottom margin, an alpha, an expand icon and two click listeners. Each property
 * change flows from onFieldChange into onChangeItem, which sets a bit and asks for a rebind.
 * executeBindings then takes the bits under the lock, reads only the properties whose masks match
 * and writes only the matching views. Bit 0 (a new item or BR._all) and bit 20 (invalidateAll) are
 * part of every mask, so either one forces a full refresh.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

/**
 * Binds one Scan and Shop row to an ItemViewModel. The item is the only observed variable; each
 * of its bindable properties owns one bit in mDirtyFlags, so a change to one property reruns only
 * the view updates that depend on it.
 */
public class ScanShopItemBindingImpl extends ScanShopItemBinding  {

    /**
     * Null because no child layout is merged through an include. The one nested binding, in slot
     * 31, is bound by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no expression of their own get slots 17 to 33. Slots 0 to 16
        // hold the root and the views that the expressions write to.
        sViewsWithIds.put(R.id.art_aisle_product_article_nr, 17);
        sViewsWithIds.put(R.id.back_left, 18);
        sViewsWithIds.put(R.id.back_right, 19);
        sViewsWithIds.put(R.id.button_remove_right, 20);
        sViewsWithIds.put(R.id.disclaimers, 21);
        sViewsWithIds.put(R.id.front_view, 22);
        sViewsWithIds.put(R.id.icon_collect_info, 23);
        sViewsWithIds.put(R.id.outer_layout, 24);
        sViewsWithIds.put(R.id.product_article_nr, 25);
        sViewsWithIds.put(R.id.product_cabinet_nr, 26);
        sViewsWithIds.put(R.id.product_icon, 27);
        sViewsWithIds.put(R.id.product_name, 28);
        sViewsWithIds.put(R.id.product_type, 29);
        sViewsWithIds.put(R.id.show_hide_child_items_click, 30);
        sViewsWithIds.put(R.id.spr_feedback, 31);
        sViewsWithIds.put(R.id.stock_watch_product_container, 32);
        sViewsWithIds.put(R.id.undo_view, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first use in executeBindings and then reused. On each
     * rebind, setValue points them at the current item instead of allocating new ones.
     */
    private OnClickListenerImpl1 mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public ScanShopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 34 slots, one more than the highest index, 33, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ScanShopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observed field, the item. Each slot is cast to the type the superclass
        // expects, so changing a view's type in the layout without changing this list fails here
        // with ClassCastException. Slot 31 is wrapped in its own SprCollectedQuestionBinding only
        // when that view exists; otherwise null is passed.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.selravik.storeapp.scanandshop.adapter.ui.ItemLayout) bindings[1]
            , (bindings[31] != null) ? com.selravik.kompis.base.databinding.SprCollectedQuestionBinding.bind((android.view.View) bindings[31]) : null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[32]
            , (com.selravik.kompis.ui.UndoProgressView) bindings[33]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on every expression-bound view, slots 0 to 16, once they have been
        // mapped to slots.
        this.artAisleAndLocation.setTag(null);
        this.artAisleProductQuantity.setTag(null);
        this.inStock.setTag(null);
        this.itemAndChildDivider.setTag(null);
        this.itemCollected.setTag(null);
        this.locationDisclaimer.setTag(null);
        this.multiplePackagesDisclaimer.setTag(null);
        this.navigationDisclaimer.setTag(null);
        this.pickerButton.setTag(null);
        this.productColorInfo.setTag(null);
        this.productQty.setTag(null);
        this.showHideChildItemsText.setTag(null);
        this.showHideTriangleIcon.setTag(null);
        this.slItemLayout.setTag(null);
        this.stockInfoContainer.setTag(null);
        this.warning.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so that later lookups of the binding from the root view
        // find this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in. Flag 20 alone is enough, because
                // every read and write mask in executeBindings includes 0x100000.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id leaves the binding untouched and returns false.
        if (BR.item == variableId) {
            setItem((com.selravik.storeapp.scanandshop.adapter.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item) {
        // Moves the property-change subscription of local field 0 from the previous item to this
        // one, so later changes on the old item stop marking this row dirty. A null item leaves
        // nothing observed.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 is in every mask, so a new item rereads all nineteen properties and rebuilds
            // both listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // folded into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setItem. No other field exists, so any other id
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.selravik.storeapp.scanandshop.adapter.ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.selravik.storeapp.scanandshop.adapter.ItemViewModel Item, int fieldId) {
        // BR._all reports that every property may have changed, so the item bit is set and
        // everything is reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.collected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.productColorInfoAndDimenText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.showProductColorInfoAndDimen) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showPickerButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.quantityText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.warningText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showWarning) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showDepartmentDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.multiplePackagesDisclaimerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiplePackagesDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showLocationDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.showStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.stockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.showAisleAndLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.quantityArtSelfServeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showChildItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.showHidePackagesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.childItemsExpandIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // The property is not used by this layout, so no bit is set and nothing is redrawn.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are taken and reset under the lock. A change that arrives while the views
            // are being written sets new bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Read once so that the whole pass uses the same item, even if setItem runs meanwhile.
        com.selravik.storeapp.scanandshop.adapter.ItemViewModel item = mItem;
        OnClickListenerImpl itemOnShowHideChildItemsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = null;
        // These defaults reach a view only when the item is null and its bit is set; then every
        // flag shows as hidden and every text is null. When a bit is not set, the matching write
        // is skipped as well.
        boolean itemShowItemDivider = false;
        boolean itemCollected = false;
        java.lang.String itemProductColorInfoAndDimenText = null;
        boolean itemShowProductColorInfoAndDimen = false;
        boolean itemShowPickerButton = false;
        java.lang.String itemQuantityText = null;
        java.lang.String itemWarningText = null;
        boolean itemShowWarning = false;
        boolean itemShowDepartmentDisclaimer = false;
        java.lang.String itemMultiplePackagesDisclaimerText = null;
        boolean itemShowMultiplePackagesDisclaimer = false;
        boolean itemShowLocationDisclaimer = false;
        boolean itemShowStockInfo = false;
        java.lang.String itemStockInfoText = null;
        boolean itemShowAisleAndLocation = false;
        java.lang.String itemQuantityArtSelfServeText = null;
        boolean itemShowChildItemDivider = false;
        java.lang.String itemShowHidePackagesText = null;
        int itemChildItemsExpandIcon = 0;

        // 0x1fffff covers all 21 bits, 0 through 20.
        if ((dirtyFlags & 0x1fffffL) != 0) {

            // Each mask is one property bit plus 0x1 and 0x100000. Example: a showWarning change
            // sets 0x100, and 0x100 & 0x100101 is nonzero, so isShowWarning is read and the
            // warning visibility written. For this block 0x100 & 0x100003 is zero, so the bottom
            // margin, padding_8 when showItemDivider is true and padding_0 otherwise, is left
            // alone.
            if ((dirtyFlags & 0x100003L) != 0) {

                    if (item != null) {
                        // read item.showItemDivider
                        itemShowItemDivider = item.isShowItemDivider();
                    }
            }
            if ((dirtyFlags & 0x100005L) != 0) {

                    if (item != null) {
                        // read item.collected
                        itemCollected = item.isCollected();
                    }
            }
            if ((dirtyFlags & 0x100009L) != 0) {

                    if (item != null) {
                        // read item.productColorInfoAndDimenText
                        itemProductColorInfoAndDimenText = item.getProductColorInfoAndDimenText();
                    }
            }
            if ((dirtyFlags & 0x100011L) != 0) {

                    if (item != null) {
                        // read item.showProductColorInfoAndDimen
                        itemShowProductColorInfoAndDimen = item.isShowProductColorInfoAndDimen();
                    }
            }
            if ((dirtyFlags & 0x100021L) != 0) {

                    if (item != null) {
                        // read item.showPickerButton
                        itemShowPickerButton = item.isShowPickerButton();
                    }
            }
            if ((dirtyFlags & 0x100041L) != 0) {

                    if (item != null) {
                        // read item.quantityText
                        itemQuantityText = item.getQuantityText();
                    }
            }
            if ((dirtyFlags & 0x100081L) != 0) {

                    if (item != null) {
                        // read item.warningText
                        itemWarningText = item.getWarningText();
                    }
            }
            if ((dirtyFlags & 0x100101L) != 0) {

                    if (item != null) {
                        // read item.showWarning
                        itemShowWarning = item.isShowWarning();
                    }
            }
            if ((dirtyFlags & 0x100201L) != 0) {

                    if (item != null) {
                        // read item.showDepartmentDisclaimer
                        itemShowDepartmentDisclaimer = item.isShowDepartmentDisclaimer();
                    }
            }
            if ((dirtyFlags & 0x100401L) != 0) {

                    if (item != null) {
                        // read item.multiplePackagesDisclaimerText
                        itemMultiplePackagesDisclaimerText = item.getMultiplePackagesDisclaimerText();
                    }
            }
            if ((dirtyFlags & 0x100801L) != 0) {

                    if (item != null) {
                        // read item.showMultiplePackagesDisclaimer
                        itemShowMultiplePackagesDisclaimer = item.isShowMultiplePackagesDisclaimer();
                    }
            }
            if ((dirtyFlags & 0x101001L) != 0) {

                    if (item != null) {
                        // read item.showLocationDisclaimer
                        itemShowLocationDisclaimer = item.isShowLocationDisclaimer();
                    }
            }
            if ((dirtyFlags & 0x102001L) != 0) {

                    if (item != null) {
                        // read item.showStockInfo
                        itemShowStockInfo = item.isShowStockInfo();
                    }
            }
            if ((dirtyFlags & 0x104001L) != 0) {

                    if (item != null) {
                        // read item.stockInfoText
                        itemStockInfoText = item.getStockInfoText();
                    }
            }
            if ((dirtyFlags & 0x108001L) != 0) {

                    if (item != null) {
                        // read item.showAisleAndLocation
                        itemShowAisleAndLocation = item.isShowAisleAndLocation();
                    }
            }
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (item != null) {
                        // read item.quantityArtSelfServeText
                        itemQuantityArtSelfServeText = item.getQuantityArtSelfServeText();
                    }
            }
            if ((dirtyFlags & 0x120001L) != 0) {

                    if (item != null) {
                        // read item.showChildItemDivider
                        itemShowChildItemDivider = item.isShowChildItemDivider();
                    }
            }
            if ((dirtyFlags & 0x140001L) != 0) {

                    if (item != null) {
                        // read item.showHidePackagesText
                        itemShowHidePackagesText = item.getShowHidePackagesText();
                    }
            }
            if ((dirtyFlags & 0x180001L) != 0) {

                    if (item != null) {
                        // read item.childItemsExpandIcon
                        itemChildItemsExpandIcon = item.getChildItemsExpandIcon();
                    }
            }
            // The listeners depend only on which item is bound, not on its properties. They are
            // therefore rebuilt only for a new item or after invalidateAll.
            if ((dirtyFlags & 0x100001L) != 0) {

                    if (item != null) {
                        // read item::onShowHideChildItemsClick
                        itemOnShowHideChildItemsClickAndroidViewViewOnClickListener = (((mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener == null) ? (mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener).setValue(item));
                        // read item::onQuantityPickerButtonClick
                        itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = (((mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener == null) ? (mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener).setValue(item));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100003L) != 0) {
            // api target 1

            com.selravik.storeapp.scanandshop.adapter.ItemViewModel.setBottomMargin(this.slItemLayout, itemShowItemDivider ? slItemLayout.getResources().getDimension(R.dimen.padding_8) : slItemLayout.getResources().getDimension(R.dimen.padding_0));
        }
        // collected drives two views: the collected marker is shown or removed, and the color info
        // text changes opacity.
        if ((dirtyFlags & 0x100005L) != 0) {
            // api target 1

            this.itemCollected.setVisibility(itemCollected ? android.view.View.VISIBLE : android.view.View.GONE);
            // The opacity is 0.5 when collected and 1 otherwise. It shares bit 0x4 with the
            // marker's visibility, not with the color info's own bits.
            this.productColorInfo.setAlpha(itemCollected ? 0.5f : 1f);
        }
        if ((dirtyFlags & 0x100009L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productColorInfo, itemProductColorInfoAndDimenText);
        }
        // The color info's visibility has its own bit, 0x10, separate from its text (0x8) and its
        // alpha (0x4).
        if ((dirtyFlags & 0x100011L) != 0) {
            // api target 1

            this.productColorInfo.setVisibility(itemShowProductColorInfoAndDimen ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x100021L) != 0) {
            // api target 1

            this.pickerButton.setVisibility(itemShowPickerButton ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // The quantity text and the picker button's visibility use separate bits, so one can
        // change without touching the other.
        if ((dirtyFlags & 0x100041L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, itemQuantityText);
        }
        if ((dirtyFlags & 0x100081L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, itemWarningText);
        }
        if ((dirtyFlags & 0x100101L) != 0) {
            // api target 1

            this.warning.setVisibility(itemShowWarning ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x100201L) != 0) {
            // api target 1

            this.navigationDisclaimer.setVisibility(itemShowDepartmentDisclaimer ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiplePackagesDisclaimer, itemMultiplePackagesDisclaimerText);
        }
        if ((dirtyFlags & 0x100801L) != 0) {
            // api target 1

            this.multiplePackagesDisclaimer.setVisibility(itemShowMultiplePackagesDisclaimer ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x101001L) != 0) {
            // api target 1

            this.locationDisclaimer.setVisibility(itemShowLocationDisclaimer ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        // showStockInfo shows or hides both the stock text and its container together.
        if ((dirtyFlags & 0x102001L) != 0) {
            // api target 1

            this.inStock.setVisibility(itemShowStockInfo ? android.view.View.VISIBLE : android.view.View.GONE);
            this.stockInfoContainer.setVisibility(itemShowStockInfo ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x104001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inStock, itemStockInfoText);
        }
        if ((dirtyFlags & 0x108001L) != 0) {
            // api target 1

            this.artAisleAndLocation.setVisibility(itemShowAisleAndLocation ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x110001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artAisleProductQuantity, itemQuantityArtSelfServeText);
        }
        // This divider view also receives the show/hide child items click listener below, so
        // hiding it hides that click target.
        if ((dirtyFlags & 0x120001L) != 0) {
            // api target 1

            this.itemAndChildDivider.setVisibility(itemShowChildItemDivider ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x140001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showHideChildItemsText, itemShowHidePackagesText);
        }
        // With a null item the icon resource passed is 0.
        if ((dirtyFlags & 0x180001L) != 0) {
            // api target 1

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.showHideTriangleIcon, itemChildItemsExpandIcon);
        }
        // With a null item both listener locals stay null, so any earlier listener on these views
        // is removed.
        if ((dirtyFlags & 0x100001L) != 0) {
            // api target 1

            this.itemAndChildDivider.setOnClickListener(itemOnShowHideChildItemsClickAndroidViewViewOnClickListener);
            this.pickerButton.setOnClickListener(itemOnQuantityPickerButtonClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        /**
         * Returns null for a null item so that no listener is attached. Otherwise it returns the
         * same instance, now pointing at the new item.
         */
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, together with the clicked view, to the item bound at the last
            // rebind.
            this.value.onShowHideChildItemsClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.adapter.ItemViewModel value;
        public OnClickListenerImpl1 setValue(com.selravik.storeapp.scanandshop.adapter.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click in the same way, to the item's quantity picker handler.
            this.value.onQuantityPickerButtonClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.showItemDivider
        flag 2 (0x4L): item.collected
        flag 3 (0x8L): item.productColorInfoAndDimenText
        flag 4 (0x10L): item.showProductColorInfoAndDimen
        flag 5 (0x20L): item.showPickerButton
        flag 6 (0x40L): item.quantityText
        flag 7 (0x80L): item.warningText
        flag 8 (0x100L): item.showWarning
        flag 9 (0x200L): item.showDepartmentDisclaimer
        flag 10 (0x400L): item.multiplePackagesDisclaimerText
        flag 11 (0x800L): item.showMultiplePackagesDisclaimer
        flag 12 (0x1000L): item.showLocationDisclaimer
        flag 13 (0x2000L): item.showStockInfo
        flag 14 (0x4000L): item.stockInfoText
        flag 15 (0x8000L): item.showAisleAndLocation
        flag 16 (0x10000L): item.quantityArtSelfServeText
        flag 17 (0x20000L): item.showChildItemDivider
        flag 18 (0x40000L): item.showHidePackagesText
        flag 19 (0x80000L): item.childItemsExpandIcon
        flag 20 (0x100000L): null
    flag mapping end*/
    //end
}
