/*
 * Binds one filter row that has a checkbox and two labels. When the value changes, the checkbox
 * follows the value's selected flag, one label shows the title and the other the count, and the
 * root view and value go to BindingUtil.isValueEnabled. Each setter marks a bit in mDirtyFlags and
 * requests a rebind. executeBindings takes and clears the bits under the lock and acts only on the
 * value bit and the full-invalidation bit. Clicks on the root view reach the listener through
 * mCallback12, with the current value and position.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRowMultiFilterBindingImpl extends ItemRowMultiFilterBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemRowMultiFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, 1 is tvMulti, 2 is tvCountMulti and 3 is
        // cbMulti, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRowMultiFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view is mapped, and setRootTag ties the root view to this
        // binding.
        this.cbMulti.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCountMulti.setTag(null);
        this.tvMulti.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first pass fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting pending variable bits is harmless, because 0x8 alone passes both
                // masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Position or listener bits count as pending even though they cause no view work.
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
        // Ids 73, 164 and 57 go to the position, value and listener setters. Any other id returns
        // false, and a wrongly typed variable throws ClassCastException.
        if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (164 == variableId) {
            setValue((com.selravik.kompis.base.browse.model.Value) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterValueItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks, 0xA and 0x8, so changing only the position redraws nothing.
     * The position is read on click.
     */
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    /**
     * For example, after construction the flags are 0x8. setValue makes them 0xA, and one pass
     * sets the checkbox, both labels and the enabled state, and attaches the click listener.
     */
    public void setValue(@Nullable com.selravik.kompis.base.browse.model.Value Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is also outside both masks, so a new listener takes effect at the next click without
     * any view update.
     */
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterValueItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen in one locked step, so a bit set by a concurrent setter waits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.base.browse.model.Value value = mValue;
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;

        java.lang.Integer valueCount = null;
        java.lang.Boolean valueSelected = null;
        java.lang.String valueTitle = null;
        java.lang.String stringValueOfValueCount = null;
        boolean valueSelectedCbMultiSetCheckedCbMulti = false;

        // A null value leaves the count, selected flag and title null, so the checkbox ends up
        // unchecked and both labels get null text.
        if ((dirtyFlags & 0xaL) != 0) {



                if (value != null) {
                    // read value.count
                    valueCount = value.getCount();
                    // read value.selected
                    valueSelected = value.getSelected();
                    // read value.title
                    valueTitle = value.getTitle();
                }
                // read value.count.toString()
                if (valueCount != null) {
                    // A count of 5 becomes "5", and a null count leaves the count label's text
                    // null.
                    stringValueOfValueCount = valueCount.toString();
                }


                // read ViewDataBinding.safeUnbox(value.selected)
                valueSelectedCbMultiSetCheckedCbMulti = androidx.databinding.ViewDataBinding.safeUnbox(valueSelected);
        }
        // batch finished

        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMulti, valueSelectedCbMultiSetCheckedCbMulti);
            // isValueEnabled receives the root view together with the value, which may be null.
            com.selravik.kompis.util.BindingUtil.isValueEnabled(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountMulti, stringValueOfValueCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMulti, valueTitle);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // full invalidations, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback12);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // value
        com.selravik.kompis.base.browse.model.Value value = mValue;
        // position
        java.lang.Integer position = mPosition;
        // listener
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;
        // listener != null
        boolean listenerFilterValueClickValueNull = false;



        // A click with no listener does nothing. Otherwise the value and position read at click
        // time are passed on, and either may be null.
        listenerFilterValueClickValueNull = (listener) != (null);
        if (listenerFilterValueClickValueNull) {

            listener.filterValueClick(value, position);

        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): value
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
