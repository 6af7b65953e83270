/*
 * Gives code a typed handle on the product_review_card layout. The static inflate methods create
 * the views and their binding through ViewDataBinding.inflateInternal, and bind attaches a binding
 * to views already inflated. The overloads without a component pass DataBindingUtil's default one.
 * The Review shown is kept in mItem, which the subclass's setItem fills and getItem reads back.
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
import com.selravik.product.reviews.model.Review;

/**
 * Binding for product_review_card, one review: its stars, title, the start of its text, and its
 * author's nickname and age.
 */
public abstract class ProductReviewCardBinding extends ViewDataBinding {
  @Bindable
  protected Review mItem;

  protected ProductReviewCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable Review item);

  @Nullable
  public Review getItem() {
    return mItem;
  }

  @NonNull
  public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<ProductReviewCardBinding>inflateInternal(inflater, R.layout.product_review_card, root, attachToRoot, component);
  }

  @NonNull
  public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductReviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent at all, so the root view gets no layout parameters from one.
    return ViewDataBinding.<ProductReviewCardBinding>inflateInternal(inflater, R.layout.product_review_card, null, false, component);
  }

  public static ProductReviewCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductReviewCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of an inflated product_review_card layout.
    return (ProductReviewCardBinding)bind(component, view, R.layout.product_review_card);
  }
}
