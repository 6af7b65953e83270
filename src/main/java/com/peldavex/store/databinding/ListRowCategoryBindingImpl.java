/*
 * Binds one category row from a CatalogElementList. The element's name, a font from
 * BindingUtil.bindCategoryFont and a selection-dependent text size go into tvCategory. Selection
 * also shows or hides the cancel icon, tvAll, the subcategory layout and both dividers. Setters OR
 * a bit into mDirtyFlags (0x1 element, 0x2 position, 0x4 listener), and 0x8 marks a full
 * invalidation; executeBindings snapshots and clears these, then runs only the blocks whose masks
 * match. Two click callbacks feed _internalCallbackOnClick, which reads the current element,
 * position and listener at tap time and dispatches by source id.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;

public class ListRowCategoryBindingImpl extends ListRowCategoryBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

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
    private final android.view.View mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;

    public ListRowCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 covers the root and seven children. Indices 1 to 7 go to the top divider, an
        // unnamed view, tvCategory, the cancel icon, tvAll, the subcategory layout and the bottom
        // divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListRowCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.ivCancelCategory.setTag(null);
        this.llSubcategory.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvAll.setTag(null);
        this.tvCategory.setTag(null);
        this.viewBottomDivider.setTag(null);
        this.viewTopDivider.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        mCallback40 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, and it falls inside the masks 0xd, 0x9 and 0x8, so a full
                // invalidation reruns every block of executeBindings.
                mDirtyFlags = 0x8L;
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
        // Ids 11, 73 and 57 select the element, position and listener setters; any other id
        // returns false.
        if (11 == variableId) {
            setCatalogElement((com.selravik.kompis.base.browse.model.CatalogElementList) variable);
        }
        else if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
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
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new position changes no view and is
            // read only when the row is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit lies in mask 0xd, so a new listener reruns showSubCategoryList,
            // which receives it.
            mDirtyFlags |= 0x4L;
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
        // Taking and zeroing the flags under the lock keeps a setter that runs mid-bind from
        // losing its bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String catalogElementName = null;
        com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
        boolean catalogElementIsCategorySelected = false;
        float tvCategoryAndroidDimenTextSize14Sp = 0;
        int ivCancelCategoryAndroidVisibilityViewGONE = 0;
        java.lang.Integer position = mPosition;
        com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener listener = mListener;

        // 0xd covers element, listener or full invalidation, the inputs of showSubCategoryList;
        // the nested 0x9 check narrows to values that depend on the element alone.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                    // A null element leaves selected false and the name null, so the row renders
                    // as unselected.
                    if (catalogElement != null) {
                        // read catalogElement.isCategorySelected()
                        catalogElementIsCategorySelected = catalogElement.isCategorySelected();
                        // read catalogElement.name
                        catalogElementName = catalogElement.getName();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    // For example, a selected element yields View.VISIBLE and text_size_16sp,
                    // while an unselected or null one yields View.GONE and text_size_14sp.
                    if(catalogElementIsCategorySelected) {
                            // These bits mark the chosen branch only in the local copy; every mask
                            // tested later in this method fits below 0x10, so they change nothing
                            // here.
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }

                    // read catalogElement.isCategorySelected() ? View.VISIBLE : View.GONE
                    ivCancelCategoryAndroidVisibilityViewGONE = ((catalogElementIsCategorySelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read catalogElement.isCategorySelected() ? @dimen/text_size_16sp : @dimen/text_size_14sp
                    tvCategoryAndroidDimenTextSize14Sp = catalogElementIsCategorySelected ? (tvCategory.getResources().getDimension(R.dimen.text_size_16sp)) : (tvCategory.getResources().getDimension(R.dimen.text_size_14sp));
            }
        }
        // One visibility value drives five views, so the cancel icon, tvAll, the subcategory
        // layout and both dividers always appear or vanish together.
        if ((dirtyFlags & 0x9L) != 0) {

            this.ivCancelCategory.setVisibility(ivCancelCategoryAndroidVisibilityViewGONE);
            this.llSubcategory.setVisibility(ivCancelCategoryAndroidVisibilityViewGONE);
            this.tvAll.setVisibility(ivCancelCategoryAndroidVisibilityViewGONE);
            com.selravik.kompis.util.BindingUtil.bindCategoryFont(this.tvCategory, catalogElement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategory, catalogElementName);
            // getDimension returns pixels, so the size passed here is already scaled for the
            // screen density.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tvCategory, tvCategoryAndroidDimenTextSize14Sp);
            this.viewBottomDivider.setVisibility(ivCancelCategoryAndroidVisibilityViewGONE);
            this.viewTopDivider.setVisibility(ivCancelCategoryAndroidVisibilityViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs even when the element is null, passing null on to showSubCategoryList along
            // with the current listener.
            com.selravik.kompis.util.BindingUtil.showSubCategoryList(this.llSubcategory, catalogElement, listener);
        }
        // Both click listeners are fixed objects, so they are attached once, on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback40);
            this.tvAll.setOnClickListener(mCallback41);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both cases skip the call when the listener is null; element and position may be null and
        // are passed as they are.
        switch(sourceId) {
            case 2: {
                // catalogElement
                com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
                // listener
                com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {




                    listener.subCategoryClick(catalogElement);
                }
                break;
            }
            case 1: {
                // catalogElement
                com.selravik.kompis.base.browse.model.CatalogElementList catalogElement = mCatalogElement;
                // position
                java.lang.Integer position = mPosition;
                // listener
                com.selravik.kompis.searchbrowse.adapter.CategoryAdapter.CategoryItemListener listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {





                    listener.categoryItemClick(catalogElement, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogElement
        flag 1 (0x2L): position
    flag mapping end*/
}
