/*
 * Binds the in-queue ticket screen: a root and an inner LinearLayout, a leave-queue button, and
 * three included layouts (ticket, queue information, no-internet information) that receive values
 * passed down from this binding. The setters for ticket, activeTicket and handler store the value,
 * set a dirty bit and request a rebind. executeBindings later takes and clears those bits under
 * the lock, then pushes only the affected values into the included bindings and the button. It
 * then runs the included bindings' own pending work. The handler's isNoInternet observable is
 * watched as local field 0, so its changes mark the handler bit and switch which information
 * layout is visible.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class FragmentInQueueTicketBindingImpl extends FragmentInQueueTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; the three includes sit inside the view at index 1 and fill slots 3, 4
        // and 5, one per layout name in the same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"in_queue_ticket", "in_queue_information", "in_queue_no_internet_information"},
            new int[] {3, 4, 5},
            new int[] {R.layout.in_queue_ticket, R.layout.in_queue_information, R.layout.in_queue_no_internet_information});
        // No view is found by id alone; every slot comes from a bound view or an include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // listeners
    private OnClickListenerImpl mHandlerLeaveQueueAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 ticket, 0x2 activeTicket, 0x4 handler, 0x8 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentInQueueTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and included bindings by
        // slot, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentInQueueTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the handler's no-internet observable; slot 2 is the leave-queue
        // button and slots 3 to 5 are the included bindings, passed to the superclass, from which
        // this.inQueueTicket and the other included fields are read below.
        super(bindingComponent, root, 1
            , (com.selravik.kompis.digitalticket.databinding.InQueueInformationBinding) bindings[4]
            , (com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBinding) bindings[5]
            , (com.selravik.kompis.digitalticket.databinding.InQueueTicketBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.leaveQueueButton.setTag(null);
        // Registering the included bindings ties them to this one as their parent, so their
        // rebinds run through it.
        setContainedBinding(this.inQueueInformation);
        setContainedBinding(this.inQueueNoInternetInformation);
        setContainedBinding(this.inQueueTicket);
        // Stores this binding on the root so a later bind on the same view finds it.
        setRootTag(root);
        // Starts with every value marked stale so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: the full-rebind bit 0x8 alone already matches every test
            // in executeBindings, so other pending bits add nothing.
            mDirtyFlags = 0x8L;
        }
        // A full rebind here also forces each included binding to redo all of its own bindings.
        inQueueTicket.invalidateAll();
        inQueueInformation.invalidateAll();
        inQueueNoInternetInformation.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set means executeBindings still has work; otherwise an included binding with
            // pending work also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (inQueueTicket.hasPendingBindings() || inQueueInformation.hasPendingBindings()
                || inQueueNoInternetInformation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller setting variables by
        // BR id can tell whether the value was taken.
        boolean variableSet = true;
        if (BR.ticket == variableId) {
            setTicket((com.selravik.kompis.digitalticket.db.entity.TicketEntity) variable);
        }
        else if (BR.activeTicket == variableId) {
            setActiveTicket((com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity) variable);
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
        // The field is written before the bit is set, so the next executeBindings reads the new
        // value.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
    }

    @Override
    public void setActiveTicket(@Nullable com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity ActiveTicket) {
        this.mActiveTicket = ActiveTicket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activeTicket);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * One instance is reused across rebinds; only the view model it forwards to is replaced.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the button's listener
            // instead of installing one that would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.leaveQueue(arg0);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner so any LiveData they observe follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        inQueueTicket.setLifecycleOwner(lifecycleOwner);
        inQueueInformation.setLifecycleOwner(lifecycleOwner);
        inQueueNoInternetInformation.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the handler's isNoInternet observable; a change marks the
                // handler bit 0x4, so the handler block reruns and swaps the information layouts.
                return markDirty(fieldId, 0x4L);
        }
        return false;
    }

    /**
     * Any property change of a watched object rebinds everything that reads it.
     */
    private boolean markDirty(int fieldId, long dirtyBit) {
        // Returning true reports that the change was taken and a rebind is due.
        synchronized(this) {
            mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock; a setter that runs during this pass sets its
        // bit again and is bound on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.db.entity.TicketEntity ticket = mTicket;
        com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity activeTicket = mActiveTicket;
        com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel handler = mHandler;

        // 0x9 is the ticket bit plus full rebind: for example, dirty 0x1 gives 0x1 & 0x9 = 1 and
        // pushes the ticket, while 0x1 & 0xa and 0x1 & 0xc are 0, so the other blocks are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            this.inQueueTicket.setTicket(ticket);
        }

        // 0xa matches activeTicket (0x2) or full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            this.inQueueInformation.setActiveTicket(activeTicket);
        }

        // 0xc matches the handler bit 0x4, which an isNoInternet change also sets, or full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.ObservableBoolean o0 = handler != null ? handler.isNoInternet() : null;
            // Points local field 0 at the current handler's observable, dropping the watch on any
            // earlier one; a null handler leaves nothing watched.
            updateRegistration(0, o0);
            // With no handler the flag reads false, so the queue information shows and the
            // no-internet view hides.
            boolean v0 = o0 != null ? o0.get() : false;
            OnClickListenerImpl handlerLeaveQueue = null;
            if (handler != null) {
                // The listener object is created at most once and kept in the field.
                if (mHandlerLeaveQueueAndroidViewViewOnClickListener == null) {
                    mHandlerLeaveQueueAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                handlerLeaveQueue = mHandlerLeaveQueueAndroidViewViewOnClickListener.setValue(handler);
            }
            // A null handler sets a null listener, leaving the button with no click action.
            this.leaveQueueButton.setOnClickListener(handlerLeaveQueue);
            this.inQueueNoInternetInformation.setHandler(handler);
            // The two information layouts are shown exclusively: true shows no-internet and hides
            // queue information, false does the reverse.
            this.inQueueNoInternetInformation.getRoot().setVisibility(v0 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.inQueueInformation.getRoot().setVisibility(v0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // Included bindings run after their variables were set above, so they apply the new values
        // in this same pass.
        executeBindingsOn(inQueueTicket);
        executeBindingsOn(inQueueInformation);
        executeBindingsOn(inQueueNoInternetInformation);
    }
}
