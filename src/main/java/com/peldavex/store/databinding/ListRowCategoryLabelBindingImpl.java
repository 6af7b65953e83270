/*
 * Shows a CatalogElementList's name in tvCategory and sends taps on the root layout to
 * CategoryItemListener.subCategoryClick. Setters OR a bit into mDirtyFlags (0x1 element, 0x2
 * listener) and request a rebind, while 0x4 marks a full invalidation. executeBindings snapshots
 * and clears the bits under the lock and updates only what they cover. The tap handler reads the
 * element and listener current at tap time.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListRowCategoryLabelBindingImpl extends ListRowCategoryLabelBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public ListRowCategoryLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array for the root at index 0 and tvCategory at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListRowCategoryLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCategory.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 remains, and both masks 0x5 and 0x4 include it, so every block in
                // executeBindings runs.
                mDirtyFlags = 0x4L;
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
        // Ids 11 and 57 select the element and listener setters; any other id returns false.
        if (11 == variableId) {
            setCatalogElement((com.selravik.kompis.base.browse.model.CatalogElementList) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCatalogElement(@Nullable com.selravik.kompis.base.browse.model.CatalogElementList CatalogElement) {
        this.mCatalogElement = CatalogElement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Neither mask in executeBindings contains 0x2, so a new listener updates no view and
            // is only read on a tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and zero under the lock so a setter called during binding keeps its bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        java.lang.String catalogElementName = null;
        com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null element leaves the name null, which setText still receives.
                if (catalogElement != null) {
                    // read catalogElement.name
                    catalogElementName = catalogElement.getName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The callback object never changes, so it is attached only on a full invalidation.
            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, catalogElementName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // catalogElement
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        // listener
        com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // Taps do nothing when no listener is set; a null element is passed through unchecked.
        if (listenerJavaLangObjectNull) {




            listener.subCategoryClick(catalogElement);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogElement
        flag 1 (0x2L): listener
    flag mapping end*/
}
