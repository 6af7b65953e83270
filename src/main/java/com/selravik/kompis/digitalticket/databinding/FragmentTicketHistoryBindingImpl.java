/*
 * Binds the ticket history screen to a TicketHistoryViewModel: the list gets the model's
 * initializer, and an empty-state text shows while the model's isEmpty observable is true. Setting
 * the model marks bit 0x1. The isEmpty observable is watched as local field 0 and marks the same
 * bit, so both routes rerun the single block in executeBindings.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class FragmentTicketHistoryBindingImpl extends FragmentTicketHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Dirty bits: 0x1 ticketHistory, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentTicketHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the list at 1 and the empty-state text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentTicketHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the isEmpty observable.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketHistoryList.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full rebind bit 0x2, matched by the 0x3 test below.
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
        // Returns false for any other id.
        if (BR.ticketHistory == variableId) {
            setTicketHistory((com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicketHistory(@Nullable com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel TicketHistory) {
        // Field first, then bit, so the pending pass sees the new model.
        this.mTicketHistory = TicketHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticketHistory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // An isEmpty change marks 0x1, which reapplies the list initializer along with the
                // empty text.
                return markDirty(fieldId, 0x1L);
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
        synchronized(this) {
            // The bits are read and cleared together under the lock, so a change during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel ticketHistory = mTicketHistory;

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.ObservableBoolean o0 = ticketHistory != null ? ticketHistory.isEmpty() : null;
            // Moves the watch to the current model's isEmpty; a null model unregisters slot 0.
            updateRegistration(0, o0);
            // A null model or observable counts as not empty.
            boolean v0 = o0 != null ? o0.get() : false;
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.ticketHistoryList, ticketHistory != null ? ticketHistory.getInitializer() : null);
            // For example, isEmpty true shows the empty text; false, or no model, hides it.
            this.mboundView2.setVisibility(v0 ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
