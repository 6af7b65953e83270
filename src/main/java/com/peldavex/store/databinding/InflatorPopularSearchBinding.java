/*
 * Wraps a layout whose root view is itself a Chip, so the binding holds one view under two names
 * and needs no child lookups. inflate builds the view and bind only checks and casts it.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.peldavex.store.R;

public final class InflatorPopularSearchBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final Chip actionChip;

  private InflatorPopularSearchBinding(@NonNull Chip rootView, @NonNull Chip actionChip) {
    this.rootView = rootView;
    this.actionChip = actionChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatorPopularSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorPopularSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the returned root is the chip
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.inflator_popular_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorPopularSearchBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a Chip.
    Chip actionChip = (Chip) rootView;

    return new InflatorPopularSearchBinding((Chip) rootView, actionChip);
  }
}
