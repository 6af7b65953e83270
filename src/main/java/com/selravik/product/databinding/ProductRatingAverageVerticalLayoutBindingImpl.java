/*
 * Concrete binding for the average-rating layout that copies a ProductRating's display value,
 * average overall rating and total review count into a text view, a rating bar and a formatted
 * review-count text view. setProductRating sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object
 * lock and, if either bit is set, pushes all three values to the views. The four views come from
 * the array that mapBindings builds for the root, at indices 0 to 3. No fields inside the rating
 * are observed, so later changes to an already set rating show only after setProductRating or
 * invalidateAll runs again.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.BR;
import com.selravik.product.R;

public class ProductRatingAverageVerticalLayoutBindingImpl extends ProductRatingAverageVerticalLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings collects just the tagged views of
        // this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatRatingBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ProductRatingAverageVerticalLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of bound views, matching indices 0 to 3 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductRatingAverageVerticalLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes no observable objects, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each located view has its tag cleared once it is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatRatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so the views are filled even before any rating is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with 0x2, which still passes the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set; the field starts with all bits set, so a new binding
            // reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the productRating variable id is accepted; any other id returns false, and a value
        // of the wrong type fails the cast.
        if (BR.productRating == variableId) {
            setProductRating((com.selravik.product.ratings.model.ProductRating) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductRating(@Nullable com.selravik.product.ratings.model.ProductRating ProductRating) {
        // The field is written before the flag so the next executeBindings pass reads the new
        // rating.
        this.mProductRating = ProductRating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners of the productRating variable before scheduling the
        // view update.
        notifyPropertyChanged(BR.productRating);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during the view update sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productRatingDisplayValue = null;
        com.selravik.product.ratings.model.ProductRating productRating = mProductRating;
        // These defaults reach the views when the rating is null: no display text, a rating of 0
        // and a count of 0.
        int productRatingTotalReviewCount = 0;
        float productRatingAverageOverallRating = 0f;
        java.lang.String androidxDatabindingviewsRendererStringValueMboundView3AndroidStringProductRatingNumberOfReviewsAndroidXDatabindingIncludedString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null rating skips all three getters and leaves the defaults in place.
                if (productRating != null) {
                    // read productRating.displayValue
                    productRatingDisplayValue = productRating.getDisplayValue();
                    // read productRating.averageOverallRating
                    productRatingAverageOverallRating = productRating.getAverageOverallRating();
                    // read productRating.totalReviewCount
                    productRatingTotalReviewCount = productRating.getTotalReviewCount();
                }


                // Formatted even when the rating is null, so the review-count text then shows the
                // resource formatted with 0; a count of 12 is passed as the format argument 12.
                androidxDatabindingviewsRendererStringValueMboundView3AndroidStringProductRatingNumberOfReviewsAndroidXDatabindingIncludedString = mboundView3.getResources().getString(R.string.product_rating_number_of_reviews, productRatingTotalReviewCount);
        }
        // Same 0x3 mask as above, so both a new rating and a full invalidation update all three
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productRatingDisplayValue);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, productRatingAverageOverallRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingviewsRendererStringValueMboundView3AndroidStringProductRatingNumberOfReviewsAndroidXDatabindingIncludedString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productRating
        flag 1 (0x2L): null
        flag mapping end*/
}
