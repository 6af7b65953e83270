/*
 * Binds the logout_toast_view layout, a LinearLayout with one TextView, and exposes the root a
 * second time as the loggedOut field. bind looks up only toast_text by ID; the root itself needs
 * no lookup, so the only failure is a missing text view, reported as a NullPointerException with
 * its resource name.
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

public final class LogoutToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout loggedOut;

  @NonNull
  public final TextView toastText;

  private LogoutToastViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loggedOut,
      @NonNull TextView toastText) {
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
  public static LogoutToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logout_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutToastViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-ID error.
      LinearLayout logoutToast = (LinearLayout) rootView;

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new LogoutToastViewBinding((LinearLayout) rootView, logoutToast, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
