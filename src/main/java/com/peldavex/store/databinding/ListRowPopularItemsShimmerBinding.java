/*
 * Wraps the popular-items shimmer row, whose only referenced view is its root ConstraintLayout.
 * inflate builds the layout, adds it to the parent only on request and passes it to bind, which
 * checks for null and casts.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldavex.store.R;

public final class ListRowPopularItemsShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListRowPopularItemsShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPopularItemsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPopularItemsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is added by hand afterwards, so bind always receives the row itself. If
    // attachToParent is true and parent is null, this throws.
    View root = inflater.inflate(R.layout.list_row_popular_items_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPopularItemsShimmerBinding bind(@NonNull View rootView) {
    // An explicit check is needed here, because bind looks up no child view that would fail on a
    // null root first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new ListRowPopularItemsShimmerBinding((ConstraintLayout) rootView);
  }
}
