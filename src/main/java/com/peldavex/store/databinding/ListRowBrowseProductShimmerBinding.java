/*
 * Inflates or wraps the shimmer row layout, whose root must be a ConstraintLayout and which
 * exposes no child views.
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

/**
 * View binding for list_row_browse_product_shimmer, the placeholder tile shown while the browse
 * categories load. It exposes only the root.
 */
public final class ListRowBrowseProductShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListRowBrowseProductShimmerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowBrowseProductShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowBrowseProductShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; the view is added by hand when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_row_browse_product_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowBrowseProductShimmerBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a named exception instead of producing a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ListRowBrowseProductShimmerBinding((ConstraintLayout) rootView);
  }
}
