/*
 * Holds typed references to the views of the vision_result_product_item layout, whose root is a
 * ConstraintLayout. Each inflate overload inflates that layout and passes the root to bind. bind
 * looks up each required child by ID and builds the binding only when all five are found.
 * Otherwise it throws, naming the first ID it could not find. Callers then read the public fields
 * instead of searching the view tree themselves.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class VisionResultProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ProgressBar resultProgressSpinner;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private VisionResultProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull ProgressBar resultProgressSpinner) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.resultProgressSpinner = resultProgressSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisionResultProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout parameters are not resolved against any
    // container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisionResultProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the result is the layout root, not the parent.
    // Attaching is then done by hand, so bind still receives the root.
    View root = inflater.inflate(R.layout.vision_result_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisionResultProductItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Labeled block: every failed lookup breaks out to the error path after it, and only a
    // complete set of views reaches the return inside.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.result_progress_spinner;
      ProgressBar resultProgressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resultProgressSpinner == null) {
        break missingId;
      }

      // The cast expects the view passed to bind to be a ConstraintLayout; any other root fails
      // here with a ClassCastException instead of the missing-view error.
      return new VisionResultProductItemBinding((ConstraintLayout) rootView, linearLayout,
          productImage, productName, productPrice, resultProgressSpinner);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing price view is
    // reported with a name ending in id/product_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
