/*
 * Fills one product-browse row from a Catalog and sends taps on the row's root layout to a
 * BrowseProductsItemListener. The category image URL goes to BindingUtil.bindImage and the
 * category name goes to a TextView. Each setter stores its value, ORs a bit into mDirtyFlags (0x1
 * catalog, 0x2 listener) and requests a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates only the views they cover. Bit 0x4 marks a full invalidation,
 * and that is the only pass that attaches the click listener.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener so the shared OnClickListener object can route a tap back into
 * _internalCallbackOnClick with its source id.
 */
public class ListRowBrowseProductsBindingImpl extends ListRowBrowseProductsBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: the layout has no included layouts and no views bound by id only, so
     * mapBindings collects just the tagged views.
     */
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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ListRowBrowseProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array for the root layout, the image and the text view,
        // which the private constructor reads at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListRowBrowseProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves just 0x4. Because 0x4 & 0x5 and 0x4 & 0x4
                // are both nonzero, every block in executeBindings runs on the next pass.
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
        // Ids 10 and 57 select the catalog and listener setters; any other id returns false so the
        // caller knows this layout has no such variable.
        if (10 == variableId) {
            setCatalog((com.selravik.kompis.base.model.Catalog) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter.BrowseProductsItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCatalog(@Nullable com.selravik.kompis.base.model.Catalog Catalog) {
        this.mCatalog = Catalog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter.BrowseProductsItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new listener changes no view and only
            // matters because the click handler reads mListener when tapped.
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
        // Copying and zeroing under the lock means a setter called during binding leaves a fresh
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.model.Catalog catalog = mCatalog;
        java.lang.String catalogCategoryImageUrl = null;
        java.lang.String catalogCategoryName = null;
        com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter.BrowseProductsItemListener listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null catalog both strings stay null and are still passed on, so the image
                // binder and setText get null rather than a previous row's values.
                if (catalog != null) {
                    // read catalog.categoryImageUrl
                    catalogCategoryImageUrl = catalog.getCategoryImageUrl();
                    // read catalog.categoryName
                    catalogCategoryName = catalog.getCategoryName();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.selravik.kompis.util.BindingUtil.bindImage(this.mboundView1, catalogCategoryImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, catalogCategoryName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // catalog
        com.selravik.kompis.base.model.Catalog catalog = mCatalog;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter.BrowseProductsItemListener listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        // A null listener makes the tap a no-op; the catalog current at tap time, which may be
        // null, is passed through unchecked.
        if (listenerJavaLangObjectNull) {



            listener.browseProductsItemClick(catalog);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalog
        flag 1 (0x2L): listener
    flag mapping end*/
}
