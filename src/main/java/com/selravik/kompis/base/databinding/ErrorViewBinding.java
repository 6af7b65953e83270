/*
 * Keeps direct references to the four views of the error_view layout: an image, two text views and
 * a button. inflate builds the layout and passes its root to bind. bind searches for each child by
 * id in a fixed order. It either returns a binding over all four views or throws, naming the first
 * id it could not find. The root must be a LinearLayout, because bind casts it to one.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

/**
 * Binding for error_view, the full-page error: an image, a heading, a description and the button
 * that opens the network settings.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImg;

  @NonNull
  public final TextView errorMessage1;

  @NonNull
  public final TextView errorMesssge;

  @NonNull
  public final Button networkSettingButton;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImg,
      @NonNull TextView errorMessage1, @NonNull TextView errorMesssge,
      @NonNull Button networkSettingButton) {
    this.rootView = rootView;
    this.errorImg = errorImg;
    this.errorMessage1 = errorMessage1;
    this.errorMesssge = errorMesssge;
    this.networkSettingButton = networkSettingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in addView below, so bind
    // always gets the layout's own root. When attachToParent is true, parent has to be present.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves the id of the first missing
    // view. For example, a layout that lacks network_setting_button produces a message naming that
    // id, after the other three lookups have succeeded.
    missingId: {
      id = R.id.error_img;
      ImageView errorImg = ViewBindings.findChildViewById(rootView, id);
      if (errorImg == null) {
        break missingId;
      }

      id = R.id.error_message1;
      TextView errorMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage1 == null) {
        break missingId;
      }

      id = R.id.error_messsge;
      TextView errorMesssge = ViewBindings.findChildViewById(rootView, id);
      if (errorMesssge == null) {
        break missingId;
      }

      id = R.id.network_setting_button;
      Button networkSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (networkSettingButton == null) {
        break missingId;
      }

      // Only reached when every lookup found its view, so all public fields are non-null.
      return new ErrorViewBinding((LinearLayout) rootView, errorImg, errorMessage1, errorMesssge,
          networkSettingButton);
    }
    // getResourceName gives the full package:type/entry name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
