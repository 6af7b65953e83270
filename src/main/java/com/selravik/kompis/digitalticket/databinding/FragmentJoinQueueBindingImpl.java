/*
 * Binds the join-queue screen to a queue market view model: the market name text, a notice shown
 * when the queue is closed, a loading progress bar and the services list initializer. Setting the
 * model marks bit 0x1 and schedules a rebind. executeBindings reads the model's three observables
 * (marketName, queueOpen and loading), registers each as a local field and writes every view from
 * them. A change to any of those observables comes back through onFieldChange and marks the same
 * bit, so the whole block reruns.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class FragmentJoinQueueBindingImpl extends FragmentJoinQueueBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the history button is found by its id, into slot 5; it gets no bound value here and
        // is only exposed as joinQueueHistory.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.join_queue_history, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    /**
     * Dirty bits: 0x1 queueMarketModel, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentJoinQueueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 are the bound root, two texts and the progress bar, 4 is the services
        // list and 5 is the history button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentJoinQueueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each observable read in executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.joinQueueServices.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full rebind bit 0x2; assignment suffices, since the 0x3 test below matches it alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so pending work is only this binding's own dirty
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.queueMarketModel == variableId) {
            setQueueMarketModel((com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setQueueMarketModel(@Nullable com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel QueueMarketModel) {
        // The model is written before the bit, so the scheduled pass sees it.
        this.mQueueMarketModel = QueueMarketModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.queueMarketModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // All three observables share bit 0x1: a change to any one reruns the block, which
                // rereads all three and reapplies the list initializer too.
                return markDirty(fieldId, 0x1L);
            case 1 :
                return markDirty(fieldId, 0x1L);
            case 2 :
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
            // Taking and zeroing the bits together means changes that arrive while views are being
            // written set new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel queueMarketModel = mQueueMarketModel;

        // 0x3 is the model bit or full rebind; with neither set, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> o0 = queueMarketModel != null ? queueMarketModel.getMarketName() : null;
            // Registration replaces whatever observable sat in this slot before, so a new model's
            // fields are watched and the old model's are not.
            updateRegistration(0, o0);
            java.lang.String v0 = o0 != null ? o0.get() : null;
            androidx.databinding.ObservableBoolean o1 = queueMarketModel != null ? queueMarketModel.isQueueOpen() : null;
            updateRegistration(1, o1);
            boolean v1 = o1 != null ? o1.get() : false;
            androidx.databinding.ObservableBoolean o2 = queueMarketModel != null ? queueMarketModel.isLoading() : null;
            updateRegistration(2, o2);
            boolean v2 = o2 != null ? o2.get() : false;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, v0);
            // The closed-queue notice needs a model that reports closed: a null model gives v1
            // false yet still hides it, while a model whose isQueueOpen is false shows it.
            this.mboundView2.setVisibility(queueMarketModel != null && !v1 ? android.view.View.VISIBLE : android.view.View.GONE);
            // A missing model or loading observable reads as not loading, which hides the bar.
            this.mboundView3.setVisibility(v2 ? android.view.View.VISIBLE : android.view.View.GONE);
            // With no model, the list receives a null initializer.
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.joinQueueServices, queueMarketModel != null ? queueMarketModel.getInitializer() : null);
        }
    }
}
