/*
 * Binds a text field of the sign-up form in both directions. The model's hint, error, input type
 * and values are shown in a primary input and a second re-entry input, and typing in either input
 * writes back to the model. A model set through setModel or setVariable is watched as slot 0, so
 * the model and its property changes set dirty bits and request a rebind. executeBindings applies
 * the model to the views when either bit is set. It attaches the two text watchers only on a full
 * rebind, because their listeners are fixed fields that do not depend on the model.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class SuperSignUpTextFieldBindingImpl extends SuperSignUpTextFieldBinding {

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
    // Inverse bindings: the typed texts are written back to model.primaryValue and
    // model.secondaryValue.
    private androidx.databinding.InverseBindingListener textFieldInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a string; while no model is set, typing writes nowhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textFieldInput);
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;
            if (model != null) {
                model.setPrimaryValue(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener textFieldReenterInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textFieldReenterInput);
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;
            if (model != null) {
                model.setSecondaryValue(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits: 0x1 model, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public SuperSignUpTextFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: 0 the root, 1 the primary layout, 2 the primary input, 3 the
        // re-entry layout and 4 the re-entry input, in the order the private constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SuperSignUpTextFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, the model.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFieldInput.setTag(null);
        this.textFieldLayout.setTag(null);
        this.textFieldReenterInput.setTag(null);
        this.textFieldReenterLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass both fills the views and attaches the text watchers.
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
        if (BR.model == variableId) {
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel Model) {
        // Replaces the watched object of slot 0, so property changes of the old model no longer
        // reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Every property of the model maps to bit 0x1, which refreshes all views driven by
                // the model; the watchers stay attached.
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
        // The flags are taken and cleared under the lock, so bits raised during this pass trigger
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String modelHint = model != null ? model.getHint() : null;
            // With no model, the input type falls back to 0 and the re-entry row is hidden.
            int modelInputType = model != null ? model.getInputType() : 0;
            boolean modelRequiresReenter = model != null && model.isRequiresReenter();
            this.textFieldLayout.setHint(modelHint);
            this.textFieldLayout.setError(model != null ? model.getError() : null);
            // TextViewBindingAdapter.setText leaves the view alone when its text already equals
            // the value, so a value the watcher just wrote back is not set into the input again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFieldInput, model != null ? model.getPrimaryValue() : null);
            // GONE rather than INVISIBLE, so a hidden re-entry row takes no space; for example,
            // isRequiresReenter false gives GONE.
            this.textFieldReenterLayout.setVisibility(modelRequiresReenter ? android.view.View.VISIBLE : android.view.View.GONE);
            // The re-entry field shows the same hint as the primary one.
            this.textFieldReenterLayout.setHint(modelHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFieldReenterInput, model != null ? model.getSecondaryValue() : null);
            // The input type is applied only on API level 3 and above. Both inputs get the same
            // type, so a repeated value is typed the same way.
            if (getBuildSdkInt() >= 3) {
                this.textFieldInput.setInputType(modelInputType);
                this.textFieldReenterInput.setInputType(modelInputType);
            }
        }

        // Only a full rebind attaches the watchers. They call the inverse listeners above, which
        // read mModel at each change, so swapping the model needs no new watcher.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textFieldInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textFieldInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textFieldReenterInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, textFieldReenterInputandroidTextAttrChanged);
        }
    }
}
