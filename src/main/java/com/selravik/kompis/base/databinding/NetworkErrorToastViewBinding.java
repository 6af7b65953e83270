/*
 * Binds the network_error_toast_view layout: a LinearLayout root with a single TextView found by
 * ID. The root is stored twice, as the private root and as the public loggedOut field, and binding
 * fails with a NullPointerException naming toast_text when that child is absent.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class NetworkErrorToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout that getRoot returns, not to a child.
   */
  @NonNull
  public final LinearLayout loggedOut;

  @NonNull
  public final TextView toastText;

  private NetworkErrorToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loggedOut, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.loggedOut = loggedOut;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkErrorToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkErrorToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.network_error_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkErrorToastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only reference not found by lookup; the cast throws ClassCastException before
      // toast_text is searched if the root is not a LinearLayout.
      LinearLayout logoutToast = (LinearLayout) rootView;

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // Both first arguments are the same object, so loggedOut and getRoot() are interchangeable.
      return new NetworkErrorToastViewBinding((LinearLayout) rootView, logoutToast, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
