/*
 * Concrete binding for the category list screen: it maps the inflated view tree into slots, passes
 * them to the parent constructor and keeps two included layouts in step with itself. A long dirty
 * mask, guarded by the object lock, records what must be rebound. invalidateAll and the child
 * change callbacks set bits, hasPendingBindings reads them, and executeBindings clears them and
 * runs the included bindings. executeBindings sets no view of its own, so a rebind only passes
 * work to the includes.
 */
package com.peldavex.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databinding.ContentLoadingAnimationBinding;
import com.peldavex.store.R;

public class FragmentBrowseCategoryListBindingImpl extends FragmentBrowseCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 and 2 are the included layouts placed inside slot 0, and 3
        // to 6 are the views with ids. The constructor casts the same indices, so both lists must
        // change together.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"content_loading_animation", "search_fab"},
            new int[] {1, 2},
            new int[] {R.layout.content_loading_animation,
                R.layout.search_fab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.rv_category, 4);
        sViewsWithIds.put(R.id.tv_error_message, 5);
        sViewsWithIds.put(R.id.search_content_fade, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBrowseCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBrowseCategoryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, one per included binding, matching cases 0 and 1 in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[3]
            , (ContentLoadingAnimationBinding) bindings[1]
            , (SearchFabBinding) bindings[2]
            , (RecyclerView) bindings[4]
            , (View) bindings[6]
            , (TextView) bindings[5]
            );
        // Registers each include as contained in this binding before invalidateAll runs, so its
        // rebinds are driven from here.
        setContainedBinding(this.includeContentLoading);
        setContainedBinding(this.includeFab);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so it can
        // be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with bit 2 alone, which keeps
                // hasPendingBindings true until the next executeBindings.
                mDirtyFlags = 0x4L;
        }
        includeContentLoading.invalidateAll();
        includeFab.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContentLoading.hasPendingBindings()) {
            return true;
        }
        if (includeFab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeContentLoading.setLifecycleOwner(lifecycleOwner);
        includeFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeContentLoading((ContentLoadingAnimationBinding) object, fieldId);
            case 1 :
                return onChangeIncludeFab((SearchFabBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeContentLoading(ContentLoadingAnimationBinding IncludeContentLoading, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the include dirty: with bit 2 still set, the mask goes from
            // 0x4 to 0x5 and true requests a rebind. Any other id leaves the mask unchanged and
            // returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeFab(SearchFabBinding IncludeFab, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the includes run, so a change signalled during
            // execution sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeContentLoading);
        executeBindingsOn(includeFab);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeContentLoading
        flag 1 (0x2L): includeFab
        flag 2 (0x4L): null
    flag mapping end*/
}
