/*
 * Inflates or binds the watch product layout, whose root is a single Button, and exposes that one
 * view both as the root and as stockWatchProduct.
 */
package com.selravik.kompis.instocksubscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.instocksubscription.R;

/**
 * View binding for watch_product_button. The root Button also serves as stockWatchProduct.
 */
public final class WatchProductButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button stockWatchProduct;

  /**
   * Private, so instances come only from bind.
   */
  private WatchProductButtonBinding(@NonNull Button rootView, @NonNull Button stockWatchProduct) {
    this.rootView = rootView;
    this.stockWatchProduct = stockWatchProduct;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchProductButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatchProductButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout params still come from parent; attaching is done by
    // hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.watch_product_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchProductButtonBinding bind(@NonNull View rootView) {
    // Guards callers that ignore the NonNull annotation, failing with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view must itself be a Button, otherwise the cast throws ClassCastException.
    Button stockWatchProduct = (Button) rootView;

    return new WatchProductButtonBinding((Button) rootView, stockWatchProduct);
  }
}
