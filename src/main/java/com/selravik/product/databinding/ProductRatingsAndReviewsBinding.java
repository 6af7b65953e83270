/*
 * Abstract binding for the product_ratings_and_reviews layout, giving typed access to an image, a
 * plain reference view and nested bindings for included rating sub-layouts: one average-rating
 * block, four category items and five star bars. It carries two variables, a RatingViewModel and a
 * ReviewsViewModel, each stored by an abstract setter a subclass implements and read back through
 * a plain getter. inflate and bind pass this layout's id to ViewDataBinding and return the result
 * typed as this class. The constructor only stores the references it is given.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.product.R;
import com.selravik.product.ratings.model.RatingViewModel;
import com.selravik.product.ratings.model.ReviewsViewModel;

public abstract class ProductRatingsAndReviewsBinding extends ViewDataBinding {
  @NonNull
  public final ProductRatingAverageVerticalLayoutBinding averageRating;

  @NonNull
  public final ProductRatingCategoryItemBinding bottomLeft;

  @NonNull
  public final ProductRatingCategoryItemBinding bottomRight;

  @NonNull
  public final ProductRatingStarItemBinding fiveStarBar;

  @NonNull
  public final ProductRatingStarItemBinding fourStarBar;

  @NonNull
  public final ProductRatingStarItemBinding oneStarBar;

  @NonNull
  public final ImageView ratingProductImage;

  @NonNull
  public final View splitReference;

  @NonNull
  public final ProductRatingStarItemBinding threeStarBar;

  @NonNull
  public final ProductRatingCategoryItemBinding topLeft;

  @NonNull
  public final ProductRatingCategoryItemBinding topRight;

  @NonNull
  public final ProductRatingStarItemBinding twoStarBar;

  @Bindable
  protected RatingViewModel mRatingViewModel;

  @Bindable
  protected ReviewsViewModel mReviewsViewModel;

  protected ProductRatingsAndReviewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProductRatingAverageVerticalLayoutBinding averageRating,
      ProductRatingCategoryItemBinding bottomLeft, ProductRatingCategoryItemBinding bottomRight,
      ProductRatingStarItemBinding fiveStarBar, ProductRatingStarItemBinding fourStarBar,
      ProductRatingStarItemBinding oneStarBar, ImageView ratingProductImage, View splitReference,
      ProductRatingStarItemBinding threeStarBar, ProductRatingCategoryItemBinding topLeft,
      ProductRatingCategoryItemBinding topRight, ProductRatingStarItemBinding twoStarBar) {
    // The base constructor runs first, and the nested bindings are then stored exactly as passed,
    // with no null checks.
    super(_bindingComponent, _root, _localFieldCount);
    this.averageRating = averageRating;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.fiveStarBar = fiveStarBar;
    this.fourStarBar = fourStarBar;
    this.oneStarBar = oneStarBar;
    this.ratingProductImage = ratingProductImage;
    this.splitReference = splitReference;
    this.threeStarBar = threeStarBar;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.twoStarBar = twoStarBar;
  }

  public abstract void setRatingViewModel(@Nullable RatingViewModel ratingViewModel);

  @Nullable
  public RatingViewModel getRatingViewModel() {
    return mRatingViewModel;
  }

  public abstract void setReviewsViewModel(@Nullable ReviewsViewModel reviewsViewModel);

  @Nullable
  public ReviewsViewModel getReviewsViewModel() {
    return mReviewsViewModel;
  }

  @NonNull
  public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout's id selects the concrete binding that the returned object comes from.
    return ViewDataBinding.<ProductRatingsAndReviewsBinding>inflateInternal(inflater, R.layout.product_ratings_and_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductRatingsAndReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Produces a detached tree, since the parent is null and attachment is false.
    return ViewDataBinding.<ProductRatingsAndReviewsBinding>inflateInternal(inflater, R.layout.product_ratings_and_reviews, null, false, component);
  }

  public static ProductRatingsAndReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductRatingsAndReviewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from product_ratings_and_reviews.
    return (ProductRatingsAndReviewsBinding)bind(component, view, R.layout.product_ratings_and_reviews);
  }
}
