/*
 * Shows a TicketMonitorEntity in a LinearLayout holding two TextViews, one for the queue position
 * and one for the wait time. setActiveTicket and invalidateAll raise bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the object lock, and
 * when the ticket bit or the full-rebind bit is set it writes the views from the current ticket.
 * The constructor maps the three views, clears their tags and marks everything dirty, so the first
 * pass always fills them.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class InQueueInformationBindingImpl extends InQueueInformationBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Dirty bits: 0x1 activeTicket, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public InQueueInformationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for three bound views, with no included layouts and no
        // id-only views, and the private constructor picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InQueueInformationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are replaced outright rather than OR-ed, because the full-rebind bit
            // already covers the ticket bit.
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
        // Any id other than activeTicket returns false, so the caller can tell that the variable
        // does not belong to this layout.
        if (BR.activeTicket == variableId) {
            setActiveTicket((com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity ActiveTicket) {
        this.mActiveTicket = ActiveTicket;
        synchronized(this) {
            // The bit is raised before notifyPropertyChanged and the rebind request, so a pass run
            // in response already sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Reading and clearing happen in one locked step. A setter that runs during the pass
        // therefore raises a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity activeTicket = mActiveTicket;

        if ((dirtyFlags & 0x3L) != 0) {
            // INVISIBLE keeps the layout's space while there is no ticket; with a null ticket the
            // two texts keep whatever they last showed, hidden inside the root.
            this.mboundView0.setVisibility(activeTicket != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
            if (activeTicket != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.digital_ticket_position, activeTicket.getPosition(), activeTicket.getQueueSize()));
                // The wait time is read as seconds and truncated to whole minutes, so 150 seconds
                // gives 2.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, this.mboundView2.getResources().getString(R.string.digital_ticket_wait_time, java.util.concurrent.TimeUnit.SECONDS.toMinutes(activeTicket.getWaitTime())));
            }
        }
    }
}
