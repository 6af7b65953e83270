/*
 * Binds carousel_placeholder_layout, a FrameLayout root with a single TextView exposed as
 * carouselPlaceholderText. inflate and bind together guarantee the field is present. inflate only
 * builds and optionally attaches the tree, and bind does the lookup and throws when the text view
 * cannot be found.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class CarouselPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView carouselPlaceholderText;

  private CarouselPlaceholderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView carouselPlaceholderText) {
    this.rootView = rootView;
    this.carouselPlaceholderText = carouselPlaceholderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout itself, which callers add to a hierarchy when they inflated without
    // attaching.
    return rootView;
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselPlaceholderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup, so the failure message after the block can name
      // carousel_placeholder_text.
      id = R.id.carousel_placeholder_text;
      TextView carouselPlaceholderText = ViewBindings.findChildViewById(rootView, id);
      if (carouselPlaceholderText == null) {
        break missingId;
      }

      return new CarouselPlaceholderLayoutBinding((FrameLayout) rootView, carouselPlaceholderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
