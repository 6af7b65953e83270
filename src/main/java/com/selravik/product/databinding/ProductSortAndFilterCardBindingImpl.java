/*
 * Connects a ReviewsViewModel to the sort and filter buttons. setReviewsViewModel stores the
 * model, registers it for change notices and sets a dirty bit. executeBindings later reads the
 * model's click handlers and its sortAvailable and filterAvailable flags. It wires each click to
 * the model and turns each flag into VISIBLE or GONE. The two click listener objects are created
 * once and kept in fields, then pointed at whichever model is current on each pass.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.ratings.model.ReviewsViewModel;

/**
 * Sends the clicks on the sort and filter buttons to the ReviewsViewModel, and shows each button
 * only while the server offers something to pick.
 */
public class ProductSortAndFilterCardBindingImpl extends ProductSortAndFilterCardBinding {

    /**
     * With no included layouts or views with ids, mapBindings fills the three slots from the
     * tagged views alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mReviewsViewModelOnSortClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields are reused across rebinds: executeBindings creates each one once, then
     * only swaps the model it forwards to.
     */
    @Nullable
    private OnClickListenerImpl1 mReviewsViewModelOnFilterClickAndroidViewViewOnClickListener;

    /**
     * 0x1 means a new or changed model and 0x2 a full rebind; the constructor's invalidateAll
     * turns -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    public ProductSortAndFilterCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductSortAndFilterCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, since 0x2 passes the same 0x3 test as 0x1.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewsViewModel((ReviewsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(ReviewsViewModel ReviewsViewModel, int fieldId) {
        // Only BR._all sets the flag. A notice naming sortAvailable or filterAvailable alone
        // returns false, so the buttons change only with BR._all, a new model or invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change during the pass schedules
            // another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        OnClickListenerImpl reviewsViewModelOnSortClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 reviewsViewModelOnFilterClickAndroidViewViewOnClickListener = null;
        boolean reviewsViewModelSortAvailable = false;
        boolean reviewsViewModelFilterAvailable = false;
        int reviewsViewModelSortAvailableViewVISIBLEViewGONE = 0;
        int reviewsViewModelFilterAvailableViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the listeners stay null and both flags stay false, so each
                // button loses its click handler and is GONE.
                if (reviewsViewModel != null) {
                    // read reviewsViewModel::onSortClick
                    reviewsViewModelOnSortClickAndroidViewViewOnClickListener = (((mReviewsViewModelOnSortClickAndroidViewViewOnClickListener == null) ? (mReviewsViewModelOnSortClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mReviewsViewModelOnSortClickAndroidViewViewOnClickListener).setValue(reviewsViewModel));
                    // read reviewsViewModel::onFilterClick
                    reviewsViewModelOnFilterClickAndroidViewViewOnClickListener = (((mReviewsViewModelOnFilterClickAndroidViewViewOnClickListener == null) ? (mReviewsViewModelOnFilterClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mReviewsViewModelOnFilterClickAndroidViewViewOnClickListener).setValue(reviewsViewModel));
                    // read reviewsViewModel.sortAvailable
                    reviewsViewModelSortAvailable = reviewsViewModel.isSortAvailable();
                    // read reviewsViewModel.filterAvailable
                    reviewsViewModelFilterAvailable = reviewsViewModel.isFilterAvailable();
                }
                // GONE rather than INVISIBLE, so a hidden button takes no room in the card.
                reviewsViewModelSortAvailableViewVISIBLEViewGONE = reviewsViewModelSortAvailable ? View.VISIBLE : View.GONE;
                reviewsViewModelFilterAvailableViewVISIBLEViewGONE = reviewsViewModelFilterAvailable ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views get their listener and visibility together, since each of these depends
            // on the same model.
            this.mboundView1.setOnClickListener(reviewsViewModelOnSortClickAndroidViewViewOnClickListener);
            this.mboundView1.setVisibility(reviewsViewModelSortAvailableViewVISIBLEViewGONE);
            this.mboundView2.setOnClickListener(reviewsViewModelOnFilterClickAndroidViewViewOnClickListener);
            this.mboundView2.setVisibility(reviewsViewModelFilterAvailableViewVISIBLEViewGONE);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ReviewsViewModel value;
        /**
         * Returns null for a null model, so setOnClickListener then removes the listener instead
         * of keeping one without a model.
         */
        public OnClickListenerImpl setValue(ReviewsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click, with the clicked view, to the model held from the last rebind.
            this.value.onSortClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ReviewsViewModel value;
        public OnClickListenerImpl1 setValue(ReviewsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Works like the sort listener, but calls onFilterClick.
            this.value.onFilterClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): reviewsViewModel
        flag 1 (0x2L): null
        flag mapping end*/
}
