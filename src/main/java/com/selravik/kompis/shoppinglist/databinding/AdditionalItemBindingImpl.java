/*
 * Keeps the card's click listener in step with the bound AdditionalItemViewModel. The constructor
 * maps the layout into a four-slot array, root first, then invalidates. setItem and invalidateAll
 * set dirty bits and request a rebind. executeBindings later reads and clears those bits under the
 * lock and applies the listener to the root LinearLayout. mDirtyFlags is the state shared between
 * the setters and executeBindings, and the flag table at its declaration names the bits.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.shoppinglist.BR;
import com.selravik.kompis.shoppinglist.R;

/**
 * Binds a product card to an AdditionalItemViewModel: a tap on the card opens the product.
 */
public class AdditionalItemBindingImpl extends AdditionalItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root view, so the three ids take slots 1 to 3 and the array needs
        // four slots.
        sViewsWithIds.put(R.id.product_icon, 1);
        sViewsWithIds.put(R.id.product_name, 2);
        sViewsWithIds.put(R.id.product_type, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mItemOnAdditionalProductClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers

    public AdditionalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdditionalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. This forces the next executeBindings to apply the
                // listener even when no item was ever set, in which case it clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call until executeBindings has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.item == variableId) {
            setItem((com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A setItem that races with this pass then
            // sets its bit for the next pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener itemOnAdditionalProductClickAndroidViewViewOnClickListener = null;
        com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel item = mItem;

        // The 0x3 mask covers both bits: after setItem only 0x1 is set, after invalidateAll only
        // 0x2, and either case reapplies the listener.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the listener null, so the root's click listener is removed. A
                // non-null item reuses one lazily created listener, pointed at the newest item.
                if (item != null) {
                    // read item::onAdditionalProductClick
                    itemOnAdditionalProductClickAndroidViewViewOnClickListener = (((mItemOnAdditionalProductClickAndroidViewViewOnClickListener == null) ? (mItemOnAdditionalProductClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mItemOnAdditionalProductClickAndroidViewViewOnClickListener).setValue(item));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(itemOnAdditionalProductClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The item of the latest bind. Each tap goes to it.
         */
        private com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel value) {
            this.value = value;
            // Returns null for a null item so the view gets no listener. With the non-null item
            // passed in executeBindings, it returns this.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model.
            this.value.onAdditionalProductClick(arg0); 
        }
    }
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
