/*
 * Shows a slider's localized title, capitalized, in the title TextView. setSliderResponseData
 * stores the data and sets bit 0x1, and invalidateAll sets 0x2. executeBindings runs the title
 * update when either bit is set, that is, when flags & 0x3 is nonzero. The view-all text and the
 * RecyclerView are only looked up and exposed; nothing here binds them.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldavex.store.R;

public class ListRowMultipleSliderBindingImpl extends ListRowMultipleSliderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_view_all_popular_items, 2);
        // Views with ids take slots 2 and 3. Slots 0 and 1, the root layout and the title, are
        // found by tag, so the constructor clears their tags.
        sViewsWithIds.put(R.id.rv_popular_items, 3);
    }

    public ListRowMultipleSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListRowMultipleSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clPopularItems.setTag(null);
        this.tvPopularItems.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x2, replacing the all-ones start value, so the first
        // pass sets the title even before any data arrives.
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
        // The setter also sends 133 to notifyPropertyChanged; any other id returns false.
        if (133 == variableId) {
            setSliderResponseData((com.selravik.kompis.base.model.SliderResponseData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSliderResponseData(@Nullable com.selravik.kompis.base.model.SliderResponseData SliderResponseData) {
        this.mSliderResponseData = SliderResponseData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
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
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.model.SliderResponseData sliderResponseData = mSliderResponseData;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxingSliderResponseDatagetLocalizedTitle = null;

        // Example: after only setSliderResponseData the flags are 0x1, and 0x1 & 0x3 is nonzero,
        // so the title is recomputed. When the data is null, capitalizeFirstLetter is still called
        // and receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (sliderResponseData != null) {
                    // read sliderResponseData.getLocalizedTitle()
                    androidxDatabindingViewDataBindingSafeUnboxingSliderResponseDatagetLocalizedTitle = sliderResponseData.getLocalizedTitle();
                }


                // read UiUtil2.capitalizeFirstLetter(sliderResponseData.getLocalizedTitle())
                androidxDatabindingViewDataBindingSafeUnboxingSliderResponseDatagetLocalizedTitle = com.selravik.kompis.base.util.UiUtil2.capitalizeFirstLetter(androidxDatabindingViewDataBindingSafeUnboxingSliderResponseDatagetLocalizedTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title is set under the same mask that computed its value, so it always receives
            // the value just built.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPopularItems, androidxDatabindingViewDataBindingSafeUnboxingSliderResponseDatagetLocalizedTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sliderResponseData
        flag 1 (0x2L): null
    flag mapping end*/
}
