/*
 * Binds a SearchDividerViewModel to a heading TextView inside a FrameLayout root. setModel
 * observes the model and sets bit 0x1, invalidateAll sets bit 0x2, and an all-properties notice
 * from the model raises 0x1 again. On the next pass, either bit makes it read the model's title, a
 * string resource id, and set that id on the view when it is non-zero.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the divider heading: its text is the string resource the model names.
 */
public class SearchDividerBindingImpl extends SearchDividerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // 0x1L: model changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public SearchDividerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are two slots: the root FrameLayout at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchDividerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the model registered in setModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2 alone; the 0x3 mask in executeBindings
                // still matches it.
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
        if (62 == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchDividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchDividerViewModel Model) {
        // Observation moves from the old model to the new one before the field changes.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchDividerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchDividerViewModel Model, int fieldId) {
        // Only the all-properties notice, fieldId 0, queues a rebind; any other id returns false.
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
        // This stays 0 when the model is null, and the check below uses that to skip setText.
        int modelTitle = 0;
        com.selravik.kompis.search.viewmodel.SearchDividerViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // A zero resource (no model) is not a string, so the text is only set for a real one.
        if ((dirtyFlags & 0x3L) != 0 && modelTitle != 0) {

            // For example, after setModel(null) the flags hold 0x1 and modelTitle stays 0, so the
            // view keeps whatever text it showed before.
            this.title.setText(modelTitle);
        }
    }
}
