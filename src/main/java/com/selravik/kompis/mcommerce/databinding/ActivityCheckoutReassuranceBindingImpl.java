/*
 * Generated implementation of the reassurance binding. It maps the inflated views, tracks pending
 * changes in mDirtyFlags and pushes the view model's RecyclerView initializer into the list when a
 * rebind runs. Setters and invalidateAll mark bits and queue a rebind. executeBindings then takes
 * and clears the bits under the lock and applies only the bindings those bits affect.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class ActivityCheckoutReassuranceBindingImpl extends ActivityCheckoutReassuranceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no bindings, so it gets slot 2; the list takes slot 1 and the
        // root slot 0.
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 reassurance, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public ActivityCheckoutReassuranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array with the root, list and toolbar, which the private
        // constructor then casts and unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutReassuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reassuranceList.setTag(null);
        setRootTag(root);
        // The field starts at -1, every bit set; this call sets only the full-rebind bit so the
        // first pass applies the initializer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed in, since the full-rebind bit alone already matches every
            // binding mask.
            mDirtyFlags = 0x2L;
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
        // Only the reassurance id is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.reassurance == variableId) {
            setReassurance((com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReassurance(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel Reassurance) {
        this.mReassurance = Reassurance;
        synchronized(this) {
            // The bit is set before notifying and queuing, so the queued executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reassurance);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and a field change never
        // causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Any property change of a watched object rebinds everything that reads it.
     */
    private boolean markDirty(int fieldId, long dirtyBit) {
        synchronized(this) {
            mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together means a setter racing this pass marks a fresh bit for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel reassurance = mReassurance;

        // 0x3 covers the reassurance bit and the full-rebind bit; a null model passes a null
        // initializer to the list.
        if ((dirtyFlags & 0x3L) != 0) {
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.reassuranceList, reassurance != null ? reassurance.getInitializer() : null);
        }
    }
}
