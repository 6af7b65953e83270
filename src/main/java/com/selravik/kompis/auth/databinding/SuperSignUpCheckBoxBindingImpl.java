/*
 * Keeps a consent check box and its texts in step with a SuperSignUpCheckBoxViewModel. setModel
 * registers the model as observable field 0, so its property changes mark dirty bit 0x1.
 * executeBindings then refreshes the checked state, title, title colour, error text and error
 * visibility together. A tap on the box runs the inverse listener, which writes the new state back
 * with setChecked only when it differs. That listener is attached to the box on full rebinds only,
 * and the constructor's invalidateAll makes the first pass one.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class SuperSignUpCheckBoxBindingImpl extends SuperSignUpCheckBoxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All bound views are found by binding tag, so no id map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse binding: a tap on the box is written back to model.checked.
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box's state after the change.
            boolean callbackArg_0 = checkBox.isChecked();
            com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel model = mModel;
            // Skipping equal values avoids writing to the model when the box was set from the
            // model itself, as happens during executeBindings.
            if (model != null && model.isChecked() != callbackArg_0) {
                model.setChecked(callbackArg_0);
            }
        }
    };
    /**
     * Dirty bits: 0x1 model, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public SuperSignUpCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: root 0, box 1, title 2 and error text 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SuperSignUpCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is box, error, title, so the slots are passed as 1, 3, 2.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.checkBoxError.setTag(null);
        this.checkBoxTitle.setTag(null);
        setRootTag(root);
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
            setModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel Model) {
        // Moves observation from the old model to the new one before storing it; a null model only
        // unregisters.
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
                // Every property change of the model sets 0x1, whatever its fieldId.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model counts as valid, so the title stays black when no model is bound.
            boolean modelValid = model == null || model.isValid();
            java.lang.String modelError = model != null ? model.getError() : null;
            // A null model leaves the box unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, model != null && model.isChecked());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBoxTitle, model != null ? model.getTitle() : null);
            // For example, isValid() returning false gives red, while true or no model gives
            // black.
            this.checkBoxTitle.setTextColor(modelValid ? getColorFromResource(this.checkBoxTitle, R.color.black) : getColorFromResource(this.checkBoxTitle, R.color.red));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBoxError, modelError);
            // TextUtils.isEmpty treats null and the empty string alike, so the error line takes no
            // space unless there is text.
            this.checkBoxError.setVisibility(android.text.TextUtils.isEmpty(modelError) ? android.view.View.GONE : android.view.View.VISIBLE);
        }

        if ((dirtyFlags & 0x2L) != 0) {
            // The null OnCheckedChangeListener means only the inverse listener is attached; it is
            // set on full rebinds only, since its object never changes.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkBoxandroidCheckedAttrChanged);
        }
    }
}
