/*
 * Binds the product detail item layout, whose root is a LinearLayout, to seven child views: six
 * TextViews and one ImageView, each exposed as a final non-null field. inflate creates the tree
 * from R.layout.product_detail_item and forwards it to bind; bind resolves the children in a fixed
 * order, and the constructor runs only when every one of them exists. A caller holding an already
 * inflated view of this layout can call bind directly.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productMeasurement;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameLocal;

  @NonNull
  public final ImageView productNewImageView;

  @NonNull
  public final TextView productNewPriceTextView;

  @NonNull
  public final TextView productNewTextView;

  @NonNull
  public final TextView productType;

  /**
   * Private so construction goes through bind, which has already confirmed each argument is
   * present; the constructor itself only stores them.
   */
  private ProductDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productMeasurement, @NonNull TextView productName,
      @NonNull TextView productNameLocal, @NonNull ImageView productNewImageView,
      @NonNull TextView productNewPriceTextView, @NonNull TextView productNewTextView,
      @NonNull TextView productType) {
    this.rootView = rootView;
    this.productMeasurement = productMeasurement;
    this.productName = productName;
    this.productNameLocal = productNameLocal;
    this.productNewImageView = productNewImageView;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productType = productType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent is used for layout params and nothing
   * is attached.
   */
  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; attaching is left to the explicit addView, so the
    // returned root is always this layout's own root.
    View root = inflater.inflate(R.layout.product_detail_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView; since the
    // add precedes bind, a later bind failure leaves the view in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if product_name is absent, id keeps R.id.product_name at the
      // break and the five lookups after it never run.
      id = R.id.product_measurement;
      TextView productMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (productMeasurement == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_name_local;
      TextView productNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (productNameLocal == null) {
        break missingId;
      }

      id = R.id.product_new_image_view;
      ImageView productNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewImageView == null) {
        break missingId;
      }

      id = R.id.product_new_price_text_view;
      TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_new_text_view;
      TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewTextView == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven children are found.
      return new ProductDetailItemBinding((LinearLayout) rootView, productMeasurement, productName,
          productNameLocal, productNewImageView, productNewPriceTextView, productNewTextView,
          productType);
    }
    // Only reached by a break, so id names the missing view; getResourceName turns it into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
