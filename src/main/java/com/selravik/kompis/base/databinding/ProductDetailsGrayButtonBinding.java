/*
 * Binds the gray button layout: a RelativeLayout root holding an ImageView icon and a TextView
 * title, both required. inflate builds the tree and bind finds the two children by id, throwing
 * before construction if either is missing. ProductDetailsManageListButtonBinding looks up the
 * same two ids in its own layout, so the id values match across both classes and only the inflated
 * layout differs.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductDetailsGrayButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  private ProductDetailsGrayButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonIcon, @NonNull TextView buttonTitle) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.buttonTitle = buttonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsGrayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsGrayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_details_gray_button, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsGrayButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If button_icon is missing, id stays at R.id.button_icon and button_title is never looked
      // up.
      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after both children are found.
      return new ProductDetailsGrayButtonBinding((RelativeLayout) rootView, buttonIcon,
          buttonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
