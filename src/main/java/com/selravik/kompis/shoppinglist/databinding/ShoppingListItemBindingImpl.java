/*
 * Binds one shopping-list row layout to an ItemViewModel by finding the row's views once and then
 * keeping them in step with the model's observable properties. setItem, or a property change
 * reported by the model, sets bits in a dirty-flag word under the object lock and asks for a
 * rebind. executeBindings later takes and clears those bits, recomputes only the values whose bits
 * are set, and pushes them into visibility, text, alpha, background and click-listener setters.
 * Bit 24 marks a full refresh and bit 0 a whole-model change, and both are part of every update
 * mask. Three small listener classes forward clicks on the row's controls to whichever model is
 * bound.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

/**
 * Concrete binding for the row. The view fields filled through the super constructor belong to
 * ShoppingListItemBinding, while views that only this class updates are held in the mboundView
 * fields below.
 */
public class ShoppingListItemBindingImpl extends ShoppingListItemBinding {

    /**
     * Null, so mapBindings is given no include table; the nested bindings in slots 29 to 33 are
     * created by hand in the private constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array that mapBindings fills, for views found by id. For
     * example, R.id.spr_feedback lands in slot 29, which the private constructor reads back as
     * bindings[29].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every slot here must stay below the array size of 53 passed to mapBindings, and each
        // must equal the index the private constructor casts at, or the wrong view or null ends up
        // in a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spr_feedback, 29);
        sViewsWithIds.put(R.id.undo_view, 34);
        sViewsWithIds.put(R.id.back_left, 35);
        sViewsWithIds.put(R.id.icon_collect_info, 36);
        sViewsWithIds.put(R.id.back_right, 37);
        sViewsWithIds.put(R.id.button_remove_right, 38);
        sViewsWithIds.put(R.id.outer_layout, 39);
        sViewsWithIds.put(R.id.product_name, 40);
        sViewsWithIds.put(R.id.product_type, 41);
        sViewsWithIds.put(R.id.product_article_nr, 42);
        sViewsWithIds.put(R.id.product_cabinet_nr, 43);
        sViewsWithIds.put(R.id.change_state_progressBar_layout, 44);
        sViewsWithIds.put(R.id.change_state_progressBar, 45);
        sViewsWithIds.put(R.id.add_to_shoppingbag, 46);
        sViewsWithIds.put(R.id.iv_add_to_cart, 47);
        sViewsWithIds.put(R.id.tv_add_to_cart, 48);
        sViewsWithIds.put(R.id.progress_add_to_cart, 49);
        sViewsWithIds.put(R.id.disclaimers, 50);
        sViewsWithIds.put(R.id.art_aisle_product_article_nr, 51);
        sViewsWithIds.put(R.id.show_hide_child_items_click, 52);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Only has its tag cleared in the constructor; no value in executeBindings is written to it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Nested binding taken from slot 33; it is null when that slot holds no view, so any use must
     * check for null first.
     */
    @Nullable
    private final com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding mboundView241;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @Nullable
    private final com.selravik.kompis.shoppinglist.databinding.SlPriceUiBinding mboundView51;
    /**
     * Its visibility is the inverse of item.showOnlineItem: GONE when the flag is true and VISIBLE
     * when it is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Faded to an alpha of 0.3 when the item is not available, and set back to 1 otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Nested bindings from slots 31 and 32, each bound only when its slot holds a view and null
     * otherwise.
     */
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding mboundView22;
    @Nullable
    private final com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding mboundView221;

    /**
     * Shares its visibility with additionalProductsDisclaimer through showAdditionalProducts, and
     * its clicks go to the model's onAdditionalProductsClick.
     */
    @NonNull
    private final android.widget.Button mboundView17;
    /**
     * Receives item.partialStockInfoText, which the model returns as a CharSequence rather than a
     * String.
     */
    @NonNull
    private final android.widget.TextView mboundView19;

    // listeners
    private OnClickListenerImpl1 mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first pass that has a model and then reused. setValue points
     * it at the current model, so later passes allocate no new listener objects.
     */
    private OnClickListenerImpl2 mItemOnAdditionalProductsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second flag word. The all-ones starting values of both words are replaced by invalidateAll
     * in the constructor, and executeBindings clears both. In the first word, bits 0 to 23 each
     * stand for one model property and bit 24 stands for a full refresh.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Finds the row's views by walking root. mapBindings fills a 53-slot array from the layout's
     * tags and the sViewsWithIds table, and the private constructor then picks views out of it by
     * slot.
     */
    public ShoppingListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * The argument 1 is the number of observed local objects: only the model, which setItem
     * registers as local id 0.
     */
    private ShoppingListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or creating the row fails
        // here with a ClassCastException. Slot 29 becomes a SprCollectedQuestionBinding only when
        // the slot holds a view, and null otherwise.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ProgressBar) bindings[45]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (com.selravik.kompis.shoppinglist.ui.SLItemLayout) bindings[1]
            , (bindings[29] != null) ? com.selravik.kompis.base.databinding.SprCollectedQuestionBinding.bind((android.view.View) bindings[29]) : null
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[48]
            , (com.selravik.kompis.ui.UndoProgressView) bindings[34]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that marked bound views for the lookup, so they do not stay on the views
        // afterward.
        this.additionalProductsDisclaimer.setTag(null);
        this.artAisleAndLocation.setTag(null);
        this.artAisleProductQuantity.setTag(null);
        this.frontView.setTag(null);
        this.inStock.setTag(null);
        this.itemAndChildDivider.setTag(null);
        this.itemCollected.setTag(null);
        this.locationDisclaimer.setTag(null);
        // Views that only this class updates are kept in its own fields and cleared of their tags
        // in the same way.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Nested bindings are bound from their slots only when a view exists there, so these
        // fields may end up null.
        this.mboundView22 = (bindings[31] != null) ? com.selravik.kompis.instocksubscription.databinding.WatchProductButtonBinding.bind((android.view.View) bindings[31]) : null;
        this.mboundView221 = (bindings[32] != null) ? com.selravik.kompis.instocksubscription.databinding.WatchingProductButtonBinding.bind((android.view.View) bindings[32]) : null;
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView241 = (bindings[33] != null) ? com.selravik.kompis.base.databinding.ShoppingListAisleAndLocationBinding.bind((android.view.View) bindings[33]) : null;
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (bindings[30] != null) ? com.selravik.kompis.shoppinglist.databinding.SlPriceUiBinding.bind((android.view.View) bindings[30]) : null;
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.multiplePackagesDisclaimer.setTag(null);
        this.navigationDisclaimer.setTag(null);
        this.partialAvailableStockInfoContainer.setTag(null);
        this.pickerButton.setTag(null);
        this.productColorInfo.setTag(null);
        this.productIcon.setTag(null);
        this.productQty.setTag(null);
        this.showHideChildItemsText.setTag(null);
        this.showHideTriangleIcon.setTag(null);
        this.slItemLayout.setTag(null);
        this.stockInfoContainer.setTag(null);
        this.stockWatchProductContainer.setTag(null);
        this.warning.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full pass. Until that pass runs, the views show only their layout
        // defaults and no model value.
        invalidateAll();
    }

    /**
     * Sets only bit 24, which every update mask in executeBindings includes, so the next pass
     * recomputes and applies every value. Worked case: after this call mDirtyFlags is 0x1000000,
     * and 0x1000000 & 0x1000201 is non-zero, so the warning visibility is refreshed, as is every
     * other block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * True while any bit in either flag word is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the model by its BR id. It returns false for any other id, so the
     * caller knows that variable does not belong to this layout. A null model is passed on to
     * setItem as is.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.selravik.kompis.shoppinglist.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the observer to the new model under local id 0, which routes that
     * model's property changes to onFieldChange. Setting bit 0 then makes the next pass re-read
     * every value. With a null model nothing stays registered, and the pass falls back to each
     * value's default. notifyPropertyChanged reports the item change to observers of this binding,
     * and requestRebind schedules the pass.
     */
    @Override
    public void setItem(@Nullable com.selravik.kompis.shoppinglist.ItemViewModel Item) {
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Routes a change by local id. Only id 0, the model, is ever registered, so any other id
     * returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.selravik.kompis.shoppinglist.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed BR property id into one dirty bit. BR._all sets bit 0, which lies in every
     * update mask, and each named property sets its own bit from 0x2 up to 0x800000. Returning
     * true lets the caller schedule a rebind, while an unknown property returns false and leaves
     * the flags alone. Worked case: a quantityText change sets 0x80, which later matches only the
     * mask 0x1000081 and refreshes productQty's text.
     */
    private boolean onChangeItem(com.selravik.kompis.shoppinglist.ItemViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.showItemDivider) {
            // Bits are ORed in, so several changes that arrive before the next pass all survive
            // and are handled together in that one pass.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.notAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.collected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.productColorInfoAndDimenText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showProductColorInfoAndDimen) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.showPickerButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.quantityText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.warningText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.showWarning) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.showDepartmentDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.multiplePackagesDisclaimerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.showMultiplePackagesDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.showLocationDisclaimer) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.showAdditionalProducts) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.showPartialStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.partialStockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.showStockInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.stockInfoText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.showAisleAndLocation) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.quantityArtSelfServeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.showChildItemDivider) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.showHidePackagesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.childItemsExpandIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Runs in two phases. It first reads the needed model values into locals, then writes each one
     * to its views, using the same mask in both phases so a default is written only when its value
     * was just computed. Each mask is bit 24 plus bit 0 plus one property bit, so a full refresh,
     * a new model or that one property triggers the block.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated therefore sets fresh bits and leads to another pass instead of being
        // wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The model is read into a local once, so the whole pass works against one model even if
        // setItem runs meanwhile.
        com.selravik.kompis.shoppinglist.ItemViewModel Item = mItem;
        // When Item is null, each flag below stays false and each text stays null. The ternaries
        // then take their false branch, so most parts go GONE, alphas become 1 and the background
        // becomes white.
        boolean itemShowAisleAndLocation = false;
        int itemShowAisleAndLocationViewVISIBLEViewGONE = 0;
        boolean itemShowItemDivider = false;
        float itemShowItemDividerDimen = 0f;
        java.lang.String itemGetShowHidePackagesText = null;
        boolean itemShowAdditionalProducts = false;
        int itemShowAdditionalProductsViewVISIBLEViewGONE = 0;
        boolean itemShowStockInfo = false;
        int itemShowStockInfoViewVISIBLEViewGONE = 0;
        boolean itemShowChildItemDivider = false;
        int itemShowChildItemDividerViewVISIBLEViewGONE = 0;
        int itemGetChildItemsExpandIcon = 0;
        boolean itemShowOnlineItem = false;
        int itemShowOnlineItemViewGONEViewVISIBLE = 0;
        OnClickListenerImpl itemOnShowHideChildItemsClickListener = null;
        OnClickListenerImpl1 itemOnQuantityPickerButtonClickListener = null;
        OnClickListenerImpl2 itemOnAdditionalProductsClickListener = null;
        java.lang.String itemGetWarningText = null;
        boolean itemNotAvailable = false;
        float itemNotAvailableImageAlpha = 0f;
        float itemNotAvailableProductIconAlpha = 0f;
        float itemNotAvailableLayoutAlpha = 0f;
        int itemNotAvailableBackgroundColor = 0;
        android.graphics.drawable.Drawable itemNotAvailablePickerButtonBackground = null;
        java.lang.String itemGetStockInfoText = null;
        java.lang.String itemGetQuantityText = null;
        boolean itemShowProductColorInfoAndDimen = false;
        int itemShowProductColorInfoAndDimenViewVISIBLEViewGONE = 0;
        java.lang.String itemGetProductColorInfoAndDimenText = null;
        boolean itemShowPartialStockInfo = false;
        int itemShowPartialStockInfoViewVISIBLEViewGONE = 0;
        java.lang.String multiplePackagesDisclaimerText = null;
        boolean itemShowWarning = false;
        int itemShowWarningViewVISIBLEViewGONE = 0;
        boolean itemShowPickerButton = false;
        int itemShowPickerButtonViewVISIBLEViewGONE = 0;
        boolean itemShowMultiplePackagesDisclaimer = false;
        int itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE = 0;
        java.lang.String itemQuantityArtSelfServeText = null;
        java.lang.CharSequence itemGetPartialStockInfoText = null;
        boolean itemShowLocationDisclaimer = false;
        int itemShowLocationDisclaimerViewVISIBLEViewGONE = 0;
        boolean itemCollected = false;
        int itemCollectedViewVISIBLEViewGONE = 0;
        float itemCollectedAlpha = 0f;
        boolean itemShowDepartmentDisclaimer = false;
        int itemShowDepartmentDisclaimerViewVISIBLEViewGONE = 0;

        // 0x1ffffff covers bits 0 to 24. If none of them is set, no model getter is called at all.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Worked case: a showAisleAndLocation change sets 0x80000, and 0x80000 & 0x1080001 is
            // non-zero, so this flag is re-read while blocks with other masks skip their getters.
            if ((dirtyFlags & 0x1080001L) != 0) {

                if (Item != null) {
                    // read item.showAisleAndLocation
                    itemShowAisleAndLocation = Item.isShowAisleAndLocation();
                }
                if((dirtyFlags & 0x1080001L) != 0) {
                    if(itemShowAisleAndLocation) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                // read item.showAisleAndLocation ? View.VISIBLE : View.GONE
                itemShowAisleAndLocationViewVISIBLEViewGONE = itemShowAisleAndLocation ? View.VISIBLE : View.GONE;
            }
            // getDimension returns a pixel size for the current display as a float. The one picked
            // here is passed to setBottomMargin in the second phase.
            if ((dirtyFlags & 0x1000003L) != 0) {

                if (Item != null) {
                    // read item.showItemDivider
                    itemShowItemDivider = Item.isShowItemDivider();
                }
                if((dirtyFlags & 0x1000003L) != 0) {
                    if(itemShowItemDivider) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // read item.showItemDivider ? @dimen/padding_8 : @dimen/padding_0
                itemShowItemDividerDimen = itemShowItemDivider ? slItemLayout.getResources().getDimension(R.dimen.padding_8) : slItemLayout.getResources().getDimension(R.dimen.padding_0);
            }
            // Text getters are called only when their own bit, bit 0 or bit 24 is set. A null
            // result is passed on to setText unchanged.
            if ((dirtyFlags & 0x1400001L) != 0) {

                if (Item != null) {
                    // read item.showHidePackagesText
                    itemGetShowHidePackagesText = Item.getShowHidePackagesText();
                }
            }
            if ((dirtyFlags & 0x1004001L) != 0) {

                if (Item != null) {
                    // read item.showAdditionalProducts
                    itemShowAdditionalProducts = Item.isShowAdditionalProducts();
                }
                if((dirtyFlags & 0x1004001L) != 0) {
                    if(itemShowAdditionalProducts) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }

                // read item.showAdditionalProducts ? View.VISIBLE : View.GONE
                itemShowAdditionalProductsViewVISIBLEViewGONE = itemShowAdditionalProducts ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1020001L) != 0) {

                if (Item != null) {
                    // read item.showStockInfo
                    itemShowStockInfo = Item.isShowStockInfo();
                }
                if((dirtyFlags & 0x1020001L) != 0) {
                    if(itemShowStockInfo) {
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000000L;
                    }
                }

                // read item.showStockInfo ? View.VISIBLE : View.GONE
                itemShowStockInfoViewVISIBLEViewGONE = itemShowStockInfo ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1200001L) != 0) {

                if (Item != null) {
                    // read item.showChildItemDivider
                    itemShowChildItemDivider = Item.isShowChildItemDivider();
                }
                if((dirtyFlags & 0x1200001L) != 0) {
                    if(itemShowChildItemDivider) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }

                // read item.showChildItemDivider ? View.VISIBLE : View.GONE
                itemShowChildItemDividerViewVISIBLEViewGONE = itemShowChildItemDivider ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1800001L) != 0) {

                if (Item != null) {
                    // read item.childItemsExpandIcon
                    itemGetChildItemsExpandIcon = Item.getChildItemsExpandIcon();
                }
            }
            // The three listeners and showOnlineItem use the plain mask 0x1000001 because they
            // depend on the model object itself, not on one property; a property change alone
            // never reattaches them. showOnlineItem is inverted: true gives GONE and false gives
            // VISIBLE.
            if ((dirtyFlags & 0x1000001L) != 0) {

                // With Item null, the three listener locals stay null, so the views below lose any
                // earlier click listener.
                if (Item != null) {
                    // read item::onShowHideChildItemsClick
                    itemOnShowHideChildItemsClickListener = (((mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener == null) ? (mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnShowHideChildItemsClickAndroidViewViewOnClickListener).setValue(Item));
                    // read item.showOnlineItem
                    itemShowOnlineItem = Item.isShowOnlineItem();
                    // read item::onQuantityPickerButtonClick
                    itemOnQuantityPickerButtonClickListener = (((mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener == null) ? (mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mItemOnQuantityPickerButtonClickAndroidViewViewOnClickListener).setValue(Item));
                    // read item::onAdditionalProductsClick
                    itemOnAdditionalProductsClickListener = (((mItemOnAdditionalProductsClickAndroidViewViewOnClickListener == null) ? (mItemOnAdditionalProductsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mItemOnAdditionalProductsClickAndroidViewViewOnClickListener).setValue(Item));
                }
                if((dirtyFlags & 0x1000001L) != 0) {
                    if(itemShowOnlineItem) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                }

                // read item.showOnlineItem ? View.GONE : View.VISIBLE
                itemShowOnlineItemViewGONEViewVISIBLE = itemShowOnlineItem ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1000101L) != 0) {

                if (Item != null) {
                    // read item.warningText
                    itemGetWarningText = Item.getWarningText();
                }
            }
            // One flag drives five values. With notAvailable true, the product icon gets alpha
            // 0.64, the whole row 0.8 and mboundView10 0.3; with false, all three get 1. The same
            // flag picks the not-available background colour or white for frontView, and the
            // disabled or normal picker button drawable.
            if ((dirtyFlags & 0x1000005L) != 0) {

                if (Item != null) {
                    // read item.notAvailable
                    itemNotAvailable = Item.isNotAvailable();
                }
                if((dirtyFlags & 0x1000005L) != 0) {
                    if(itemNotAvailable) {
                            dirtyFlags |= 0x0440010004000000L;
                    }
                    else {
                            dirtyFlags |= 0x8220008002000000L;
                    }
                }

                // read item.notAvailable ? 0.64f : 1f
                itemNotAvailableProductIconAlpha = itemNotAvailable ? 0.64f : 1f;
                // read item.notAvailable ? 0.8f : 1f
                itemNotAvailableLayoutAlpha = itemNotAvailable ? 0.8f : 1f;
                // read item.notAvailable ? 0.3f : 1f
                itemNotAvailableImageAlpha = itemNotAvailable ? 0.3f : 1f;
                // read item.notAvailable ? @color/shopping_list_item_not_available_background : @color/white
                itemNotAvailableBackgroundColor = getColorFromResource(frontView, itemNotAvailable ? R.color.shopping_list_item_not_available_background : R.color.white);
                // read item.notAvailable ? @drawable/shopping_list_item_blue_rounded_corner_picker_bg_disabled : @drawable/shopping_list_item_blue_rounded_corner_picker_bg
                itemNotAvailablePickerButtonBackground = itemNotAvailable ? AppCompatResources.getDrawable(pickerButton.getContext(), R.drawable.shopping_list_item_blue_rounded_corner_picker_bg_disabled) : AppCompatResources.getDrawable(pickerButton.getContext(), R.drawable.shopping_list_item_blue_rounded_corner_picker_bg);
            }
            if ((dirtyFlags & 0x1040001L) != 0) {

                if (Item != null) {
                    // read item.stockInfoText
                    itemGetStockInfoText = Item.getStockInfoText();
                }
            }
            if ((dirtyFlags & 0x1000081L) != 0) {

                if (Item != null) {
                    // read item.quantityText
                    itemGetQuantityText = Item.getQuantityText();
                }
            }
            // productColorInfo's visibility and its text have separate bits, so a change to one
            // does not re-read the other.
            if ((dirtyFlags & 0x1000021L) != 0) {

                if (Item != null) {
                    // read item.showProductColorInfoAndDimen
                    itemShowProductColorInfoAndDimen = Item.isShowProductColorInfoAndDimen();
                }
                if((dirtyFlags & 0x1000021L) != 0) {
                    if(itemShowProductColorInfoAndDimen) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }

                // read item.showProductColorInfoAndDimen ? View.VISIBLE : View.GONE
                itemShowProductColorInfoAndDimenViewVISIBLEViewGONE = itemShowProductColorInfoAndDimen ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000011L) != 0) {

                if (Item != null) {
                    // read item.productColorInfoAndDimenText
                    itemGetProductColorInfoAndDimenText = Item.getProductColorInfoAndDimenText();
                }
            }
            if ((dirtyFlags & 0x1008001L) != 0) {

                if (Item != null) {
                    // read item.showPartialStockInfo
                    itemShowPartialStockInfo = Item.isShowPartialStockInfo();
                }
                if((dirtyFlags & 0x1008001L) != 0) {
                    if(itemShowPartialStockInfo) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                }

                // read item.showPartialStockInfo ? View.VISIBLE : View.GONE
                itemShowPartialStockInfoViewVISIBLEViewGONE = itemShowPartialStockInfo ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000801L) != 0) {

                if (Item != null) {
                    // read item.multiplePackagesDisclaimerText
                    multiplePackagesDisclaimerText = Item.getMultiplePackagesDisclaimerText();
                }
            }
            if ((dirtyFlags & 0x1000201L) != 0) {

                if (Item != null) {
                    // read item.showWarning
                    itemShowWarning = Item.isShowWarning();
                }
                if((dirtyFlags & 0x1000201L) != 0) {
                    if(itemShowWarning) {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                    }
                }

                // read item.showWarning ? View.VISIBLE : View.GONE
                itemShowWarningViewVISIBLEViewGONE = itemShowWarning ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1000041L) != 0) {

                if (Item != null) {
                    // read item.showPickerButton
                    itemShowPickerButton = Item.isShowPickerButton();
                }
                if((dirtyFlags & 0x1000041L) != 0) {
                    if(itemShowPickerButton) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
                }

                // read item.showPickerButton ? View.VISIBLE : View.GONE
                itemShowPickerButtonViewVISIBLEViewGONE = itemShowPickerButton ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1001001L) != 0) {

                if (Item != null) {
                    // read item.showMultiplePackagesDisclaimer
                    itemShowMultiplePackagesDisclaimer = Item.isShowMultiplePackagesDisclaimer();
                }
                if((dirtyFlags & 0x1001001L) != 0) {
                    if(itemShowMultiplePackagesDisclaimer) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
                }

                // read item.showMultiplePackagesDisclaimer ? View.VISIBLE : View.GONE
                itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE = itemShowMultiplePackagesDisclaimer ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1100001L) != 0) {

                if (Item != null) {
                    // read item.quantityArtSelfServeText
                    itemQuantityArtSelfServeText = Item.getQuantityArtSelfServeText();
                }
            }
            if ((dirtyFlags & 0x1010001L) != 0) {

                if (Item != null) {
                    // read item.partialStockInfoText
                    itemGetPartialStockInfoText = Item.getPartialStockInfoText();
                }
            }
            if ((dirtyFlags & 0x1002001L) != 0) {

                if (Item != null) {
                    // read item.showLocationDisclaimer
                    itemShowLocationDisclaimer = Item.isShowLocationDisclaimer();
                }
                if((dirtyFlags & 0x1002001L) != 0) {
                    if(itemShowLocationDisclaimer) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                // read item.showLocationDisclaimer ? View.VISIBLE : View.GONE
                itemShowLocationDisclaimerViewVISIBLEViewGONE = itemShowLocationDisclaimer ? View.VISIBLE : View.GONE;
            }
            // collected both shows the itemCollected marker and sets productColorInfo's alpha to
            // 0.5. When false, it hides the marker and restores alpha 1.
            if ((dirtyFlags & 0x1000009L) != 0) {

                if (Item != null) {
                    // read item.collected
                    itemCollected = Item.isCollected();
                }
                if((dirtyFlags & 0x1000009L) != 0) {
                    if(itemCollected) {
                            dirtyFlags |= 0x1010000000L;
                    }
                    else {
                            dirtyFlags |= 0x808000000L;
                    }
                }

                // read item.collected ? View.VISIBLE : View.GONE
                itemCollectedViewVISIBLEViewGONE = itemCollected ? View.VISIBLE : View.GONE;
                // read item.collected ? 0.5f : 1f
                itemCollectedAlpha = itemCollected ? 0.5f : 1f;
            }
            if ((dirtyFlags & 0x1000401L) != 0) {

                if (Item != null) {
                    // read item.showDepartmentDisclaimer
                    itemShowDepartmentDisclaimer = Item.isShowDepartmentDisclaimer();
                }
                if((dirtyFlags & 0x1000401L) != 0) {
                    if(itemShowDepartmentDisclaimer) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                }

                // read item.showDepartmentDisclaimer ? View.VISIBLE : View.GONE
                itemShowDepartmentDisclaimerViewVISIBLEViewGONE = itemShowDepartmentDisclaimer ? View.VISIBLE : View.GONE;
            }
        }
        // Second phase: each block writes only the locals that the first phase filled under the
        // identical mask.
        if ((dirtyFlags & 0x1004001L) != 0) {

            this.additionalProductsDisclaimer.setVisibility(itemShowAdditionalProductsViewVISIBLEViewGONE);
            this.mboundView17.setVisibility(itemShowAdditionalProductsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            this.artAisleAndLocation.setVisibility(itemShowAisleAndLocationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artAisleProductQuantity, itemQuantityArtSelfServeText);
        }
        // The colour int is converted to a drawable before it becomes frontView's background,
        // while the picker button receives the drawable looked up through its own context.
        if ((dirtyFlags & 0x1000005L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frontView, androidx.databinding.adapters.Converters.convertColorToDrawable(itemNotAvailableBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pickerButton, itemNotAvailablePickerButtonBackground);
            // The alpha calls are guarded because View.setAlpha is only available from API level
            // 11.
            if(getBuildSdkInt() >= 11) {

                    this.mboundView10.setAlpha(itemNotAvailableImageAlpha);
                    this.productIcon.setAlpha(itemNotAvailableProductIconAlpha);
                    this.slItemLayout.setAlpha(itemNotAvailableLayoutAlpha);
            }
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inStock, itemGetStockInfoText);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {

            this.inStock.setVisibility(itemShowStockInfoViewVISIBLEViewGONE);
            this.stockInfoContainer.setVisibility(itemShowStockInfoViewVISIBLEViewGONE);
        }
        // Clicks on itemAndChildDivider, mboundView17 and pickerButton reach the model through the
        // cached listeners. A null listener here removes whatever was attached before.
        if ((dirtyFlags & 0x1000001L) != 0) {

            this.itemAndChildDivider.setOnClickListener(itemOnShowHideChildItemsClickListener);
            this.mboundView17.setOnClickListener(itemOnAdditionalProductsClickListener);
            this.mboundView7.setVisibility(itemShowOnlineItemViewGONEViewVISIBLE);
            this.pickerButton.setOnClickListener(itemOnQuantityPickerButtonClickListener);
        }
        // itemAndChildDivider takes its visibility from showChildItemDivider, while its click
        // listener is set only under the model-only mask above.
        if ((dirtyFlags & 0x1200001L) != 0) {

            this.itemAndChildDivider.setVisibility(itemShowChildItemDividerViewVISIBLEViewGONE);
        }
        // With Item null, collected stays false, so the marker is hidden and productColorInfo
        // keeps alpha 1.
        if ((dirtyFlags & 0x1000009L) != 0) {

            this.itemCollected.setVisibility(itemCollectedViewVISIBLEViewGONE);
            if(getBuildSdkInt() >= 11) {

                    this.productColorInfo.setAlpha(itemCollectedAlpha);
            }
        }
        if ((dirtyFlags & 0x1002001L) != 0) {

            this.locationDisclaimer.setVisibility(itemShowLocationDisclaimerViewVISIBLEViewGONE);
        }
        // mboundView19 is inside partialAvailableStockInfoContainer's update group only by name;
        // its text has its own bit, 0x10000, apart from the container's visibility bit, 0x8000.
        if ((dirtyFlags & 0x1010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, itemGetPartialStockInfoText);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.multiplePackagesDisclaimer, multiplePackagesDisclaimerText);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {

            this.multiplePackagesDisclaimer.setVisibility(itemShowMultiplePackagesDisclaimerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {

            this.navigationDisclaimer.setVisibility(itemShowDepartmentDisclaimerViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

            this.partialAvailableStockInfoContainer.setVisibility(itemShowPartialStockInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

            this.pickerButton.setVisibility(itemShowPickerButtonViewVISIBLEViewGONE);
        }
        // productColorInfo is written from three sources: text here, visibility from
        // showProductColorInfoAndDimen, and alpha from collected.
        if ((dirtyFlags & 0x1000011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productColorInfo, itemGetProductColorInfoAndDimenText);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

            this.productColorInfo.setVisibility(itemShowProductColorInfoAndDimenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productQty, itemGetQuantityText);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showHideChildItemsText, itemGetShowHidePackagesText);
        }
        // The icon value is passed as read from the model; with Item null it stays 0.
        if ((dirtyFlags & 0x1800001L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.showHideTriangleIcon, itemGetChildItemsExpandIcon);
        }
        // Worked case: with showItemDivider true, slItemLayout's bottom margin comes from
        // padding_8, and with false or no model it comes from padding_0.
        if ((dirtyFlags & 0x1000003L) != 0) {

            com.selravik.kompis.shoppinglist.ItemViewModel.setBottomMargin(this.slItemLayout, itemShowItemDividerDimen);
        }
        // Warning text and warning visibility have separate bits, 0x100 and 0x200, so either can
        // change without the other being re-read.
        if ((dirtyFlags & 0x1000101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warning, itemGetWarningText);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

            this.warning.setVisibility(itemShowWarningViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced through setValue on each pass that has
         * a model.
         */
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener in that case, and
         * returns this otherwise.
         */
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Calls value without a null check. This relies on the listener being attached only when
         * setValue returned it, which happens only for a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowHideChildItemsClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks from pickerButton to
     * onQuantityPickerButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        /**
         * Returns null for a null model and this otherwise, so a null result clears the picker
         * button's listener.
         */
        public OnClickListenerImpl1 setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onQuantityPickerButtonClick(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding clicks from mboundView17 to onAdditionalProductsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.selravik.kompis.shoppinglist.ItemViewModel value;
        /**
         * Returns null for a null model and this otherwise, so only a listener with a model is
         * attached.
         */
        public OnClickListenerImpl2 setValue(com.selravik.kompis.shoppinglist.ItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAdditionalProductsClick(arg0); 
        }
    }
}
