/*
 * Binds the product-list filter screen to a FilterPLPViewModel. It watches three LiveData values
 * (whether a filter is applied, the total product count, and whether the bouncing-ball animation
 * shows) and pushes them into the clear-all button, the count button and the ball image. Value
 * changes and setViewModel set bits in mDirtyFlags and request a rebind; executeBindings later
 * takes and clears those bits and refreshes only the views whose bits were set. Bit 0x1 is the
 * filter flag, 0x2 the count, 0x4 the animation flag, 0x8 a new view model and 0x10 a full
 * refresh, while clicks come back through _internalCallbackOnClick and go to the view model.
 */
package com.peldavex.store.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public class FragmentFilterPLPBindingImpl extends FragmentFilterPLPBinding implements com.peldavex.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so no nested bindings are mapped.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 7 in the bindings
        // array; slots 0 to 4 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_filter, 5);
        sViewsWithIds.put(R.id.ll_filter, 6);
        sViewsWithIds.put(R.id.view_bottom_divider, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener with source id 2, attached to clView; a click leads to viewAllFilters.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Click listener with source id 1, attached to btnClearAll; a click leads to clearAllFilters.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Starting at -1L marks every bit dirty, but the constructor's invalidateAll call overwrites
     * it with 0x10 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentFilterPLPBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into an 8-slot array, which the private constructor
        // then casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @SuppressLint({"RestrictedApi", "StaticFieldLeak"})
    private FragmentFilterPLPBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local field ids 0 to 2 used by
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.view.View) bindings[7]
            );
        // The tags are cleared once the views have been found in the tree.
        this.btnClearAll.setTag(null);
        this.btnView.setTag(null);
        this.clView.setTag(null);
        this.ivBall.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.peldavex.store.generated.callback.OnClickListener(this, 2);
        mCallback18 = new com.peldavex.store.generated.callback.OnClickListener(this, 1);
        // Setting 0x10 makes the first executeBindings attach the click listeners and fill every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x10 alone passes every mask
                // executeBindings tests (0x19, 0x1a, 0x1c and 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings clears the flags, and
            // again after any change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 165 is the id this binding uses for its viewModel variable; any other id is left
        // untouched and reported with false.
        if (165 == variableId) {
            setViewModel((com.selravik.kompis.filter.FilterPLPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selravik.kompis.filter.FilterPLPViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the coming rebind reads the new
        // model; observers on the old model's LiveData are only swapped when executeBindings calls
        // updateLiveDataRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(165);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the filter flag, 1
        // the product count and 2 the animation flag. Returning true lets the base class schedule
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFilterApplied((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalProductCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelShowBouncingBallAnimation((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFilterApplied(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFilterApplied, int fieldId) {
        // fieldId 0 signals that the LiveData value itself changed; any other id is ignored and
        // reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalProductCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTotalProductCount, int fieldId) {
        // A count change marks bit 0x2, which only the 0x1a checks in executeBindings pick up.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBouncingBallAnimation(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowBouncingBallAnimation, int fieldId) {
        // Bit 0x4 feeds only the 0x1c visibility checks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelShowBouncingBallAnimationInt8View8 = 0;
        int ViewModelShowBouncingBallAnimationViewVISIBLEViewGONE = 0;
        boolean ViewModelIsFilterApplied = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFilterApplied = null;
        java.lang.String viewModelGetTotalProductCountInt = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalProductCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowBouncingBallAnimation = null;
        float ViewModelIsFilterAppliedT1F = 0;
        java.lang.Integer viewModelGetTotalProductCount = null;
        boolean ViewModelShowBouncingBallAnimation = false;
        // The model is read once into a local so the whole pass uses one model, which may be null.
        com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x19 means the filter flag, a new model or a full refresh. For example,
                // with only 0x2 set, 0x2 & 0x19 = 0, so this block is skipped.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFilterApplied()
                            viewModelIsFilterApplied = viewModel.isFilterApplied();
                        }
                        // This observes slot 0 on the current LiveData and replaces the previous
                        // registration; with a null model it passes null and nothing is observed.
                        updateLiveDataRegistration(0, viewModelIsFilterApplied);


                        // read viewModel.isFilterApplied().getValue()
                        ViewModelIsFilterApplied = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFilterApplied != null ? viewModelIsFilterApplied.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(ViewModelIsFilterApplied) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read ViewModelIsFilterApplied ? 1.0f : 0.4f
                        ViewModelIsFilterAppliedT1F = ((ViewModelIsFilterApplied) ? (1.0f) : (0.4f));
                }
                // Mask 0x1c means the animation flag, a new model or a full refresh.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getShowBouncingBallAnimation()
                            viewModelShowBouncingBallAnimation = viewModel.getShowBouncingBallAnimation();
                        }
                        updateLiveDataRegistration(2, viewModelShowBouncingBallAnimation);


                        // read viewModel.getShowBouncingBallAnimation().getValue()
                        ViewModelShowBouncingBallAnimation = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBouncingBallAnimation != null ? viewModelShowBouncingBallAnimation.getValue() : null);
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(ViewModelShowBouncingBallAnimation) {
                                    dirtyFlags |= 0x140L;
                            }
                            else {
                                    dirtyFlags |= 0xa0L;
                            }
                        }


                        // read ViewModelShowBouncingBallAnimation ? View.VISIBLE : View.GONE
                        ViewModelShowBouncingBallAnimationViewVISIBLEViewGONE = ((ViewModelShowBouncingBallAnimation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ViewModelShowBouncingBallAnimation ? View.GONE : View.VISIBLE
                        ViewModelShowBouncingBallAnimationInt8View8 = ((ViewModelShowBouncingBallAnimation) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


            }
            // Mask 0x1a means a count change, a new model or a full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTotalProductCount()
                        viewModelTotalProductCount = viewModel.getTotalProductCount();
                    }
                    updateLiveDataRegistration(1, viewModelTotalProductCount);


                    // read viewModel.getTotalProductCount().getValue()
                    viewModelGetTotalProductCount = viewModelTotalProductCount != null ? viewModelTotalProductCount.getValue() : null;


                    // format the product count into the button text
                    viewModelGetTotalProductCountInt = java.lang.String.format(btnView.getResources().getString(R.string.view_total_product_count), viewModelGetTotalProductCount);
            }
        if ((dirtyFlags & 0x19L) != 0) {

                // setAlpha is called only on API 11 and up, while the enabled state is set on
                // every version.
                if (getBuildSdkInt() >= 11) {

                    btnClearAll.setAlpha(ViewModelIsFilterAppliedT1F);
                }
            this.btnClearAll.setEnabled(ViewModelIsFilterApplied);
        }
        // The listeners are attached only on a full refresh (the first pass or after
        // invalidateAll), not when the model or a value changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnClearAll.setOnClickListener(mCallback18);
            this.clView.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnView, viewModelGetTotalProductCountInt);
        }
        // Both visibilities come from the same flag, so exactly one of btnView and ivBall is
        // visible after this block runs.
        if ((dirtyFlags & 0x1cL) != 0) {

                this.btnView.setVisibility(ViewModelShowBouncingBallAnimationInt8View8);
                this.ivBall.setVisibility(ViewModelShowBouncingBallAnimationViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg) {


        // sourceId matches the id given to each listener in the constructor: 1 is the clear-all
        // button and 2 is the clView container. A click before any model is set does nothing.
        switch(sourceId) {

            case 1: {

                    com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.clearAllFilters();
                }
                break;

            }
            case 2: {

                    com.selravik.kompis.filter.FilterPLPViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.viewAllFilters();
                }
                break;

            }
        }

    }
}
