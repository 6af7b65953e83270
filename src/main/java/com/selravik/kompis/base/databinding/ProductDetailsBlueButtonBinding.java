/*
 * Wraps a layout made of one TextView root; there are no child fields, so getRoot is the only way
 * to reach the view.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.base.R;

public final class ProductDetailsBlueButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProductDetailsBlueButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the returned view is the inflated TextView, attached
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.product_details_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBlueButtonBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly, and the cast that follows throws ClassCastException if the root
    // is any view other than a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductDetailsBlueButtonBinding((TextView) rootView);
  }
}
