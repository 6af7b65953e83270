/*
 * Binds a picker field of the sign-up form to its layout: an edit text inside an input layout
 * inside a linear layout. A picker view model set through setModel or setVariable is watched as
 * observable slot 0, so both a new model and any property change of it set dirty bits and request
 * a rebind. executeBindings then copies the hint, error and display value from the model into the
 * views and sends clicks on the input to the model's onPickerClicked. With no model, the views are
 * cleared and the click listener is removed.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class SuperSignUpPickerBindingImpl extends SuperSignUpPickerBinding {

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
    // listeners
    private OnClickListenerImpl mModelOnPickerClickedAndroidViewViewOnClickListener;
    /**
     * Dirty bits: 0x1 model, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public SuperSignUpPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root linear layout, 1 the input layout and 2 the
        // edit text, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SuperSignUpPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the number of observed objects; slot 0 is the model, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the markers the layout carried for view lookup, so the views'
        // tags are free afterwards.
        this.mboundView0.setTag(null);
        this.pickerInput.setTag(null);
        this.pickerInputLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings fills the views even before a
        // model is set.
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel Model) {
        // Moves the property watch of slot 0 to the new model, so its later changes reach
        // onFieldChange; a null model leaves nothing watched.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel value;
        public OnClickListenerImpl setValue(com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller attaches no click listener rather than
            // one with no model behind it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPickerClicked(arg0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Every property of the model maps to bit 0x1, and returning true lets the base
                // class schedule a rebind.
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
        // The flags are read and cleared in one locked step, so a change that arrives while the
        // views are being set raises new bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel model = mModel;

        // Mask 0x3 covers both bits: a model change (0x1) or a full rebind (0x2) refreshes every
        // view. For example, after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            OnClickListenerImpl modelOnPickerClicked = null;
            if (model != null) {
                // One listener object is created once and reused; only its model reference changes
                // between passes.
                if (mModelOnPickerClickedAndroidViewViewOnClickListener == null) {
                    mModelOnPickerClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                modelOnPickerClicked = mModelOnPickerClickedAndroidViewViewOnClickListener.setValue(model);
            }
            this.pickerInputLayout.setHint(model != null ? model.getHint() : null);
            this.pickerInputLayout.setError(model != null ? model.getError() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pickerInput, model != null ? model.getDisplayValue() : null);
            this.pickerInput.setOnClickListener(modelOnPickerClicked);
        }
    }
}
