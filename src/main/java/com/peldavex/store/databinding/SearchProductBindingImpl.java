/*
 * Binds one product row in search results. A SearchProductViewModel supplies an image URL, a title
 * and a description, which are written into an ImageView and two TextViews, and a click on the
 * row's root layout calls the model's openProduct. setModel and reported model changes only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits under the lock,
 * clears them, and writes the views. The click listener is built once in the constructor and
 * attached on the pass that follows invalidateAll.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SearchProductBindingImpl extends SearchProductBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so every bound view is found through the binding tags in the layout
     * rather than by view id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // we initialize each binding to invalidate on start
    // 0x1L: model changed, 0x2L: click listener still to be set
    private long mDirtyFlags = -1L;

    public SearchProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled from root. Slot 0 is the root ConstraintLayout, 1 is the image, 2
        // is the title and 3 is the secondary text, which matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the model one observed slot, slot 0, which is the slot
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings needed the tags only to locate these views, so they are cleared once the
        // references are held.
        this.drawable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with 0x2L and queues the first pass, which attaches
        // the listener and gives the views their first values; these are null if no model is set
        // yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L alone is enough for a full refresh, because executeBindings tests the text
                // and image work against the mask 0x3L and so also re-reads the model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setModel or field change until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 62 is the only id this binding accepts. Any other id changes nothing and returns false,
        // and an object of the wrong type fails at the cast.
        if (62 == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchProductViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchProductViewModel Model) {
        // Moves the slot-0 observer to the new model, or drops it when Model is null, so later
        // changes from that model arrive through onFieldChange.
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
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchProductViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchProductViewModel Model, int fieldId) {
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
        // The snapshot and the reset happen in one locked step. A change that arrives while the
        // views are being written sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageURL = null;
        java.lang.String modelDescription = null;
        java.lang.String modelTitle = null;
        com.selravik.kompis.search.viewmodel.SearchProductViewModel model = mModel;

        // Example: after setModel the flags are 0x1L, and 0x1 & 0x3 is nonzero, so the model is
        // read. With a null model all three values stay null, and null is still passed to the
        // setters below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.imageURL
                    modelImageURL = model.getImageURL();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.description
                    modelDescription = model.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageUrl(this.drawable, modelImageURL);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondary, modelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        // True only on passes that follow invalidateAll. A plain model change (0x1L) keeps the
        // listener that is already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback10;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The model is read once into a local, so a concurrent setModel cannot swap it between the
        // null check and the call.
        com.selravik.kompis.search.viewmodel.SearchProductViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        // A click while no model is bound does nothing.
        if (modelJavaLangObjectNull) {




            model.openProduct();
        }
    }
}
