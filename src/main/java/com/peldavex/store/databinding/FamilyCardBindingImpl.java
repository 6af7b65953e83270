/*
 * Implements the family card binding: the root FrameLayout includes the QR card layout, and the
 * family model set here is forwarded to that included binding. setFamily and invalidateAll mark
 * bits in mDirtyFlags and request a rebind; executeBindings later clears the flags, pushes the
 * model down and runs the included binding's pass. Lifecycle owner and pending-binding checks are
 * relayed to the included binding too.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FamilyCardBindingImpl extends FamilyCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root and slot 1 receives the included family_card_qr
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"family_card_qr"},
            new int[] {1},
            new int[] {com.peldavex.store.R.layout.family_card_qr});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
        @Nullable
    private final com.peldavex.store.databinding.FamilyCardQrBinding mboundView01;

    /**
     * Bit 0x1 means the family model changed and 0x2 a full invalidation; the initial -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FamilyCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FamilyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView01 = (com.peldavex.store.databinding.FamilyCardQrBinding) bindings[1];
        // Registered as a contained binding so the include's rebind requests are routed through
        // this binding.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 37 is the one setFamily notifies with, so generic setVariable calls reach the same
        // path; other ids return false.
        if (37 == variableId) {
            setFamily((com.selravik.kompis.user.FamilyCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFamily(@Nullable com.selravik.kompis.user.FamilyCardViewModel Family) {
        // Slot 0 observes the model so its change notifications arrive in onFieldChange.
        updateRegistration(0, Family);
        this.mFamily = Family;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFamily((com.selravik.kompis.user.FamilyCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFamily(com.selravik.kompis.user.FamilyCardViewModel Family, int fieldId) {
        // Only field id 0 dirties this binding; single-property changes are picked up by the
        // included binding, which registers the same model in its own setFamily.
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.user.FamilyCardViewModel family = mFamily;

        // Either bit 0x1 or 0x2 forwards the current model, even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {

            mboundView01.setFamily(family);
        }
        // Runs the included binding's pending work right away, after it has received the model.
        executeBindingsOn(mboundView01);
    }
}
