/*
 * Binds the product_details_options_item layout to a required title and value text view plus a
 * container that may be absent. Title and value are looked up in that order and a miss throws with
 * the missing id's name. The container lookup may return null and is stored as is, so
 * optionValueContainer can be null and callers must check it before use. Both inflate forms end in
 * bind, and the root must be a LinearLayout.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailsOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionValue;

  /**
   * Null whenever the bound view tree has no option_value_container child; bind never rejects that
   * case.
   */
  @Nullable
  public final LinearLayout optionValueContainer;

  private ProductDetailsOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionTitle, @NonNull TextView optionValue,
      @Nullable LinearLayout optionValueContainer) {
    this.rootView = rootView;
    this.optionTitle = optionTitle;
    this.optionValue = optionValue;
    this.optionValueContainer = optionValueContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; it is attached afterwards and must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.product_details_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsOptionsItemBinding bind(@NonNull View rootView) {
    int id;
    // A break here can only come from the title or value lookup, because the container lookup does
    // not set id or break.
    missingId: {
      id = R.id.option_title;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.option_value;
      TextView optionValue = ViewBindings.findChildViewById(rootView, id);
      if (optionValue == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      LinearLayout optionValueContainer = ViewBindings.findChildViewById(rootView, R.id.option_value_container);

      // The container is passed along whether found or not, so a missing container never reaches
      // the throw.
      return new ProductDetailsOptionsItemBinding((LinearLayout) rootView, optionTitle, optionValue,
          optionValueContainer);
    }
    // id can only be option_title or option_value at this point, since the optional lookup never
    // assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
