/*
 * Binds a store row in search results. A SearchStoreViewModel supplies a title and a description
 * for the title and secondary TextViews, and a click on the root layout calls the model's
 * openStore. The drawable view is held as a field, but executeBindings writes nothing to it.
 * setModel and reported model changes set bits in mDirtyFlags and request a rebind.
 * executeBindings then swaps the flags to zero under the lock and applies the work those bits
 * select.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public class SearchStoreBindingImpl extends SearchStoreBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.drawable is mapped to slot 3. That view is found by its id rather than by a binding
     * tag, which is why the constructor clears no tag on it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawable, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // we initialize each binding to invalidate on start
    // 0x1L: model changed, 0x2L: click listener still to be set
    private long mDirtyFlags = -1L;

    public SearchStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the title, 2 the secondary text and 3 the drawable
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2L alone reattaches the listener and, through the 0x3L mask, re-reads
                // title and description too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a bit is still waiting for executeBindings, for example right after
            // setModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 62 is the one id this binding takes. Any other id returns false, so callers can tell the
        // variable was not applied.
        if (62 == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchStoreViewModel Model) {
        // Re-points observer slot 0 at the new model. A null model just ends the observation.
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
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchStoreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchStoreViewModel Model, int fieldId) {
        // Only field id 0 marks the model dirty and returns true. Other ids return false and queue
        // nothing.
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
            // The flags are copied and reset together under the lock, so no change is lost between
            // the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        com.selravik.kompis.search.viewmodel.SearchStoreViewModel model = mModel;

        // Example: after setModel the flags are 0x1L, which matches the 0x3L mask, so both strings
        // are read. A null model leaves both null, and null is passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondary, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback9;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // Copying the model into a local keeps the null check and the openStore call on one
        // instance.
        com.selravik.kompis.search.viewmodel.SearchStoreViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        // A click with no model bound is ignored.
        if (modelJavaLangObjectNull) {




            model.openStore();
        }
    }
}
