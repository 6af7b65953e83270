/*
 * Binds a SearchCategoryViewModel to a row holding an image, a title and a product count, and
 * calls openCategory when the root is clicked. setModel observes the model in slot 0 and sets bit
 * 0x1, and invalidateAll sets bit 0x2. Either bit makes executeBindings copy imageUrl,
 * numberOfProducts and title into the views, while only 0x2 installs the click listener. An
 * all-properties notice from the model raises 0x1 again through onFieldChange.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a SearchCategoryViewModel to a row with the category image, its name and its product
 * count. A click anywhere on the row opens the category.
 */
public class SearchCategoryBindingImpl extends SearchCategoryBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // 0x1L: model changed, 0x2L: click listener still to be set
    private long mDirtyFlags = -1L;

    public SearchCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: the root at 0, the image at 1, the title at 2 and the count at 3,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the model registered in setModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.drawable.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // This sets 0x2, so the first pass fills the views and installs the click callback created
        // just above.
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
        if (62 == variableId) {
            setModel((com.selravik.kompis.search.viewmodel.SearchCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.selravik.kompis.search.viewmodel.SearchCategoryViewModel Model) {
        // Observation moves from any previous model to the new one; passing null only stops
        // observing.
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
        // Only slot 0, the model, is observed; any other slot returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selravik.kompis.search.viewmodel.SearchCategoryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selravik.kompis.search.viewmodel.SearchCategoryViewModel Model, int fieldId) {
        // Only fieldId 0, the notice that all properties changed, marks the model dirty; a notice
        // for one named property returns false and binds nothing.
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
        java.lang.String modelImageUrl = null;
        java.lang.String modelNumberOfProducts = null;
        java.lang.String modelTitle = null;
        com.selravik.kompis.search.viewmodel.SearchCategoryViewModel model = mModel;

        // With a null model the three locals stay null and are still passed to the image and both
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.imageUrl
                    modelImageUrl = model.getImageUrl();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.numberOfProducts
                    modelNumberOfProducts = model.getNumberOfProducts();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.selravik.kompis.base.databindings.ImageViewBindings.setImageUrl(this.drawable, modelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondary, modelNumberOfProducts);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        // The listener reads mModel at click time, so it is installed only on a full pass and not
        // on each model change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback11;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // The model is read once into a local, so a setModel on another thread cannot swap it
        // between the null check and the call.
        com.selravik.kompis.search.viewmodel.SearchCategoryViewModel model = mModel;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            // Clicks before any model is set, or after setModel(null), do nothing.
            model.openCategory();
        }
    }
}
