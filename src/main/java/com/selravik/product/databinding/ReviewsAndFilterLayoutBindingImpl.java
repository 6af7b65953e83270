/*
 * Keeps four dirty bits: one for a new model, one each for the two single-property notices, and
 * one for a full rebind. A spinner or empty-text notice therefore rewrites only the one view it
 * concerns. Bit masks in executeBindings decide which parts are read and written. Each pass ends
 * by running the included card's bindings, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach into that card as well.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.product.BR;
import com.selravik.product.R;
import com.selravik.product.ratings.model.ReviewsViewModel;

/**
 * Binds a ReviewsViewModel to the reviews part of the ratings screen: it hands the model on to the
 * included sort and filter card, shows its adapter in the list, and follows its spinnerVisible and
 * emptyReviewsVisible properties.
 */
public class ReviewsAndFilterLayoutBindingImpl extends ReviewsAndFilterLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the include sits under root view 0, and its binding lands in slot 4,
        // after the four tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"product_sort_and_filter_card"},
            new int[] {4},
            new int[] {R.layout.product_sort_and_filter_card});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final ProductSortAndFilterCardBinding mboundView01;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * 0x1 is the model, 0x2 spinnerVisible, 0x4 emptyReviewsVisible and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ReviewsAndFilterLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReviewsAndFilterLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the RecyclerView, which the superclass stores as reviewsList.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (ProductSortAndFilterCardBinding) bindings[4];
        // Makes this binding the container of the card's binding.
        setContainedBinding(this.mboundView01);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.reviewsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment suffices: 0x8 passes all three masks, 0x9, 0xb and 0xd, so
                // every view is rewritten.
                mDirtyFlags = 0x8L;
        }
        // The card is invalidated too, since its own flags are separate from these.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the card counts as pending here too.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.reviewsViewModel == variableId) {
            setReviewsViewModel((ReviewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewsViewModel(@Nullable ReviewsViewModel ReviewsViewModel) {
        // Moves the change listener onto the new model so its notices come back through
        // onFieldChange as local field 0.
        updateRegistration(0, ReviewsViewModel);
        this.mReviewsViewModel = ReviewsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reviewsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the card follows the same lifecycle.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewsViewModel((ReviewsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(ReviewsViewModel ReviewsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.spinnerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.emptyReviewsVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps a change made during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        RecyclerView.Adapter reviewsViewModelAdapter = null;
        boolean reviewsViewModelSpinnerVisible = false;
        int reviewsViewModelSpinnerVisibleViewVISIBLEViewGONE = 0;
        boolean reviewsViewModelEmptyReviewsVisible = false;
        int reviewsViewModelEmptyReviewsVisibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0x9 means a new model or a full rebind; the adapter and the card's model are touched
            // only then, never for a visibility notice alone.
            if ((dirtyFlags & 0x9L) != 0) {
                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.adapter
                        reviewsViewModelAdapter = reviewsViewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.spinnerVisible
                        reviewsViewModelSpinnerVisible = reviewsViewModel.isSpinnerVisible();
                    }
                    // False gives GONE, so the hidden progress bar takes no room; a null model
                    // also hides it.
                    reviewsViewModelSpinnerVisibleViewVISIBLEViewGONE = reviewsViewModelSpinnerVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (reviewsViewModel != null) {
                        // read reviewsViewModel.emptyReviewsVisible
                        reviewsViewModelEmptyReviewsVisible = reviewsViewModel.isEmptyReviewsVisible();
                    }
                    // For example, emptyReviewsVisible true gives VISIBLE, while false or a null
                    // model gives GONE.
                    reviewsViewModelEmptyReviewsVisibleViewVISIBLEViewGONE = reviewsViewModelEmptyReviewsVisible ? View.VISIBLE : View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // Hands the same model to the card, which then schedules its own pass.
            this.mboundView01.setReviewsViewModel(reviewsViewModel);
            // A null model gives a null adapter here.
            RecyclerViewBindings.setInitializer(this.reviewsList, reviewsViewModelAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView2.setVisibility(reviewsViewModelSpinnerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView3.setVisibility(reviewsViewModelEmptyReviewsVisibleViewVISIBLEViewGONE);
        }
        // Runs the card's pending bindings now, so the buttons match the model in this same pass.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): reviewsViewModel
        flag 1 (0x2L): reviewsViewModel.spinnerVisible
        flag 2 (0x4L): reviewsViewModel.emptyReviewsVisible
        flag 3 (0x8L): null
        flag mapping end*/
}
