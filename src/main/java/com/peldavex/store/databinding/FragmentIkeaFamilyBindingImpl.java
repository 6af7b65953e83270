/*
 * Concrete binding for the fragment_ikea_family layout. The public constructor has mapBindings
 * walk the inflated tree once and fill an 18-slot array: slot 0 is the root LinearLayout and slots
 * 1 to 17 are the views listed in sViewsWithIds. The private constructor then hands those slots to
 * the parent's view fields. The layout has no bound variables and no observed fields, so the
 * invalidateAll, requestRebind and executeBindings cycle only sets and clears mDirtyFlags and
 * never touches a view.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;

public class FragmentIkeaFamilyBindingImpl extends FragmentIkeaFamilyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and these slot numbers must match
        // the indexes the private constructor reads. For example, R.id.btn_proceed goes to slot 6,
        // which becomes btnProceed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_family, 1);
        sViewsWithIds.put(R.id.iv_remove_card, 2);
        sViewsWithIds.put(R.id.ll_phone_view, 3);
        sViewsWithIds.put(R.id.til_phn, 4);
        sViewsWithIds.put(R.id.login_phn_edit_text, 5);
        sViewsWithIds.put(R.id.btn_proceed, 6);
        sViewsWithIds.put(R.id.idLoadingPB, 7);
        sViewsWithIds.put(R.id.cv_family_card, 8);
        sViewsWithIds.put(R.id.cl_family_card, 9);
        sViewsWithIds.put(R.id.cardShape, 10);
        sViewsWithIds.put(R.id.backgroundTop, 11);
        sViewsWithIds.put(R.id.backgroundBottom, 12);
        sViewsWithIds.put(R.id.labelFamily, 13);
        sViewsWithIds.put(R.id.cardName, 14);
        sViewsWithIds.put(R.id.code, 15);
        sViewsWithIds.put(R.id.cardNumber, 16);
        sViewsWithIds.put(R.id.familyLine, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentIkeaFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots are the root at index 0 plus 17 ids; sIncludes is null because no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentIkeaFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.view.View) bindings[17]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root sits in slot 0 because it has no entry in sViewsWithIds. Clearing its tag keeps
        // the layout tag from being read again, and setRootTag links this binding to root so it
        // can later be looked up from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x1 marks everything as dirty; requestRebind then schedules executeBindings,
            // which clears the flag.
            mDirtyFlags = 0x1L;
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
