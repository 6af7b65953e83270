/*
 * Binds one filter header row to a Filter, a row position and a FilterItemListener. Each setter
 * stores its value, sets a dirty bit under the lock and asks for a rebind; executeBindings later
 * takes and clears the bits and updates only the views whose inputs changed. Only a filter change
 * or a full rebind touches views: title, description, enabled state, sub-filter visibility and
 * icon rotation all follow the filter. A header click goes through one callback to the listener,
 * with the filter and position current at click time.
 */
package com.peldavex.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.filter.adapter.FilterItemListener;
import com.selravik.kompis.util.BindingUtil;
import com.peldavex.store.R;

/**
 * Binds a multiple-choice filter header row: title, description, expand state and click forwarding.
 */
public class LayoutFiltetMultTypeBindingImpl extends LayoutFiltetMultTypeBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider is looked up by its id and lands in slot 6 of the seven-slot array the
        // private constructor casts from.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    // dirty bits: 0x1 position, 0x2 filter, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFiltetMultTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFiltetMultTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields watched, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.clHeader.setTag(null);
        this.ivHeader.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSubFilter.setTag(null);
        this.tvDescription.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        mCallback24 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Schedules the first full rebind, so the click listener is attached and the views show
        // the still-null filter: list GONE, rotation 0, no title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 alone also passes the 0xa test in executeBindings, so
                // the filter views are bound too.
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
        // An unknown id changes nothing and returns false; a value of the wrong type fails at the
        // cast.
        if (73 == variableId) {
            setPosition((Integer) variable);
        }
        else if (43 == variableId) {
            setFilter((Filter) variable);
        }
        else if (57 == variableId) {
            setListener((FilterItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // No view shows the position; the click handler reads this field, so a new position takes
        // effect on the next click.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setFilter(@Nullable Filter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable FilterItemListener Listener) {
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
        // Reading and clearing in one locked step means a setter running during binding sets its
        // bit again and is bound next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int rvSubFilterVisibility = 0;
        java.lang.String filterTitle = null;
        int ivHeaderRotation = 0;
        com.selravik.kompis.filter.adapter.FilterItemListener listener = mListener;
        java.lang.Integer position = mPosition;
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;

        boolean filterIsExpanded = false;

        // 0xa is filter (0x2) or full rebind (0x8). Example: isExpanded() true gives rotation 45
        // and VISIBLE; false or a null filter gives 0, GONE and a null title.
        if ((dirtyFlags & 0xaL) != 0) {
                    if (filter != null) {
                        // read filter.isExpanded()
                        filterIsExpanded = filter.isExpanded();
                        // read filter.getTitle()
                        filterTitle = filter.getTitle();
                    }
            if((dirtyFlags & 0xaL) != 0) {
                if(filterIsExpanded) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }

                // read filter.isExpanded() ? 45 : 0
                ivHeaderRotation = ((filterIsExpanded) ? (45) : (0));
                // read filter.isExpanded() ? View.VISIBLE : View.GONE
                rvSubFilterVisibility = ((filterIsExpanded) ? (View.VISIBLE) : (View.GONE));
        }

        // Attached only on a full rebind. mCallback24 is final, so one attach lasts the binding's
        // life.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clHeader.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingUtil.isFilterEnabled(this.clHeader, filter);
            this.rvSubFilter.setVisibility(rvSubFilterVisibility);
            BindingUtil.setFilterDescription(this.tvDescription, filter);
            TextViewBindingAdapter.setText(this.tvHeader, filterTitle);
            // View.setRotation exists from API level 11 on.
            if(getBuildSdkInt() >= 11) {
                this.ivHeader.setRotation(ivHeaderRotation);
            }
        }
    }

    /**
     * sourceId goes unchecked because only mCallback24 calls in. With no listener the click is
     * dropped; a null filter or position is passed on as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.selravik.kompis.filter.adapter.FilterItemListener listener = mListener;
        // position
        java.lang.Integer position = mPosition;
        // filter
        com.selravik.kompis.base.browse.model.Filter filter = mFilter;

        if (listener != null) {
                listener.filterItemClick(filter, position);
        }
    }
}
