/*
 * Wraps the price_filter_unit layout: a LinearLayout root with three required children, two
 * TextViews and a LinearLayout. inflate always inflates without attaching and then calls bind.
 * bind looks up each id in turn and either builds the binding or throws, naming the first id it
 * did not find.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

/**
 * Binding for price_filter_unit: the price row of the filter panel, with its label, the chosen
 * range and the bar that holds the range slider.
 */
public final class PriceFilterUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final LinearLayout pricebarLayout;

  private PriceFilterUnitBinding(@NonNull LinearLayout rootView, @NonNull TextView priceLabel,
      @NonNull TextView priceValue, @NonNull LinearLayout pricebarLayout) {
    this.rootView = rootView;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.pricebarLayout = pricebarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFilterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from the parent without attaching it;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.price_filter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceFilterUnitBinding bind(@NonNull View rootView) {
    // This holds the id currently being looked up, so after a break it still names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.price_label;
      // findChildViewById searches below the root and returns null when the id is absent, which
      // breaks out of the labelled block.
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.pricebar_layout;
      LinearLayout pricebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricebarLayout == null) {
        break missingId;
      }

      // This is reached only when all three views exist; the root itself must be a LinearLayout or
      // the cast fails.
      return new PriceFilterUnitBinding((LinearLayout) rootView, priceLabel, priceValue,
          pricebarLayout);
    }
    // For example, if price_value is absent, id is still R.id.price_value, and the message ends
    // with its resource name in the form package:id/price_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
