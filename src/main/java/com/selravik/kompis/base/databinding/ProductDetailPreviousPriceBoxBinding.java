/*
 * Binds the previous-price box layout: its root LinearLayout plus two TextViews. The root itself
 * fills productDetailPreviousPriceBox, so that field and getRoot return the same object, while the
 * two TextViews are looked up by id inside bind, which throws if either is absent.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductDetailPreviousPriceBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previousPriceText;

  /**
   * Same object as rootView; bind sets it from the root rather than finding it among the root's
   * children.
   */
  @NonNull
  public final LinearLayout productDetailPreviousPriceBox;

  @NonNull
  public final TextView productDetailPreviousPriceValue;

  private ProductDetailPreviousPriceBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView previousPriceText,
      @NonNull LinearLayout productDetailPreviousPriceBox,
      @NonNull TextView productDetailPreviousPriceValue) {
    this.rootView = rootView;
    this.previousPriceText = previousPriceText;
    this.productDetailPreviousPriceBox = productDetailPreviousPriceBox;
    this.productDetailPreviousPriceValue = productDetailPreviousPriceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_detail_previous_price_box, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailPreviousPriceBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.previous_price_text;
      TextView previousPriceText = ViewBindings.findChildViewById(rootView, id);
      if (previousPriceText == null) {
        break missingId;
      }

      // No lookup here, so id is not reassigned; the cast runs before the second lookup, so a root
      // that is not a LinearLayout throws ClassCastException even if
      // product_detail_previous_price_value is also missing.
      LinearLayout productDetailPreviousPriceBox = (LinearLayout) rootView;

      id = R.id.product_detail_previous_price_value;
      TextView productDetailPreviousPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailPreviousPriceValue == null) {
        break missingId;
      }

      return new ProductDetailPreviousPriceBoxBinding((LinearLayout) rootView, previousPriceText,
          productDetailPreviousPriceBox, productDetailPreviousPriceValue);
    }
    // id still holds the lookup that failed, either previous_price_text or
    // product_detail_previous_price_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
