/*
 * Builds the online outlet screen binding from five mapped slots and treats the included header
 * switch binding as local field 0. Invalidation, pending-binding checks and the lifecycle owner
 * are passed on to that child. executeBindings asks the child to run its own pending work, so one
 * pass here also refreshes the header. There are two dirty bits: 0x1 is set when the child reports
 * a change, and 0x2 is set by invalidateAll.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldavex.store.R;

/**
 * Concrete binding with no variables of its own. It relays invalidation, pending checks and the
 * lifecycle owner to the included header switch.
 */
public class ActivityOnlineOutletBindingImpl extends ActivityOnlineOutletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots: the root at 0, the header switch include at 1 and three views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the LinearLayout root that holds the include; the include tagged
        // list_row_home_switcher lands in slot 1 as a ListRowHomeSwitcherBinding.
        sIncludes.setIncludes(0, 
            new String[] {"list_row_home_switcher"},
            new int[] {1},
            new int[] {R.layout.list_row_home_switcher});
        sViewsWithIds = new SparseIntArray();
        // Views found by id land at fixed slots 2 to 4. The private constructor's casts depend on
        // these exact indices, so a change here needs a matching change there.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.sfm_webview, 3);
        sViewsWithIds.put(R.id.content_loading, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityOnlineOutletBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must cover the highest slot index used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityOnlineOutletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included layoutParent binding.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[4]
            , (ListRowHomeSwitcherBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Makes this binding the parent of layoutParent, so a rebind requested by the child is
        // carried out through this binding.
        setContainedBinding(this.layoutParent);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its views are rewritten when executeBindingsOn runs
        // it in the next pass.
        layoutParent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags, so a child that is still dirty keeps the screen
        // reporting pending work.
        if (layoutParent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its lifecycle-aware observations follow this screen's
        // lifecycle.
        layoutParent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id falls through to false and marks
                // nothing.
                return onChangeLayoutParent((ListRowHomeSwitcherBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutParent(ListRowHomeSwitcherBinding LayoutParent, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true lets the base class schedule a rebind,
        // while other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings now, inside this pass, rather than on the child's own
        // schedule.
        executeBindingsOn(layoutParent);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutParent
        flag 1 (0x2L): null
    flag mapping end*/
}
