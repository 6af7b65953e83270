/*
 * Keeps the views of a shopping-list section header in step with a PurchasableHeaderViewModel
 * through a bitmask of dirty flags. Each change event reported by the model sets bits for the
 * property that changed. executeBindings later snapshots and clears those bits, reads only the
 * model properties whose masks match, and writes only the affected views. Bit 0x1 stands for the
 * model reference itself, 0x80 for a full refresh, and 0x2, 0x4, 0x8, 0x20 and 0x40 for single
 * properties. Every read and write of mDirtyFlags is synchronized on the binding, so change events
 * from any thread merge safely with a rebind.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel;
import com.selravik.kompis.shoppinglist.R;

public class ShoppingListPurchasableHeaderBindingImpl extends ShoppingListPurchasableHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShoppingListPurchasableHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has four tagged views, so mapBindings returns a four-slot array that the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShoppingListPurchasableHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields; slot 0 holds the model registered in
        // setPurchasableHeaderModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // Clearing the tags that the binding scan used leaves the views without data-binding
        // markers once they are captured.
        this.onlineHeaderNumberOfItemsTextView.setTag(null);
        this.onlineHeaderTextView.setTag(null);
        this.shoppingListPurchasableHeaderLayout.setTag(null);
        this.showHideItemsToggle.setTag(null);
        setRootTag(root);
        // The field initializer has already run before this body, so this replaces the all-ones
        // start value with 0x80, which every mask in executeBindings includes, forcing a first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is fine because 0x80 alone already selects every
                // branch.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the header model variable is accepted; any other id leaves the binding unchanged
        // and returns false.
        if (BR.purchasableHeaderModel == variableId) {
            setPurchasableHeaderModel((PurchasableHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchasableHeaderModel(@Nullable PurchasableHeaderViewModel PurchasableHeaderModel) {
        // Registers the new model in observable slot 0 so its property changes reach
        // onFieldChange, replacing any earlier registration.
        updateRegistration(0, PurchasableHeaderModel);
        this.mPurchasableHeaderModel = PurchasableHeaderModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.purchasableHeaderModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchasableHeaderModel((PurchasableHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its dirty bits and returns true so a rebind is scheduled;
     * unknown ids return false and change nothing.
     */
    private boolean onChangePurchasableHeaderModel(PurchasableHeaderViewModel PurchasableHeaderModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.unavailableItemsHeader) {
            synchronized(this) {
                    // 0x12 sets both 0x2 and 0x10, because this one property drives two view
                    // groups: the 0x83 mask (layout colour, clickability, toggle visibility) and
                    // the 0x91 mask (item-count background).
                    mDirtyFlags |= 0x12L;
            }
            return true;
        }
        else if (fieldId == BR.headerText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.numberOfItems) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.expanded) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags under the lock means changes that arrive during binding
            // set fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // With a null model every derived value keeps its default: text and icon 0, booleans
        // false, item count null, so the header renders as not unavailable and not expanded.
        PurchasableHeaderViewModel purchasableHeaderModel = mPurchasableHeaderModel;
        java.lang.String purchasableHeaderModelNumberOfItems = null;
        int purchasableHeaderModelHeaderText = 0;
        boolean purchasableHeaderModelUnavailableItemsCount = false;
        int purchasableHeaderModelExpandedRotation = 0;
        int purchasableHeaderModelHeaderIcon = 0;
        int purchasableHeaderModelUnavailableItemsHeaderVisibility = 0;
        boolean purchasableHeaderModelExpanded = false;
        boolean purchasableHeaderModelUnavailableItemsHeader = false;
        Drawable purchasableHeaderModelItemsCountBackground = null;
        int purchasableHeaderModelUnavailableItemsHeaderColor = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // For example, a headerText change sets only 0x4; 0x85 matches while 0x89, 0x83, 0xc1,
            // 0x91 and 0xa1 do not, so only the header text view is rewritten.
            if (((dirtyFlags & 0x85L) != 0) && (purchasableHeaderModel != null)) {
                    // read purchasableHeaderModel.headerText
                    purchasableHeaderModelHeaderText = purchasableHeaderModel.getHeaderText();
            }
            if (((dirtyFlags & 0x89L) != 0) && (purchasableHeaderModel != null)) {
                    // read purchasableHeaderModel.headerIcon
                    purchasableHeaderModelHeaderIcon = purchasableHeaderModel.getHeaderIcon();
            }
            if ((dirtyFlags & 0x83L) != 0) {


                    // read purchasableHeaderModel.unavailableItemsHeader
                    purchasableHeaderModelUnavailableItemsHeader = (purchasableHeaderModel != null) ? purchasableHeaderModel.isUnavailableItemsHeader() : false;
                if((dirtyFlags & 0x83L) != 0) {
                    if(purchasableHeaderModelUnavailableItemsHeader) {
                            // The bits set in the branches at 0x8800/0x4400, 0x2000/0x1000 and
                            // 0x200/0x100 only record which branch was taken; no later check reads
                            // them.
                            dirtyFlags |= 0x8800L;
                    }
                    else {
                            dirtyFlags |= 0x4400L;
                    }
                }
                purchasableHeaderModelUnavailableItemsHeaderColor = purchasableHeaderModelUnavailableItemsHeader ? getColorFromResource(shoppingListPurchasableHeaderLayout, R.color.wish_list_header_not_available_online) : getColorFromResource(shoppingListPurchasableHeaderLayout, R.color.white);
                // 0 and 8 are View.VISIBLE and View.GONE, so the show/hide toggle appears only on
                // the unavailable-items header.
                purchasableHeaderModelUnavailableItemsHeaderVisibility = purchasableHeaderModelUnavailableItemsHeader ? 0 : 8;
            }
            if ((dirtyFlags & 0xc1L) != 0) {


                    // read purchasableHeaderModel.expanded
                    purchasableHeaderModelExpanded = (purchasableHeaderModel != null) ? purchasableHeaderModel.isExpanded() : false;
                if((dirtyFlags & 0xc1L) != 0) {
                    if(purchasableHeaderModelExpanded) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // An expanded header leaves the toggle at 0 degrees, and a collapsed one turns it
                // 180 degrees.
                purchasableHeaderModelExpandedRotation = purchasableHeaderModelExpanded ? 0 : 180;
            }
            if ((dirtyFlags & 0x91L) != 0) {


                    // read purchasableHeaderModel.unavailableItemsHeader
                    purchasableHeaderModelUnavailableItemsCount = (purchasableHeaderModel != null) ? purchasableHeaderModel.isUnavailableItemsHeader() : false;
                if((dirtyFlags & 0x91L) != 0) {
                    if(purchasableHeaderModelUnavailableItemsCount) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The same unavailable flag is read a second time under its own mask so the count
                // badge picks its drawable independently of the layout colour.
                purchasableHeaderModelItemsCountBackground = AppCompatResources.getDrawable(onlineHeaderNumberOfItemsTextView.getContext(), purchasableHeaderModelUnavailableItemsCount ? R.drawable.items_count_not_available_rect : R.drawable.items_count_rect);
            }
            if (((dirtyFlags & 0xa1L) != 0) && (purchasableHeaderModel != null)) {
                    // read purchasableHeaderModel.numberOfItems
                    purchasableHeaderModelNumberOfItems = purchasableHeaderModel.getNumberOfItems();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {
            ViewBindingAdapter.setBackground(this.onlineHeaderNumberOfItemsTextView, purchasableHeaderModelItemsCountBackground);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.onlineHeaderNumberOfItemsTextView, purchasableHeaderModelNumberOfItems);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            this.onlineHeaderTextView.setText(purchasableHeaderModelHeaderText);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            PurchasableHeaderViewModel.setTextViewDrawableStart(this.onlineHeaderTextView, purchasableHeaderModelHeaderIcon);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            ViewBindingAdapter.setBackground(this.shoppingListPurchasableHeaderLayout, Converters.convertColorToDrawable(purchasableHeaderModelUnavailableItemsHeaderColor));
            // The header layout is clickable and focusable only when it is the unavailable-items
            // header, matching the visible toggle.
            this.shoppingListPurchasableHeaderLayout.setClickable(purchasableHeaderModelUnavailableItemsHeader);
            this.shoppingListPurchasableHeaderLayout.setFocusable(purchasableHeaderModelUnavailableItemsHeader);
            this.showHideItemsToggle.setVisibility(purchasableHeaderModelUnavailableItemsHeaderVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Rotation is applied only when the build SDK level is 11 or higher.
            if (getBuildSdkInt() >= 11) {
                this.showHideItemsToggle.setRotation(purchasableHeaderModelExpandedRotation);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
