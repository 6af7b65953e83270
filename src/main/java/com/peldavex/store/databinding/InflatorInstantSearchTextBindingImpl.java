/*
 * Binds one instant-search row: a LinearLayout root and a TextView, driven by three variables (a
 * listener, the search text and an InstantSearchData item). Each setter stores its value, sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the lock and reruns only the BindingUtil calls whose inputs changed. The bit layout is
 * listed in the flag mapping at the end of the class.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InflatorInstantSearchTextBindingImpl extends InflatorInstantSearchTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single
     * invalidate-all bit 0x8, which still makes the first pass refresh both views.
     */
    private long mDirtyFlags = -1L;

    public InflatorInstantSearchTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views into an array, the root at index 0 and the
        // text view at index 1, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InflatorInstantSearchTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        // Must come after the views are stored, because the pass it schedules touches mboundView0
        // and tvText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (57 == variableId) {
            setListener((com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener) variable);
        }
        else if (99 == variableId) {
            setSearchText((java.lang.String) variable);
        }
        else if (54 == variableId) {
            setInstantsearchdata((com.selravik.kompis.siksearch.model.InstantSearchData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setSearchText(@Nullable java.lang.String SearchText) {
        this.mSearchText = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    @Override
    public void setInstantsearchdata(@Nullable com.selravik.kompis.siksearch.model.InstantSearchData Instantsearchdata) {
        this.mInstantsearchdata = Instantsearchdata;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter that runs during this pass sets
        // a fresh bit and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.siksearch.adapter.InstantSearchAdapter.InstantSearchListener listener = mListener;
        java.lang.String searchText = mSearchText;
        com.selravik.kompis.siksearch.model.InstantSearchData instantsearchdata = mInstantsearchdata;
        // Mask 0xd covers listener, data item and invalidate-all. Example: after only
        // setSearchText, dirtyFlags is 0x2, so 0x2 & 0xd is 0 and the click binding is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            com.selravik.kompis.util.BindingUtil.instantSearchItemClick(this.mboundView0, instantsearchdata, listener);
        }
        // Mask 0xe covers search text, data item and invalidate-all. In the same example 0x2 & 0xe
        // is 0x2, so the text is rebound; a data change (0x4) passes both masks.
        if ((dirtyFlags & 0xeL) != 0) {
            com.selravik.kompis.util.BindingUtil.instantSearchText(this.tvText, instantsearchdata, searchText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): searchText
        flag 2 (0x4L): instantsearchdata
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
