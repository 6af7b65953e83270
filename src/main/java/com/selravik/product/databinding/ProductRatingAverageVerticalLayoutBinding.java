/*
 * Abstract binding base for the product_rating_average_vertical_layout layout, holding one
 * ProductRating variable. Its static inflate and bind methods pass this layout's id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and return the resulting binding typed
 * as this class. The forms without a component argument fill in DataBindingUtil's default
 * component. A subclass must implement setProductRating to store the value and schedule a rebind,
 * while getProductRating only returns the stored field.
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
import com.selravik.product.ratings.model.ProductRating;

public abstract class ProductRatingAverageVerticalLayoutBinding extends ViewDataBinding {
  @Bindable
  protected ProductRating mProductRating;

  protected ProductRatingAverageVerticalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProductRating(@Nullable ProductRating productRating);

  @Nullable
  public ProductRating getProductRating() {
    return mProductRating;
  }

  @NonNull
  public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductRatingAverageVerticalLayoutBinding>inflateInternal(inflater, R.layout.product_rating_average_vertical_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, since the delegate passes a null parent and false for attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingAverageVerticalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductRatingAverageVerticalLayoutBinding>inflateInternal(inflater, R.layout.product_rating_average_vertical_layout, null, false, component);
  }

  public static ProductRatingAverageVerticalLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRatingAverageVerticalLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding for this view being created for this layout's id.
    return (ProductRatingAverageVerticalLayoutBinding)bind(component, view, R.layout.product_rating_average_vertical_layout);
  }
}
