/*
 * Binds the filter chip item: a ConstraintLayout root whose background follows the filter's
 * selected state, and a TextView filled by BindingUtil. Setters mark dirty bits and request a
 * rebind; executeBindings consumes the bits and refreshes only the affected views. Clicks on the
 * root go through one callback object that reads the current filter, position and listener at
 * click time. Because of that, changing the listener or position needs no view update.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public class ItemFilterChipLayoutBindingImpl extends ItemFilterChipLayoutBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Built once in the constructor with source id 1, and attached to the root only on a full
     * invalidate.
     */
    private final android.view.View.OnClickListener mCallback20;

    /**
     * Begins with all bits set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemFilterChipLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 matches the root at index 0 and the TextView at index 1 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFilterChipLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback20 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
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

    /**
     * Id 43 sets the filter, 73 the position and 57 the listener. Unknown ids return false without
     * changing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (43 == variableId) {
            setFilter((com.selravik.kompis.base.browse.model.Filter) variable);
        }
        else if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterChipsAdapter.FilterChipsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(@Nullable com.selravik.kompis.base.browse.model.Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterChipsAdapter.FilterChipsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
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
        // Taking and zeroing the flags under one lock lets a setter called during the pass
        // schedule another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        java.lang.Integer position = mPosition;
        com.selravik.kompis.filter.adapter.FilterChipsAdapter.FilterChipsListener listener = mListener;
        boolean ifElseVar0 = false;
        boolean ifElseVar = false;
        android.graphics.drawable.Drawable ifElseVar1 = null;

        // Mask 0x9 covers the filter and invalidate-all. A null filter leaves ifElseVar false and
        // so selects the unselected background.
        if ((dirtyFlags & 0x9L) != 0) {

                if (filter != null) {
                    // read filter.selected
                    ifElseVar = filter.isSelected();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(ifElseVar) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                ifElseVar0 = ifElseVar;
                // filter.selected ? bg_rectangle_filter_selected : bg_rectangle_filter
                ifElseVar1 = (ifElseVar0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_rectangle_filter_selected)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_rectangle_filter));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, ifElseVar1);
            // Background and title change together, because both depend only on the filter.
            com.selravik.kompis.util.BindingUtil.filterTitleChips(this.mboundView1, filter);
        }
        // Only invalidate-all (0x8) attaches the listener. A later setFilter (0x1) does not
        // reattach it, because the callback already reads the fields when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback20);
        }
    }
    /**
     * Ignores sourceId because this binding creates only one callback. It copies the fields into
     * locals first, so a concurrent setter cannot change the listener between the null check and
     * the call. With no listener the click does nothing, and a null position is passed on
     * unchanged.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // filter
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.selravik.kompis.filter.adapter.FilterChipsAdapter.FilterChipsListener listener = mListener;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.filterChipsItemClick(filter, position);
        }
    }
    /* flag mapping
        flag 0 (0x1L): filter
        flag 1 (0x2L): position
        flag 2 (0x4L): listener
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): filter.selected is false
        flag 5 (0x20L): filter.selected is true
    flag mapping end*/
}
