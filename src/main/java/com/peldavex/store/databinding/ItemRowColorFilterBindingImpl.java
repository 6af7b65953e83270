/*
 * Binds one color filter row. When the value changes, it reads the value's selected flag, hex
 * code, count and title. It then sets the swatch background, the check mark, the grey ring, the
 * selection view, both labels and the root view's state through the BindingUtil helpers and the
 * standard text adapter. Each setter records its variable as a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the lock and updates only what a set
 * bit covers. A click on the root view goes through mCallback30 to _internalCallbackOnClick, which
 * passes the current value and position to the listener.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRowColorFilterBindingImpl extends ItemRowColorFilterBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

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
    private final android.view.View.OnClickListener mCallback30;

    /**
     * mapBindings walks the inflated layout and returns seven views at indices 0 to 6, which the
     * private constructor casts into the view fields. Both static tables are null, so no included
     * layouts or id-only views are looked up.
     */
    public ItemRowColorFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the root ConstraintLayout. Index 1 is viewItemSelected, 2 is ivColor, 3 is
     * viewRingGrey, 4 is ivFilterColorCheck, 5 is tvColor and 6 is tvCount, and each cast must
     * match the view at that index.
     */
    private ItemRowColorFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Each view's tag is cleared once it has been mapped into the array, and setRootTag then
        // ties the root view to this binding.
        this.ivColor.setTag(null);
        this.ivFilterColorCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvColor.setTag(null);
        this.tvCount.setTag(null);
        this.viewItemSelected.setTag(null);
        this.viewRingGrey.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Leaves only bit 0x8 set, so the first executeBindings both fills the views and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops any pending variable bits. Nothing is lost,
                // because 0x8 alone passes both masks in executeBindings and every view is
                // refreshed anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the position and listener bits that lead to no
        // view work.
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
        // Ids 73, 57 and 164 go to the position, listener and value setters. Any other id returns
        // false and leaves the binding unchanged, and a variable of the wrong type throws
        // ClassCastException at the cast.
        if (73 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (57 == variableId) {
            setListener((com.selravik.kompis.filter.adapter.FilterValueItemListener) variable);
        }
        else if (164 == variableId) {
            setValue((com.selravik.kompis.base.browse.model.Value) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks in executeBindings, so a new position alone redraws nothing.
     * The position is only read when the row is clicked.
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
     * Bit 0x2 is also outside both masks. The listener is read only at click time, so replacing it
     * needs no view update.
     */
    public void setListener(@Nullable com.selravik.kompis.filter.adapter.FilterValueItemListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is the only variable bit that executeBindings acts on. For example, a fresh binding
     * holds 0x8, setValue makes it 0xC, and the next pass refreshes every view and attaches the
     * click listener.
     */
    public void setValue(@Nullable com.selravik.kompis.base.browse.model.Value Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.selravik.kompis.filter.adapter.FilterValueItemListener listener = mListener;
        com.selravik.kompis.base.browse.model.Value value = mValue;

        java.lang.Boolean valueSelected = null;
        java.lang.String valueHexCode = null;
        int viewItemSelectedVISIBLEviewRingGreyGONE = 0;
        java.lang.Integer valueCount = null;
        int viewItemSelectedINVISIBLEviewRingGreyVISIBLE = 0;
        int ivFilterColorCheckViewGONEViewVISIBLE = 0;
        java.lang.String stringValueOfValueCount = null;
        java.lang.String valueKey = null;
        java.lang.String valueTitle = null;
        boolean filtervalueisTitleDashEquals = false;
        boolean valueSelectedViewGONEViewVISIBLE = false;

        // 0xC means the value changed or everything was invalidated. With a null value every read
        // stays null, so both labels get null text, the check mark and ring are gone and the
        // selection view is invisible.
        if ((dirtyFlags & 0xcL) != 0) {



                if (value != null) {
                    // read value.selected
                    valueSelected = value.getSelected();
                    // read value.key
                    valueKey = value.getKey();
                    // read value.hex_code
                    valueHexCode = value.getHexCode();
                    // read value.count
                    valueCount = value.getCount();
                    // read value.title
                    valueTitle = value.getTitle();
                }


                // read ViewDataBinding.safeUnbox(value.selected)
                valueSelectedViewGONEViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(valueSelected);
            if((dirtyFlags & 0xcL) != 0) {
                if(valueSelectedViewGONEViewVISIBLE) {
                        dirtyFlags |= 0x220L;
                }
                else {
                        dirtyFlags |= 0x110L;
                }
            }
                // read value.hex_code == (ffffff)
                filtervalueisTitleDashEquals = false;
                // A null hex code counts as no match. Because the comparison ignores case,
                // "FFFFFF" and "ffffff" both make the ring visible.
                if (valueHexCode != null) {
                    filtervalueisTitleDashEquals = valueHexCode.equalsIgnoreCase("ffffff");
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(filtervalueisTitleDashEquals) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read value.count.toString()
                if (valueCount != null) {
                    // A count of 12 becomes "12", and a null count leaves the count label's text
                    // null.
                    stringValueOfValueCount = valueCount.toString();
                }

                // the check mark and the selection view show only for a selected value
                ivFilterColorCheckViewGONEViewVISIBLE = valueSelectedViewGONEViewVISIBLE ? android.view.View.VISIBLE : android.view.View.GONE;
                // An unselected value makes viewItemSelected INVISIBLE, so it keeps its space in
                // the layout, while the check mark uses GONE and takes no space.
                viewItemSelectedVISIBLEviewRingGreyGONE = valueSelectedViewGONEViewVISIBLE ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // the grey ring shows only around white
                viewItemSelectedINVISIBLEviewRingGreyVISIBLE = filtervalueisTitleDashEquals ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            com.selravik.kompis.util.BindingUtil.setFilterColorBackground(this.ivColor, value);
            // setFilterColorBackground and isValueEnabled receive the whole value, possibly null,
            // while setSelectedCheckColor receives only its key.
            com.selravik.kompis.util.BindingUtil.setSelectedCheckColor(this.ivFilterColorCheck, valueKey);
            this.ivFilterColorCheck.setVisibility(ivFilterColorCheckViewGONEViewVISIBLE);
            com.selravik.kompis.util.BindingUtil.isValueEnabled(this.mboundView0, value);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvColor, valueTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, stringValueOfValueCount);
            this.viewItemSelected.setVisibility(viewItemSelectedVISIBLEviewRingGreyGONE);
            this.viewRingGrey.setVisibility(viewItemSelectedINVISIBLEviewRingGreyVISIBLE);
        }
        // Only invalidateAll sets bit 0x8, so the click listener is attached on the first pass and
        // after later full invalidations, not on each value change.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback30);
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



        // With no listener the click is ignored. Otherwise the value and position current at click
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
        flag 1 (0x2L): listener
        flag 2 (0x4L): value
        flag 3 (0x8L): null
    flag mapping end*/
}
