/*
 * Draws one star bar from a RatingProgressModel: a caption, a progress bar and a count. Storing a
 * model sets bit 0 and requests a rebind. executeBindings takes and clears the bits under the
 * lock, then refreshes every view from the model whenever bit 0 or invalidateAll's bit 1 is set.
 * The ratings screen sets one such model on each of its five star bars.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.product.BR;
import com.selravik.product.ratings.model.RatingProgressModel;

/**
 * Binds a RatingProgressModel to a star bar: its caption, the bar and the count. The row is gone
 * while there is no model.
 */
public class ProductRatingStarItemBindingImpl extends ProductRatingStarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are looked up, so the four slots come from tagged views only.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Starts fully set, and the constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ProductRatingStarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProductRatingStarItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero means no observable fields, so edits to the current model show up only after it
        // is set again.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues an initial pass, which runs with the model still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any other id. A value of another type fails the cast.
        if (BR.ratingProgressModel == variableId) {
            setRatingProgressModel((RatingProgressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRatingProgressModel(@Nullable RatingProgressModel RatingProgressModel) {
        this.mRatingProgressModel = RatingProgressModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ratingProgressModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a setter that races with
            // this pass marks its bit again and requests one more pass.
            mDirtyFlags = 0;
        }
        RatingProgressModel ratingProgressModel = mRatingProgressModel;
        String ratingProgressModelTitle = null;
        int ratingProgressModelProgress = 0;
        int ratingProgressModelMax = 0;
        String ratingProgressModelValue = null;
        int ratingProgressModelJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x3 joins the model bit and the full-refresh bit. The model is the only input, so every
        // view is refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a model, the caption and count are null and max and progress both stay
                // 0.
                if (ratingProgressModel != null) {
                    // read ratingProgressModel.title
                    ratingProgressModelTitle = ratingProgressModel.getTitle();
                    // read ratingProgressModel.progress
                    ratingProgressModelProgress = ratingProgressModel.getProgress();
                    // read ratingProgressModel.max
                    ratingProgressModelMax = ratingProgressModel.getMax();
                    // read ratingProgressModel.value
                    ratingProgressModelValue = ratingProgressModel.getValue();
                }
                // read ratingProgressModel != null ? View.VISIBLE : View.GONE
                ratingProgressModelJavaLangObjectNullViewVISIBLEViewGONE = ratingProgressModel != null ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, a model with max 10 and progress 4 draws the bar at four tenths, beside
            // its caption and count.
            this.mboundView0.setVisibility(ratingProgressModelJavaLangObjectNullViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView1, ratingProgressModelTitle);
            // The maximum goes first, so a progress above the old maximum is not cut off.
            this.mboundView2.setMax(ratingProgressModelMax);
            this.mboundView2.setProgress(ratingProgressModelProgress);
            TextViewBindingAdapter.setText(this.mboundView3, ratingProgressModelValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ratingProgressModel
        flag 1 (0x2L): null
        flag mapping end*/
}
