/*
 * Wraps a layout whose root is a single TextView, so the binding exposes only that root and bind
 * performs no child lookups.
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

public final class ProductDetailsAddedButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProductDetailsAddedButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_added_button, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsAddedButtonBinding bind(@NonNull View rootView) {
    // The only check: a null root throws NullPointerException with the message "rootView", and a
    // root that is not a TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProductDetailsAddedButtonBinding((TextView) rootView);
  }
}
