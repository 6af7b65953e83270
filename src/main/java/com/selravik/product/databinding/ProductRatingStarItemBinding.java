/*
 * Abstract binding base for the product_rating_star_item layout with a single RatingProgressModel
 * variable, the same variable type as the category item but a different layout. Static inflate and
 * bind pass the star-item layout id to ViewDataBinding and return the result typed as this class,
 * with the component-free forms using DataBindingUtil's default. The concrete setter belongs to a
 * subclass; the getter here just returns the stored field.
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

public abstract class ProductRatingStarItemBinding extends ViewDataBinding {
  @Bindable
  protected RatingProgressModel mRatingProgressModel;

  protected ProductRatingStarItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRatingProgressModel(@Nullable RatingProgressModel ratingProgressModel);

  @Nullable
  public RatingProgressModel getRatingProgressModel() {
    return mRatingProgressModel;
  }

  @NonNull
  public static ProductRatingStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component is filled in here, so callers rarely need the deprecated overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductRatingStarItemBinding>inflateInternal(inflater, R.layout.product_rating_star_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductRatingStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<ProductRatingStarItemBinding>inflateInternal(inflater, R.layout.product_rating_star_item, null, false, component);
  }

  public static ProductRatingStarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRatingStarItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and layout id; the view must come from the star-item
    // layout.
    return (ProductRatingStarItemBinding)bind(component, view, R.layout.product_rating_star_item);
  }
}
