/*
 * Supplies a snack bar layout with a product title taken from a local range items holder, a fixed
 * int subtitle and a click listener, all set once at construction. Only the title and the subtitle
 * are bindable properties.
 */
package com.selravik.vision.scan;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;

public class ProductAddedFeedbackSnackBarViewModel extends BaseObservable {

    private final LocalRangeItemsHolder mItemsHolder;
    private final int mSubtitle;
    private final View.OnClickListener mOnClickListener;

    ProductAddedFeedbackSnackBarViewModel(LocalRangeItemsHolder itemsHolder, int subtitle, View.OnClickListener onClickListener) {
        mItemsHolder = itemsHolder;
        mSubtitle = subtitle;
        mOnClickListener = onClickListener;
    }

    @Bindable
    public String getTitle() {
        return mItemsHolder.getProductName();
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    @Bindable
    public int getSubtitle() {
        return mSubtitle;
    }
}
