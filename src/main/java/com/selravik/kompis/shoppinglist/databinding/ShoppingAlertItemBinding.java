/*
 * Connects the shopping_alert_item layout to typed view fields. The inflate methods always inflate
 * without attaching, add the root to the parent only when asked, and then call bind. bind looks up
 * each of five required child views by id and wraps them, with the root cast to SLAlertLayout.
 */
package com.selravik.kompis.shoppinglist.databinding;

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

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.ui.SLAlertLayout;

public final class ShoppingAlertItemBinding implements ViewBinding {
  @NonNull
  private final SLAlertLayout rootView;

  @NonNull
  public final ImageView alertDiscontinued;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView alertUpdatedPrice;

  @NonNull
  public final LinearLayout frontView;

  @NonNull
  public final View pressedView;

  private ShoppingAlertItemBinding(@NonNull SLAlertLayout rootView,
      @NonNull ImageView alertDiscontinued, @NonNull TextView alertText,
      @NonNull ImageView alertUpdatedPrice, @NonNull LinearLayout frontView,
      @NonNull View pressedView) {
    this.rootView = rootView;
    this.alertDiscontinued = alertDiscontinued;
    this.alertText = alertText;
    this.alertUpdatedPrice = alertUpdatedPrice;
    this.frontView = frontView;
    this.pressedView = pressedView;
  }

  @Override
  @NonNull
  public SLAlertLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view manually. parent may be null only
    // when attachToParent is false; otherwise parent.addView fails.
    View root = inflater.inflate(R.layout.shopping_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingAlertItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // pointing at it and the code after the block reports that id. Because the checks run in this
    // order, alert_discontinued is reported first if several views are missing.
    missingId: {
      id = R.id.alert_discontinued;
      ImageView alertDiscontinued = ViewBindings.findChildViewById(rootView, id);
      if (alertDiscontinued == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alert_updated_price;
      ImageView alertUpdatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (alertUpdatedPrice == null) {
        break missingId;
      }

      id = R.id.front_view;
      LinearLayout frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.pressed_view;
      View pressedView = ViewBindings.findChildViewById(rootView, id);
      if (pressedView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the given view is not an
      // SLAlertLayout.
      return new ShoppingAlertItemBinding((SLAlertLayout) rootView, alertDiscontinued, alertText,
          alertUpdatedPrice, frontView, pressedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:type/entry form, for example ending in
    // id/alert_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
