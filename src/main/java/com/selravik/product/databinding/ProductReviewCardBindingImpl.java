/*
 * Writes a Review's rating, title, text, nickname and age into the card's views. setItem stores
 * the item, registers it for change notices and sets a dirty bit, and requestRebind then leads to
 * executeBindings. That method copies and clears the bits under a lock and rewrites only what they
 * call for. A notice from the Review itself arrives through onFieldChange and sets the same bit,
 * while invalidateAll sets a separate bit that also applies the fixed line limit on the text view.
 */
package com.selravik.product.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravik.product.BR;
import com.selravik.product.reviews.model.Review;

/**
 * Writes a Review into its card. The text is cut to Review.NUMBER_BRIEF_TEXT_MAX_LINES lines.
 */
public class ProductReviewCardBindingImpl extends ProductReviewCardBinding {

    /**
     * With neither included layouts nor views with ids, mapBindings fills the array only from the
     * tagged views.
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
    private final AppCompatRatingBar mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means a full rebind; the starting -1 is replaced
     * by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProductReviewCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one per tagged view, are read back below as bindings[0] to bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductReviewCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, is kept for the Review watched through updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatRatingBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending 0x1; nothing is lost because 0x2
                // also passes the 0x3 test in executeBindings.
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
        if (BR.item == variableId) {
            setItem((Review) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Review Item) {
        // Moves the change listener from the previous Review to this one, so its notices reach
        // onFieldChange as local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((Review) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Review Item, int fieldId) {
        // Only BR._all marks the item dirty; a notice naming one property returns false and writes
        // nothing.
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
            // Because the flags are taken and zeroed under the lock, a change made while the views
            // are written sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Review item = mItem;
        float itemRating = 0f;
        String itemTitle = null;
        String itemReviewText = null;
        String itemNickName = null;
        String itemAge = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the views get rating 0 and null text.
                if (item != null) {
                    // read item.rating
                    itemRating = item.getRating();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.reviewText
                    itemReviewText = item.getReviewText();
                    // read item.nickName
                    itemNickName = item.getNickName();
                    // read item.age
                    itemAge = item.getAge();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            RatingBarBindingAdapter.setRating(this.mboundView1, itemRating);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, itemReviewText);
            TextViewBindingAdapter.setText(this.mboundView4, itemNickName);
            TextViewBindingAdapter.setText(this.mboundView5, itemAge);
        }
        // Runs only on a full rebind because the limit is a constant: after setItem alone the
        // flags are 0x1, 0x1 & 0x2 is 0, and the line count is left as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView3.setMaxLines(Review.NUMBER_BRIEF_TEXT_MAX_LINES);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
