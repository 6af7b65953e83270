/*
 * Wraps the no_info_window layout and binds no children: the class exposes only the root
 * LinearLayout. inflate creates the view and bind checks and casts it, so there is no missing-ID
 * path.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.base.R;

public final class NoInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoInfoWindowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInfoWindowBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so bind checks explicitly and throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoInfoWindowBinding((LinearLayout) rootView);
  }
}
