/*
 * Abstract binding base for the product_rating_category_item layout, carrying one
 * RatingProgressModel variable. inflate and bind pass this layout's id to ViewDataBinding and
 * return the result typed as this class, and the shorter forms supply DataBindingUtil's default
 * component. A subclass implements setRatingProgressModel, and the getter returns whatever was
 * last stored in the protected field.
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
import com.selravik.product.ratings.model.RatingProgressModel;

public abstract class ProductRatingCategoryItemBinding extends ViewDataBinding {
  @Bindable
  protected RatingProgressModel mRatingProgressModel;

  protected ProductRatingCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRatingProgressModel(@Nullable RatingProgressModel ratingProgressModel);

  @Nullable
  public RatingProgressModel getRatingProgressModel() {
    return mRatingProgressModel;
  }

  @NonNull
  public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument form, which does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the root ends up in the given parent depends on attachToRoot, passed straight
    // through.
    return ViewDataBinding.<ProductRatingCategoryItemBinding>inflateInternal(inflater, R.layout.product_rating_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attachment: the caller gets a detached view tree to place itself.
    return ViewDataBinding.<ProductRatingCategoryItemBinding>inflateInternal(inflater, R.layout.product_rating_category_item, null, false, component);
  }

  public static ProductRatingCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRatingCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was laid out from product_rating_category_item.
    return (ProductRatingCategoryItemBinding)bind(component, view, R.layout.product_rating_category_item);
  }
}
