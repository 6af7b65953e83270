/*
 * Gives typed access to the four children of the ikea_popup layout, whose root is a ScrollView.
 * inflate creates the tree and passes it to bind, which looks up the title, description and two
 * buttons by ID and throws a NullPointerException naming the first one it cannot find.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaPopupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button popupBtn;

  @NonNull
  public final TextView popupDesc;

  @NonNull
  public final Button popupOtherBtn;

  @NonNull
  public final TextView popupTitle;

  private IkeaPopupBinding(@NonNull ScrollView rootView, @NonNull Button popupBtn,
      @NonNull TextView popupDesc, @NonNull Button popupOtherBtn, @NonNull TextView popupTitle) {
    this.rootView = rootView;
    this.popupBtn = popupBtn;
    this.popupDesc = popupDesc;
    this.popupOtherBtn = popupOtherBtn;
    this.popupTitle = popupTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ikea_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only one missing ID is ever
      // reported even if several are absent.
      id = R.id.popup_btn;
      Button popupBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupBtn == null) {
        break missingId;
      }

      id = R.id.popup_desc;
      TextView popupDesc = ViewBindings.findChildViewById(rootView, id);
      if (popupDesc == null) {
        break missingId;
      }

      id = R.id.popup_other_btn;
      Button popupOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (popupOtherBtn == null) {
        break missingId;
      }

      id = R.id.popup_title;
      TextView popupTitle = ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's ScrollView root; any other view type
      // throws ClassCastException here after all lookups pass.
      return new IkeaPopupBinding((ScrollView) rootView, popupBtn, popupDesc, popupOtherBtn,
          popupTitle);
    }
    // id still holds the failed lookup's ID when control breaks out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
