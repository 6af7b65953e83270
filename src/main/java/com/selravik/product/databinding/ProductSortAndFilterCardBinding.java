/*
 * Gives code a typed handle on the product_sort_and_filter_card layout. The inflate methods create
 * the views and binding through ViewDataBinding.inflateInternal, and bind attaches a binding to
 * views already inflated. Both use DataBindingUtil's default component when none is passed. The
 * ReviewsViewModel lives in mReviewsViewModel, which the subclass's setReviewsViewModel sets and
 * getReviewsViewModel reads.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.R;
import com.selravik.product.ratings.model.ReviewsViewModel;

/**
 * Binding for product_sort_and_filter_card, whose two buttons let the user pick the order of the
 * reviews and the rating they must have.
 */
public abstract class ProductSortAndFilterCardBinding extends ViewDataBinding {
  @Bindable
  protected ReviewsViewModel mReviewsViewModel;

  protected ProductSortAndFilterCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReviewsViewModel(@Nullable ReviewsViewModel reviewsViewModel);

  @Nullable
  public ReviewsViewModel getReviewsViewModel() {
    return mReviewsViewModel;
  }

  @NonNull
  public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<ProductSortAndFilterCardBinding>inflateInternal(inflater, R.layout.product_sort_and_filter_card, root, attachToRoot, component);
  }

  @NonNull
  public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSortAndFilterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ProductSortAndFilterCardBinding>inflateInternal(inflater, R.layout.product_sort_and_filter_card, null, false, component);
  }

  public static ProductSortAndFilterCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductSortAndFilterCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated product_sort_and_filter_card layout.
    return (ProductSortAndFilterCardBinding)bind(component, view, R.layout.product_sort_and_filter_card);
  }
}
