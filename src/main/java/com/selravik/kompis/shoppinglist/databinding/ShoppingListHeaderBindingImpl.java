/*
 * Concrete binding that keeps the shopping_list_header views in step with a StoreItemViewModel.
 * setStoreItem, and property callbacks routed through onFieldChange, only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, then
 * writes only the views those bits cover: alert visibility and text, the store layout's click
 * listener and the store name. Each method that reads or writes mDirtyFlags does so synchronized
 * on this, since setters and the binding pass share it.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.StoreItemViewModel;

public class ShoppingListHeaderBindingImpl extends ShoppingListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expressions get slots 5 and 6 in the bindings array, after
        // the tagged views in slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shopping_store_icon, 5);
        sViewsWithIds.put(R.id.shopping_header_label, 6);
    }
    /**
     * Created on first use and then reused; each binding pass points it at the current model.
     */
    @Nullable
    private OnClickListenerImpl mStoreItemOnStoreItemClickAndroidViewViewOnClickListener;

    // Dirty flags: 0x1 storeItem, 0x2 storeItem.storeName, 0x4 full rebind.
    private long mDirtyFlags = -1L;

    public ShoppingListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShoppingListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observed field, storeItem, registered as local field 0. In the array,
        // slot 0 is the root RelativeLayout and slot 6 is the header label.
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[0]
            );
        this.alertDivider.setTag(null);
        this.shoppingHeaderAlertIcon.setTag(null);
        this.shoppingHeaderAlertText.setTag(null);
        this.shoppingHeaderValue.setTag(null);
        this.shoppingStoreLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already falls inside both masks that
                // executeBindings tests, 0x5 and 0x7.
                mDirtyFlags = 0x4L;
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.storeItem == variableId) {
            setStoreItem((StoreItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoreItem(@Nullable StoreItemViewModel StoreItem) {
        // Registers the model as local field 0, so its property changes come back through
        // onFieldChange; passing a new model replaces the earlier registration.
        updateRegistration(0, StoreItem);
        this.mStoreItem = StoreItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storeItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStoreItem((StoreItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoreItem(StoreItemViewModel StoreItem, int fieldId) {
        // A whole-object change counts like a new model (0x1), while a storeName change sets only
        // 0x2. Returning true asks the library to schedule a rebind; any other property returns
        // false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.storeName) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean storeItemShowAlert = false;
        int storeItemShowAlertVisibility = 0;
        String storeItemAlertText = null;
        StoreItemViewModel storeItem = mStoreItem;
        String storeItemStoreName = null;
        OnClickListenerImpl storeItemOnStoreItemClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 means storeItem or full rebind. A storeName-only change sets 0x2, and 0x2 & 0x5
            // is 0, so it skips the alert and listener work and only the store name is rewritten
            // below.
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the listener and alert text stay null and showAlert stays
                // false, so the alert views are hidden and clicks are cleared.
                if (storeItem != null) {
                    // read storeItem::onStoreItemClick
                    storeItemOnStoreItemClickAndroidViewViewOnClickListener = ((mStoreItemOnStoreItemClickAndroidViewViewOnClickListener == null) ? (mStoreItemOnStoreItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mStoreItemOnStoreItemClickAndroidViewViewOnClickListener).setValue(storeItem);
                    // read storeItem.alertText
                    storeItemAlertText = storeItem.getAlertText();
                    // read storeItem.showAlert
                    storeItemShowAlert = storeItem.isShowAlert();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (storeItemShowAlert) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // GONE rather than INVISIBLE, so a hidden alert takes no space in the layout.
                if (storeItemShowAlert) {
                    storeItemShowAlertVisibility = View.VISIBLE;
                }
                else {
                    storeItemShowAlertVisibility = View.GONE;
                }
            }

            if (storeItem != null) {
                // read storeItem.storeName
                storeItemStoreName = storeItem.getStoreName();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.alertDivider.setVisibility(storeItemShowAlertVisibility);
            this.shoppingHeaderAlertIcon.setVisibility(storeItemShowAlertVisibility);
            TextViewBindingAdapter.setText(this.shoppingHeaderAlertText, storeItemAlertText);
            this.shoppingHeaderAlertText.setVisibility(storeItemShowAlertVisibility);
            this.shoppingStoreLayout.setOnClickListener(storeItemOnStoreItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.shoppingHeaderValue, storeItemStoreName);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private StoreItemViewModel value;
        /**
         * Returns null for a null model, so setOnClickListener receives null and the store layout
         * stops handling clicks.
         */
        public OnClickListenerImpl setValue(StoreItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, since setValue returns null
            // otherwise; the clicked view is passed on to the model.
            this.value.onStoreItemClick(arg0); 
        }
    }
}
