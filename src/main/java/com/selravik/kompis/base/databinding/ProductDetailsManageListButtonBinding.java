/*
 * Binds the manage-list button layout to its RelativeLayout root, an ImageView icon and a TextView
 * title. Callers obtain it through inflate, which creates the view tree, or through bind on a view
 * they already have; either way both children must exist, or bind throws NullPointerException
 * naming the first one absent.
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

public final class ProductDetailsManageListButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonTitle;

  private ProductDetailsManageListButtonBinding(@NonNull RelativeLayout rootView,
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
  public static ProductDetailsManageListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsManageListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params for parent and
    // returns the root itself, not parent.
    View root = inflater.inflate(R.layout.product_details_manage_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsManageListButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      // Reached only when button_icon was found; id now names button_title, so a break from here
      // reports that view.
      id = R.id.button_title;
      TextView buttonTitle = ViewBindings.findChildViewById(rootView, id);
      if (buttonTitle == null) {
        break missingId;
      }

      return new ProductDetailsManageListButtonBinding((RelativeLayout) rootView, buttonIcon,
          buttonTitle);
    }
    // getResourceName gives the full resource name for the id held at the break, used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
