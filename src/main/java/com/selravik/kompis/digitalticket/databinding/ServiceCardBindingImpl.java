/*
 * Fills a service card from its bound ServiceEntity and ObservableBoolean and forwards taps on its
 * join button. Setters and change callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later swaps the bits out under the lock and updates only the views whose inputs
 * changed. Bit 0x1 marks the ObservableBoolean, 0x2 the service, and 0x4 a full refresh that also
 * attaches the click listener. The ObservableBoolean is registered for change callbacks but the
 * service is not, so edits inside an entity show only after setService or invalidateAll runs
 * again.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class ServiceCardBindingImpl extends ServiceCardBinding implements com.selravik.kompis.digitalticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression, mapped to their slots in the bindings
        // array. Slots 1 to 4 hold the bound views and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.time_icon, 6);
        sViewsWithIds.put(R.id.queue_icon, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.pplText, 9);
        sViewsWithIds.put(R.id.timeUnitText, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ServiceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover the root, the four bound views and the six id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ServiceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.joinQueue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queue.setTag(null);
        this.serviceName.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.selravik.kompis.digitalticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for ids this layout does not declare. A value of the wrong type fails the
        // cast with ClassCastException.
        if (BR.service == variableId) {
            setService((com.selravik.kompis.digitalticket.db.entity.ServiceEntity) variable);
        }
        else if (BR.possibleToTakeTicket == variableId) {
            setPossibleToTakeTicket((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setService(@Nullable com.selravik.kompis.digitalticket.db.entity.ServiceEntity Service) {
        this.mService = Service;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.service);
        // There is no updateRegistration here, because the entity is stored as a plain reference
        // and its later field changes are not observed.
        super.requestRebind();
    }
    @Override
    public void setPossibleToTakeTicket(@Nullable androidx.databinding.ObservableBoolean PossibleToTakeTicket) {
        // Slot 0 moves its listener to the new object. Passing null drops observation, and the
        // button is then bound as disabled.
        updateRegistration(0, PossibleToTakeTicket);
        this.mPossibleToTakeTicket = PossibleToTakeTicket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.possibleToTakeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePossibleToTakeTicket((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePossibleToTakeTicket(androidx.databinding.ObservableBoolean PossibleToTakeTicket, int fieldId) {
        // Only a whole-object notification marks the flag. Any other field id returns false, so no
        // rebind is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int serviceCustomersInQueue = 0;
        int serviceWaitingTime = 0;
        com.selravik.kompis.digitalticket.db.entity.ServiceEntity service = mService;
        androidx.databinding.ObservableBoolean possibleToTakeTicket = mPossibleToTakeTicket;
        long timeUnitTextSeconds = 0;
        java.lang.String queueJavaLangString = null;
        boolean possibleToTakeTicketBoolean = false;
        java.lang.String serviceServiceName = null;
        java.lang.String timeJavaLangLongToStringTimeunitSeconds = null;

        // 0x6 is the service bit or the full-refresh bit. A null service leaves the name null and
        // both counts 0, so the card shows "0" twice.
        if ((dirtyFlags & 0x6L) != 0) {

                if (service != null) {
                    // read service.serviceName
                    serviceServiceName = service.getServiceName();
                    // read service.waitingTime
                    serviceWaitingTime = service.getWaitingTime();
                    // read service.customersInQueue
                    serviceCustomersInQueue = service.getCustomersInQueue();
                }

                // waiting time is in seconds, shown in minutes
                timeUnitTextSeconds = java.util.concurrent.TimeUnit.SECONDS.toMinutes(serviceWaitingTime);
                // read Integer.toString(service.customersInQueue)
                queueJavaLangString = java.lang.Integer.toString(serviceCustomersInQueue);
            // toMinutes truncates, so a waiting time of 150 seconds shows as "2" and 59 seconds
            // shows as "0".
            timeJavaLangLongToStringTimeunitSeconds = java.lang.Long.toString(timeUnitTextSeconds);
        }
        // 0x5 is the ObservableBoolean bit or the full-refresh bit. A null observable leaves the
        // value false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (possibleToTakeTicket != null) {
                    // read possibleToTakeTicket.get()
                    possibleToTakeTicketBoolean = possibleToTakeTicket.get();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.joinQueue.setEnabled(possibleToTakeTicketBoolean);
        }
        // The listener is attached only on a full refresh. It reads mService at tap time, so it
        // never needs re-attaching when the service changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.joinQueue.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queue, queueJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceName, serviceServiceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, timeJavaLangLongToStringTimeunitSeconds);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selravik.kompis.digitalticket.db.entity.ServiceEntity service = mService;
        boolean serviceJavaLangObjectNull = false;

        // Reading mService once keeps the null check and the call on the same reference if
        // setService runs meanwhile. A tap with no service does nothing.
        serviceJavaLangObjectNull = (service) != (null);
        if (serviceJavaLangObjectNull) {

                // Passes the tapped view with the service id and its waiting time in seconds, not
                // the minute value shown on the card.
                com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel.joinQueue(callbackArg_0, service.getId(), service.getWaitingTime());
        }
    }
}
