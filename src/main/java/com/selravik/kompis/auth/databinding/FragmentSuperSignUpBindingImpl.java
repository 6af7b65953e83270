/*
 * Concrete binding for fragment_super_sign_up that pushes two initializers from the sign-up model
 * onto its views. setSignUpModel stores the model, sets dirty bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2 instead. When the pass runs, executeBindings takes and clears the flags
 * under the lock. If either bit is set, it hands the model's RecyclerView and TabLayout
 * initializers to the shared binding adapters, or null to both when no model is set.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class FragmentSuperSignUpBindingImpl extends FragmentSuperSignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds the root, the tabs and the list through
        // the binding tags those views carry.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Dirty bits: 0x1 signUpModel, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentSuperSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout at 0, the tabs at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSuperSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Once mapped, the binding tags have served their purpose and are cleared from each bound
        // view.
        this.superSignUpFields.setTag(null);
        this.superSignUpTabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone triggers a full pass, because executeBindings tests the mask 0x3.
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
        // Any other id returns false, so a caller setting variables generically can tell this
        // layout does not declare it.
        if (BR.signUpModel == variableId) {
            setSignUpModel((com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignUpModel(@Nullable com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel SignUpModel) {
        this.mSignUpModel = SignUpModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property observers registered on this binding see the new model before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.signUpModel);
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
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter call made during
            // this pass sets the flag again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel signUpModel = mSignUpModel;

        // Example: after only setSignUpModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // views receive the new initializers.
        if ((dirtyFlags & 0x3L) != 0) {
            com.selravik.kompis.base.databindings.RecyclerViewBindings.setInitializer(this.superSignUpFields, signUpModel != null ? signUpModel.getInitializer() : null);
            com.selravik.kompis.base.databindings.TabLayoutBindings.setInitializer(this.superSignUpTabs, signUpModel != null ? signUpModel.getTabLayoutInitializer() : null);
        }
    }
}
