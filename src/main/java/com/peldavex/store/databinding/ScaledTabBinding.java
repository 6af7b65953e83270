/*
 * Binds the scaled_tab layout, a LinearLayout root with one AppCompatImageView held as tabImage.
 * inflate creates the layout, attaches it only when asked, and passes the root to bind. bind finds
 * the image by tab_image and throws with the resource name if it is missing.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class ScaledTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tabImage;

  private ScaledTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tabImage) {
    this.rootView = rootView;
    this.tabImage = tabImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScaledTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScaledTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the root take layout params from that
    // parent; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.scaled_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScaledTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_image;
      AppCompatImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new ScaledTabBinding((LinearLayout) rootView, tabImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
