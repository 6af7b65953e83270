/*
 * Binds the welcome screen: a root LinearLayout, a TextView that shows a greeting built from the
 * user's first name, and the continue Button handed to the base constructor. Setting the first
 * name, either directly or through setVariable, sets a dirty bit and asks for a rebind.
 * executeBindings later takes a snapshot of the flags under the lock, clears them, and formats the
 * greeting string resource with the name. The constructor ends with invalidateAll, so the text is
 * set on the first pass even if no name was ever given.
 */
package com.selravik.kompis.auth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.BR;
import com.selravik.kompis.auth.R;

public class FragmentSuperSignUpWelcomeBindingImpl extends FragmentSuperSignUpWelcomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the continue button's id to slot 2 of the bindings array, which the private
        // constructor casts to Button; slots 0 and 1 are the root and the greeting text.
        sViewsWithIds.put(R.id.super_sign_up_welcome_continue, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Dirty bits: 0x1 userFirstName, 0x2 full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentSuperSignUpWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: the root, the greeting TextView and the continue
        // button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSuperSignUpWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields because the name is a plain String, so
        // onFieldChange has nothing to mark.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first executeBindings sets the greeting even
        // while the name is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x2 alone already forces every binding in
            // executeBindings, whose test uses 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // userFirstName is the only known variable; any other id returns false, so the caller can
        // tell the value was not taken.
        if (BR.userFirstName == variableId) {
            setUserFirstName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserFirstName(@Nullable java.lang.String UserFirstName) {
        // The field is written before the dirty bit is set, so a rebind that sees the bit also
        // sees the new name.
        this.mUserFirstName = UserFirstName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userFirstName);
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
            // Snapshot and reset under the lock, so a setter running meanwhile sets a fresh bit
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFirstName = mUserFirstName;

        // 0x3 covers both the name bit and the full-rebind bit. For example, after
        // setUserFirstName from a clean state the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // reformatted.
        if ((dirtyFlags & 0x3L) != 0) {
            // The name is passed as a format argument to the string resource; if the resource uses
            // %s, a null name shows as the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, this.mboundView1.getResources().getString(R.string.super_sign_up_welcome, userFirstName));
        }
    }
}
