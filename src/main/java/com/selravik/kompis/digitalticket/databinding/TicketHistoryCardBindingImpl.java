/*
 * Copies the ticket number, service name and expiry text of a TicketHistoryCardViewModel into the
 * card's three text views and keeps them current through the view model's change notifications.
 * setTicket and onChangeTicket record what changed as bits in mDirtyFlags, and executeBindings
 * calls only the getters and sets only the views those bits require. Bit 0x1 means the whole
 * ticket, 0x2 ticketNumber, 0x4 serviceName, 0x8 expiredTimeText and 0x10 a full refresh.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class TicketHistoryCardBindingImpl extends TicketHistoryCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views with no bound expression, mapped to their bindings slots. Slots 1 to 3 are
        // the bound text views and slot 0 is the root card.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.queueNumberTextView, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    private long mDirtyFlags = -1L;

    public TicketHistoryCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, three bound text views, line and queueNumberTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketHistoryCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.expiredTextView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceNameTextView.setTag(null);
        this.ticketText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests, so all three texts are rewritten.
                mDirtyFlags = 0x10L;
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
        if (BR.ticket == variableId) {
            setTicket((com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel Ticket) {
        // Registers the view model in slot 0 so its property notifications reach onChangeTicket.
        // Null unregisters it, and the next pass clears all three texts.
        updateRegistration(0, Ticket);
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTicket((com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTicket(com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel Ticket, int fieldId) {
        // Each recognised property sets its own bit and returns true to schedule a rebind. An
        // unknown field id returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.ticketNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.serviceName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.expiredTimeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets notifications that arrive mid-pass set
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketTicketNumber = null;
        android.text.SpannableStringBuilder ticketExpiredTimeText = null;
        java.lang.CharSequence ticketServiceName = null;
        com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel ticket = mTicket;

        // 0x1f covers all five bits, so the getters are skipped entirely when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 is the full-refresh, ticketNumber or whole-ticket bit. When only ticketNumber
            // changed (0x2), just this getter runs, since 0x2 & 0x15 and 0x2 & 0x19 are both zero.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (ticket != null) {
                        // read ticket.ticketNumber
                        ticketTicketNumber = ticket.getTicketNumber();
                    }
            }
            // 0x19 combines the full-refresh, expiredTimeText and whole-ticket bits.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (ticket != null) {
                        // read ticket.expiredTimeText
                        ticketExpiredTimeText = ticket.getExpiredTimeText();
                    }
            }
            // 0x15 combines the full-refresh, serviceName and whole-ticket bits.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (ticket != null) {
                        // read ticket.serviceName
                        ticketServiceName = ticket.getServiceName();
                    }
            }
        }
        // Each setText uses the same mask as its getter, so a view is written only when its value
        // was read in this pass.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiredTextView, ticketExpiredTimeText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceNameTextView, ticketServiceName);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketText, ticketTicketNumber);
        }
    }
}
