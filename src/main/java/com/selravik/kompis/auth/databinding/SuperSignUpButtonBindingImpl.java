/*
 * Connects the submit button's clicks to a SuperSignUpButtonViewModel. setModel stores the model,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then points the button at a reused
 * OnClickListenerImpl that holds that model, or clears the listener when the model is null. The
 * model is not registered as an observable, so only a new setModel call or invalidateAll changes
 * what a click reaches.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class SuperSignUpButtonBindingImpl extends SuperSignUpButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids need lookup, because the root and the button are both found by their binding tags
        // and take slots 0 and 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mModelOnSignUpClickedAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 model, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public SuperSignUpButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: the FrameLayout root and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SuperSignUpButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: setModel never calls updateRegistration, so changes inside the
        // model do not trigger a rebind.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.superSignUpButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass sets or clears the click listener even before
        // a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id is refused by returning false.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * One instance is kept per binding and retargeted on each rebind instead of allocating a new
     * listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel value) {
            this.value = value;
            // Returns null for a null model, so the button then gets no listener rather than one
            // holding a null model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's handler.
            this.value.onSignUpClicked(arg0);
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel model = mModel;

        // Runs for a new model (0x1) or a full rebind (0x2). For example, the first pass after
        // construction has flags 0x2, so the listener is set or cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl modelOnSignUpClicked = null;
            if (model != null) {
                // The listener is created lazily, once a non-null model is seen.
                if (mModelOnSignUpClickedAndroidViewViewOnClickListener == null) {
                    mModelOnSignUpClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                modelOnSignUpClicked = mModelOnSignUpClickedAndroidViewViewOnClickListener.setValue(model);
            }
            // A null listener removes any earlier one, so clicks stop reaching a model that has
            // been replaced by null.
            this.superSignUpButton.setOnClickListener(modelOnSignUpClicked);
        }
    }
}
