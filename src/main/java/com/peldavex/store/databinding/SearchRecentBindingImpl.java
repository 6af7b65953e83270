/*
 * Binds a recent-search row. A SearchRecentViewModel supplies a search phrase and an image
 * resource id, which are shown in the title and drawable views. A click on the row calls the
 * model's search, and a click on the delete icon calls its delete. Both clicks reach one callback
 * method, which tells them apart by the source id each listener was built with. Model changes only
 * set bits in mDirtyFlags and request a rebind, and executeBindings takes and clears those bits
 * under the lock before writing listeners and views.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchRecentBindingImpl extends SearchRecentBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // we initialize each binding to invalidate on start
    // 0x1L: model changed, 0x2L: click listeners still to be set
    private long mDirtyFlags = -1L;

    public SearchRecentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the drawable, 2 the title and 3 the delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchRecentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] comes first because the superclass constructor takes delete before drawable
        // and title.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.delete.setTag(null);
        this.drawable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        mCallback35 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2L is set here, but the 0x3L mask in executeBindings also matches it, so
                // this pass reattaches both listeners and also re-reads the model.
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
        // Only id 62 sets the model. For any other id the method returns false and leaves state
        // unchanged.
        if (62 == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchRecentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchRecentViewModel Model) {
        // Moves the single observed slot, slot 0, to the new model. Passing null stops observing
        // without registering anything new.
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
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchRecentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchRecentViewModel Model, int fieldId) {
        // Only field id 0 sets the model bit and returns true. Any other field id is ignored and
        // causes no rebind.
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
            // Takes and clears the flags in one locked step, so a change that arrives during the
            // writes below triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model is null: image id 0 and a null phrase still go to
        // the setters below.
        int modelImage = 0;
        java.lang.String modelSearchPhrase = null;
        com.selravik.kompis.search.viewmodel.SearchRecentViewModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.searchPhrase
                    modelSearchPhrase = model.getSearchPhrase();
                    // read model.image
                    modelImage = model.getImage();
                }
        }
        // Both listeners are attached together, only on passes that follow invalidateAll; the
        // constructor triggers the first such pass.
        if ((dirtyFlags & 0x2L) != 0) {

            this.delete.setOnClickListener(mCallback35);
            this.mboundView0.setOnClickListener(mCallback34);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The resource id goes through the app's ImageViewBindings adapter rather than
            // straight to the view.
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.drawable, modelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelSearchPhrase);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback34;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The model is read once, so the null check and the call act on the same instance even if
        // setModel runs at the same moment.
        com.selravik.kompis.search.viewmodel.SearchRecentViewModel model = mModel;



        // A sourceId other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.search();
            }
                break;
            }
            case 2: {
            modelJavaLangObjectNull = (model) != (null);
            // With no model bound, a tap on delete is ignored.
            if (modelJavaLangObjectNull) {




                model.delete();
            }
                break;
            }
        }
    }
}
