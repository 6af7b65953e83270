/*
 * Fills the ratings screen from two observable view models and a tree of included bindings. Each
 * setter registers its model in its own observer slot, sets its dirty bit and requests a rebind.
 * executeBindings splits the rating model into values for the average include, the five star bars,
 * the title and the image, and passes the reviews model on to the reviews include. Every include
 * is invalidated, checked for pending work, given the lifecycle owner and executed alongside this
 * binding, so the whole tree updates in one pass.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selravik.kompis.base.databindings.ImageViewBindings;
import com.selravik.product.BR;
import com.selravik.product.R;
import com.selravik.product.ratings.model.ProductRating;
import com.selravik.product.ratings.model.RatingProgressModel;
import com.selravik.product.ratings.model.RatingViewModel;
import com.selravik.product.ratings.model.ReviewsViewModel;

/**
 * Binds the ratings screen: the RatingViewModel fills the product line, the average and the star
 * bars, and the ReviewsViewModel goes on to the included reviews part. The category items get no
 * model here, so they stay hidden.
 */
public class ProductRatingsAndReviewsBindingImpl extends ProductRatingsAndReviewsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 19 slots. Each setIncludes call gives the parent slot, then the layout
        // names, child slots and layout ids of the includes found under that parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The reviews include sits under the view in slot 1 and fills slot 17.
        sIncludes.setIncludes(1, 
            new String[] {"reviews_and_filter_layout"},
            new int[] {17},
            new int[] {R.layout.reviews_and_filter_layout});
        // The average include under slot 4 takes slot 7.
        sIncludes.setIncludes(4, 
            new String[] {"product_rating_average_vertical_layout"},
            new int[] {7},
            new int[] {R.layout.product_rating_average_vertical_layout});
        // Includes of the same layout are matched in the order of the layout: five stars first.
        sIncludes.setIncludes(5, 
            new String[] {"product_rating_star_item", "product_rating_star_item", "product_rating_star_item", "product_rating_star_item", "product_rating_star_item"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {R.layout.product_rating_star_item, R.layout.product_rating_star_item, R.layout.product_rating_star_item, R.layout.product_rating_star_item, R.layout.product_rating_star_item});
        // The four category includes under slot 6 take slots 13 to 16, in layout order.
        sIncludes.setIncludes(6, 
            new String[] {"product_rating_category_item", "product_rating_category_item", "product_rating_category_item", "product_rating_category_item"},
            new int[] {13, 14, 15, 16},
            new int[] {R.layout.product_rating_category_item, R.layout.product_rating_category_item, R.layout.product_rating_category_item, R.layout.product_rating_category_item});
        sViewsWithIds = new SparseIntArray();
        // Slot 18 is the only view found by id rather than by tag.
        sViewsWithIds.put(R.id.split_reference, 18);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @Nullable
    private final ReviewsAndFilterLayoutBinding mboundView11;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final GridLayout mboundView6;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with bit 2.
     */
    private long mDirtyFlags = -1L;

    public ProductRatingsAndReviewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ProductRatingsAndReviewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1 for the two view models. The include arguments
        // follow the superclass constructor's parameter order, not slot order, which is why slots
        // 15 and 16 come before slot 8. Swapping two arguments of the same type would still
        // compile but put the wrong include in a field.
        super(bindingComponent, root, 2
            , (ProductRatingAverageVerticalLayoutBinding) bindings[7]
            , (ProductRatingCategoryItemBinding) bindings[15]
            , (ProductRatingCategoryItemBinding) bindings[16]
            , (ProductRatingStarItemBinding) bindings[8]
            , (ProductRatingStarItemBinding) bindings[9]
            , (ProductRatingStarItemBinding) bindings[12]
            , (ImageView) bindings[2]
            , (View) bindings[18]
            , (ProductRatingStarItemBinding) bindings[10]
            , (ProductRatingCategoryItemBinding) bindings[13]
            , (ProductRatingCategoryItemBinding) bindings[14]
            , (ProductRatingStarItemBinding) bindings[11]
            );
        // Each include is attached to this binding as its container, so a rebind request from a
        // child goes through this binding.
        setContainedBinding(this.averageRating);
        setContainedBinding(this.bottomLeft);
        setContainedBinding(this.bottomRight);
        setContainedBinding(this.fiveStarBar);
        setContainedBinding(this.fourStarBar);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ReviewsAndFilterLayoutBinding) bindings[17];
        // The reviews include is held in a private field but is attached the same way as the
        // inherited ones.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (GridLayout) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.oneStarBar);
        this.ratingProductImage.setTag(null);
        setContainedBinding(this.threeStarBar);
        setContainedBinding(this.topLeft);
        setContainedBinding(this.topRight);
        setContainedBinding(this.twoStarBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this binding's own bit is set here, and each include then marks itself, so
                // the next pass refreshes the whole tree.
                mDirtyFlags = 0x4L;
        }
        averageRating.invalidateAll();
        fiveStarBar.invalidateAll();
        fourStarBar.invalidateAll();
        threeStarBar.invalidateAll();
        twoStarBar.invalidateAll();
        oneStarBar.invalidateAll();
        topLeft.invalidateAll();
        topRight.invalidateAll();
        bottomLeft.invalidateAll();
        bottomRight.invalidateAll();
        mboundView11.invalidateAll();
        // One request is enough, because the includes are executed from this binding's
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true as soon as this binding or any of its eleven includes has work. The
        // includes are checked in a fixed order, and the first hit ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (averageRating.hasPendingBindings()) {
            return true;
        }
        if (fiveStarBar.hasPendingBindings()) {
            return true;
        }
        if (fourStarBar.hasPendingBindings()) {
            return true;
        }
        if (threeStarBar.hasPendingBindings()) {
            return true;
        }
        if (twoStarBar.hasPendingBindings()) {
            return true;
        }
        if (oneStarBar.hasPendingBindings()) {
            return true;
        }
        if (topLeft.hasPendingBindings()) {
            return true;
        }
        if (topRight.hasPendingBindings()) {
            return true;
        }
        if (bottomLeft.hasPendingBindings()) {
            return true;
        }
        if (bottomRight.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ratingViewModel == variableId) {
            setRatingViewModel((RatingViewModel) variable);
        }
        else if (BR.reviewsViewModel == variableId) {
            setReviewsViewModel((ReviewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingViewModel(@Nullable RatingViewModel RatingViewModel) {
        // updateRegistration drops the listener on the previous model in slot 0 and listens to the
        // new one, so only the current model can mark this binding dirty. A null model just
        // removes the listener.
        updateRegistration(0, RatingViewModel);
        this.mRatingViewModel = RatingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ratingViewModel);
        super.requestRebind();
    }

    @Override
    public void setReviewsViewModel(@Nullable ReviewsViewModel ReviewsViewModel) {
        // Slot 1 is the reviews model's observer slot, and these slot numbers must match the cases
        // in onFieldChange.
        updateRegistration(1, ReviewsViewModel);
        this.mReviewsViewModel = ReviewsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.reviewsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Every include is given the same owner, so the whole tree shares the lifecycle set on
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        averageRating.setLifecycleOwner(lifecycleOwner);
        fiveStarBar.setLifecycleOwner(lifecycleOwner);
        fourStarBar.setLifecycleOwner(lifecycleOwner);
        threeStarBar.setLifecycleOwner(lifecycleOwner);
        twoStarBar.setLifecycleOwner(lifecycleOwner);
        oneStarBar.setLifecycleOwner(lifecycleOwner);
        topLeft.setLifecycleOwner(lifecycleOwner);
        topRight.setLifecycleOwner(lifecycleOwner);
        bottomLeft.setLifecycleOwner(lifecycleOwner);
        bottomRight.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number tells which model sent the change. Only slots registered through
        // updateRegistration arrive here.
        switch (localFieldId) {
            case 0 :
                return onChangeRatingViewModel((RatingViewModel) object, fieldId);
            case 1 :
                return onChangeReviewsViewModel((ReviewsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRatingViewModel(RatingViewModel RatingViewModel, int fieldId) {
        // Only a whole-object change, BR._all, marks the rating bit. A change reported for a
        // single property returns false and leads to no rebind, so the views follow the model only
        // on a full change or when it is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewsViewModel(ReviewsViewModel ReviewsViewModel, int fieldId) {
        // The same rule applies to the reviews model, which marks bit 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // One locked step takes and clears the bits. A later setter or change marks its bit
            // again and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RatingViewModel ratingViewModel = mRatingViewModel;
        ReviewsViewModel reviewsViewModel = mReviewsViewModel;
        String ratingViewModelImageUrl = null;
        String ratingViewModelProductName = null;
        ProductRating ratingViewModelProductRating = null;
        RatingProgressModel ratingViewModelFiveStar = null;
        RatingProgressModel ratingViewModelFourStar = null;
        RatingProgressModel ratingViewModelThreeStar = null;
        RatingProgressModel ratingViewModelTwoStar = null;
        RatingProgressModel ratingViewModelOneStar = null;

        // 0x5 is the rating bit plus the full-refresh bit 2. For example, after
        // setReviewsViewModel alone the bits are 0x2: 0x2 & 0x5 is 0 and 0x2 & 0x6 is 0x2, so only
        // the reviews include gets a new model.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null rating model leaves every value null. The star bars then receive null
                // models, which hide them, and the image receives a null url.
                if (ratingViewModel != null) {
                    // read ratingViewModel.imageUrl
                    ratingViewModelImageUrl = ratingViewModel.getImageUrl();
                    // read ratingViewModel.productName
                    ratingViewModelProductName = ratingViewModel.getProductName();
                    // read ratingViewModel.productRating
                    ratingViewModelProductRating = ratingViewModel.getProductRating();
                    // read ratingViewModel.fiveStar
                    ratingViewModelFiveStar = ratingViewModel.getFiveStar();
                    // read ratingViewModel.fourStar
                    ratingViewModelFourStar = ratingViewModel.getFourStar();
                    // read ratingViewModel.threeStar
                    ratingViewModelThreeStar = ratingViewModel.getThreeStar();
                    // read ratingViewModel.twoStar
                    ratingViewModelTwoStar = ratingViewModel.getTwoStar();
                    // read ratingViewModel.oneStar
                    ratingViewModelOneStar = ratingViewModel.getOneStar();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // These calls only store values and mark the includes dirty. The includes update their
            // own views in the executeBindingsOn calls below.
            this.averageRating.setProductRating(ratingViewModelProductRating);
            this.fiveStarBar.setRatingProgressModel(ratingViewModelFiveStar);
            this.fourStarBar.setRatingProgressModel(ratingViewModelFourStar);
            TextViewBindingAdapter.setText(this.mboundView3, ratingViewModelProductName);
            this.oneStarBar.setRatingProgressModel(ratingViewModelOneStar);
            ImageViewBindings.setImageUrl(this.ratingProductImage, ratingViewModelImageUrl);
            this.threeStarBar.setRatingProgressModel(ratingViewModelThreeStar);
            this.twoStarBar.setRatingProgressModel(ratingViewModelTwoStar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The model is passed on without being read here, and the reviews include binds its
            // own views from it.
            this.mboundView11.setReviewsViewModel(reviewsViewModel);
        }
        // Each include's pending bindings run now, in the same pass, so the children show the
        // values set just above instead of waiting for a later frame.
        executeBindingsOn(averageRating);
        executeBindingsOn(fiveStarBar);
        executeBindingsOn(fourStarBar);
        executeBindingsOn(threeStarBar);
        executeBindingsOn(twoStarBar);
        executeBindingsOn(oneStarBar);
        executeBindingsOn(topLeft);
        executeBindingsOn(topRight);
        executeBindingsOn(bottomLeft);
        executeBindingsOn(bottomRight);
        executeBindingsOn(mboundView11);
    }
    /* flag mapping
        flag 0 (0x1L): ratingViewModel
        flag 1 (0x2L): reviewsViewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
