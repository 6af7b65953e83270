/*
 * Binds one text row that shows a catalog element's name and reports taps on it. The setters store
 * a CatalogElementList and a CategorySubCategoryCallBack, set bits in mDirtyFlags and request a
 * rebind. executeBindings then clears those bits under the object lock and updates only the views
 * they touch. The click callback is created in the constructor and attached on a full refresh, and
 * it reads the current fields at tap time, so swapping the listener needs no rebind.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListRowCategorySubcategoryBindingImpl extends ListRowCategorySubcategoryBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback29;

    public ListRowCategorySubcategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view slot, index 0, which the private constructor casts to the
        // title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListRowCategorySubcategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value with only the full-refresh bit 0x4, so the first
        // executeBindings sets the name and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The matching setters pass these same ids, 11 and 57, to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable is not part of this layout.
        if (11 == variableId) {
            setCatalogElement((com.selravik.kompis.base.browse.model.CatalogElementList) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.browse.CategorySubCategoryCallBack) variable);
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
            // executeBindings reads and clears the flags under the same lock, so a bit set here
            // cannot be lost between that read and clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.browse.CategorySubCategoryCallBack Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in neither mask that executeBindings checks: 0x2 & 0x5 and 0x2 & 0x4 are
            // both 0, so a listener change on its own updates no view.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before the views are updated, so a setter called during
            // binding sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        java.lang.String catalogElementName = null;

        // Mask 0x5 matches a new catalog element (0x1) or a full refresh (0x4). A null element
        // leaves the name null, and the title then receives null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (catalogElement != null) {
                    // read catalogElement.name
                    catalogElementName = catalogElement.getName();
                }
        }
        // The click listener is attached only on a full refresh, which happens after construction
        // or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.title.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, catalogElementName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        com.selravik.kompis.browse.CategorySubCategoryCallBack listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A null listener turns the tap into a no-op. The element, which may be null, is passed on
        // as it is.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onCategorySubCategoryClick(catalogElement);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogElement
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
