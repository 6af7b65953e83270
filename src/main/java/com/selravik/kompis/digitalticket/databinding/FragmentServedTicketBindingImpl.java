/*
 * Binds the served-ticket screen: the ticket's number and service name in two texts, and a button
 * whose clicks call the handler's closeTicket. Setting the ticket marks bit 0x1 and setting the
 * handler marks 0x2, each scheduling a rebind. executeBindings takes those bits and updates only
 * the texts, only the listener, or both after a full rebind (0x4). No observable is watched, so a
 * ticket whose fields change is shown anew only when it is set again.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class FragmentServedTicketBindingImpl extends FragmentServedTicketBinding {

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
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    private OnClickListenerImpl mHandlerCloseTicketAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 ticket, 0x2 handler, 0x4 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentServedTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots for the root, the two texts and the button; no ids or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentServedTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here registers an observable.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full rebind bit 0x4, which both tests in executeBindings match.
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
        // Unknown ids return false.
        if (BR.ticket == variableId) {
            setTicket((com.selravik.kompis.digitalticket.db.entity.TicketEntity) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTicket(@Nullable com.selravik.kompis.digitalticket.db.entity.TicketEntity Ticket) {
        // Write first, then flag, so the scheduled pass reads this ticket.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel Handler) {
        // A null handler is accepted; the next pass then removes the button's click listener.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * A single instance is reused per binding; only the target view model changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel value) {
            this.value = value;
            // Null in, null out, so the button gets no listener rather than one that would call
            // through a null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's closeTicket.
            this.value.closeTicket(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields the switch has no cases, and every change is reported as not
        // handled.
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
        synchronized(this) {
            // The bits are snapshotted and zeroed in one locked step, so a setter racing this pass
            // is picked up next time.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.db.entity.TicketEntity ticket = mTicket;
        com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel handler = mHandler;

        // 0x5 is ticket or full rebind: dirty 0x2 (handler only) gives 0x2 & 0x5 = 0, so the texts
        // stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null ticket clears both texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ticket != null ? ticket.getTicketNumber() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ticket != null ? ticket.getServiceName() : null);
        }

        // 0x6 is handler or full rebind; dirty 0x1 gives 0x1 & 0x6 = 0, and the listener is left
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {
            OnClickListenerImpl handlerCloseTicket = null;
            if (handler != null) {
                if (mHandlerCloseTicketAndroidViewViewOnClickListener == null) {
                    // Created on the first non-null handler and reused afterwards.
                    mHandlerCloseTicketAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                handlerCloseTicket = mHandlerCloseTicketAndroidViewViewOnClickListener.setValue(handler);
            }
            this.mboundView3.setOnClickListener(handlerCloseTicket);
        }
    }
}
