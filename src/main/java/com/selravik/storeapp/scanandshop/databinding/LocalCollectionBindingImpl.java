/*
 * Implements the local_collection binding. It maps the inflated views into slots and writes the
 * holder's product name and description into two text views; the RecyclerView is left to the
 * caller. setItem stores the holder, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock and updates both texts. The holder is not
 * observed, so changes to its properties appear only after the next setItem or invalidateAll.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.storeapp.scanandshop.BR;
import com.selravik.storeapp.scanandshop.R;

/**
 * Binds a local range group's name and description.
 */
public class LocalCollectionBindingImpl extends LocalCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The list has an id but no expression, so it gets slot 3, after the root and the two text
        // views in slots 0 to 2.
        sViewsWithIds.put(R.id.local_collection_items, 3);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LocalCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: 0 to 2 for the root and the two text views, and 3 for the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LocalCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed fields, which is why onFieldChange has no cases to handle.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. executeBindings tests the 0x3 mask, so this still refreshes
                // both texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones and the constructor then sets it to 0x2. A fresh
            // binding therefore reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Any other id changes nothing and returns false.
        if (BR.item == variableId) {
            setItem((com.selravik.kompis.providers.holders.LocalRangeItemsHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.selravik.kompis.providers.holders.LocalRangeItemsHolder Item) {
        // The field is assigned before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new holder.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // The bits are copied and reset under the lock. A setItem that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemProductName = null;
        java.lang.String itemProductDescription = null;
        com.selravik.kompis.providers.holders.LocalRangeItemsHolder item = mItem;

        // The 0x3 mask covers a new holder (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null holder both strings stay null, so both text views are given null
                // text.
                if (item != null) {
                    // read item.productName
                    itemProductName = item.getProductName();
                    // read item.productDescription
                    itemProductDescription = item.getProductDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemProductDescription);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
