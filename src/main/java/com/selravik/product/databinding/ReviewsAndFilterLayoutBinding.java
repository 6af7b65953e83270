/*
 * Gives code a typed handle on the reviews_and_filter_layout layout and exposes its RecyclerView
 * as reviewsList so callers can reach the list directly. The inflate methods build the views and
 * binding through ViewDataBinding.inflateInternal, and bind attaches a binding to views already
 * inflated. Both pass DataBindingUtil's default component when none is given. The ReviewsViewModel
 * sits in mReviewsViewModel, set by the subclass and read by getReviewsViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.product.R;
import com.selravik.product.ratings.model.ReviewsViewModel;

/**
 * Binding for reviews_and_filter_layout: the sort and filter card, the list of reviews, the
 * spinner while a page loads and the text shown when there are no reviews.
 */
public abstract class ReviewsAndFilterLayoutBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass's constructor from the mapped views, so it is set before any binding
   * runs.
   */
  @NonNull
  public final RecyclerView reviewsList;

  @Bindable
  protected ReviewsViewModel mReviewsViewModel;

  protected ReviewsAndFilterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reviewsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reviewsList = reviewsList;
  }

  public abstract void setReviewsViewModel(@Nullable ReviewsViewModel reviewsViewModel);

  @Nullable
  public ReviewsViewModel getReviewsViewModel() {
    return mReviewsViewModel;
  }

  @NonNull
  public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<ReviewsAndFilterLayoutBinding>inflateInternal(inflater, R.layout.reviews_and_filter_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReviewsAndFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ReviewsAndFilterLayoutBinding>inflateInternal(inflater, R.layout.reviews_and_filter_layout, null, false, component);
  }

  public static ReviewsAndFilterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReviewsAndFilterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflated reviews_and_filter_layout.
    return (ReviewsAndFilterLayoutBinding)bind(component, view, R.layout.reviews_and_filter_layout);
  }
}
