/*
 * Binds a filter row with a checkbox and one label. When the value changes, the box is checked
 * from the value's selected flag and the label shows the title, or the name when the title is null
 * or empty. Each setter marks a bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits under the lock, records the title test as bit 0x10 or 0x20, and reads the
 * name only on the 0x20 branch. Clicks on the root view reach the listener through mCallback28,
 * with the current value and position.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRowSingleFilterBindingImpl extends ItemRowSingleFilterBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback28;

    public ItemRowSingleFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: index 0 is the root, 1 is tvMulti and 2 is cbMulti.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRowSingleFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view is mapped, and setRootTag ties the root view to this
        // binding.
        this.cbMulti.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMulti.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first pass fills the views and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting pending variable bits is harmless, because 0x8 alone passes every
                // mask that does view work.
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
     * Bit 0x1 is outside the masks 0xA and 0x8, so a new position alone redraws nothing. The
     * position is read on click.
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
     * For example, a fresh binding holds 0x8, and setValue makes it 0xA, so one pass sets the
     * checkbox, the label and the enabled state, and attaches the listener.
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
     * Bit 0x4 is also outside the masks, so a new listener is used at the next click without a
     * view update.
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

        java.lang.Boolean valueSelected = null;
        java.lang.String valueTitle = null;
        boolean TextUtilsIsEmptyValueTitle = false;
        boolean valueSelectedCbMultiSetCheckedCbMulti = false;
        java.lang.String valueName = null;
        java.lang.String TextUtilsIsEmptyValueTitleValueTitleValueName = null;

        // 0xA means the value changed or everything was invalidated. The bits 0x10 and 0x20 live
        // only in the local copy and record which side of the title test was taken.
        if ((dirtyFlags & 0xaL) != 0) {



                if (value != null) {
                    // read value.selected
                    valueSelected = value.getSelected();
                    // read value.title
                    valueTitle = value.getTitle();
                }


                // read ViewDataBinding.safeUnbox(value.selected)
                valueSelectedCbMultiSetCheckedCbMulti = androidx.databinding.ViewDataBinding.safeUnbox(valueSelected);
                // read TextUtils.isEmpty(value.title)
                TextUtilsIsEmptyValueTitle = android.text.TextUtils.isEmpty(valueTitle);
            // Exactly one of 0x10 and 0x20 is set whenever this branch runs, since the title test
            // is either true or false.
            if((dirtyFlags & 0xaL) != 0) {
                if(TextUtilsIsEmptyValueTitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // For example, a title of "" or null sets 0x20, so the name is read here, while a title of
        // "Red" sets 0x10 and the name is never read. A null value also sets 0x20, but the name
        // then stays null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (value != null) {
                    // read value.name
                    valueName = value.getName();
                }
        }
        // The label text comes from the branch taken. With a null value both sides are null, so
        // the label gets null text.
        if ((dirtyFlags & 0xaL) != 0) {

                // read TextUtils.isEmpty(value.title) ? value.name : value.title
                TextUtilsIsEmptyValueTitleValueTitleValueName = TextUtilsIsEmptyValueTitle ? valueName : valueTitle;
        }
        // batch finished

        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMulti, valueSelectedCbMultiSetCheckedCbMulti);
            // isValueEnabled receives the root view together with the value, which may be null.
            com.selravik.kompis.util.BindingUtil.isValueEnabled(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMulti, TextUtilsIsEmptyValueTitleValueTitleValueName);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // full invalidations.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback28);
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
        flag 4 (0x10L): TextUtils.isEmpty(value.title) ? value.name : value.title, false
        flag 5 (0x20L): TextUtils.isEmpty(value.title) ? value.name : value.title, true
    flag mapping end*/
}
