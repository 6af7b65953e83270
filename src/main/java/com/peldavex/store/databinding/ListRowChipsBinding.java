package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.peldavex.store.R;

/**
 * A view binding class for a layout resource. Users of this class must invoke
 * one of the static {@code bind()} or {@code inflate()} methods to create a
 * binding instance.
 *
 * The root view of the layout is the chip itself.
 */
public final class ListRowChipsBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  /**
   * This is the same Chip object as rootView, because the layout's root is the chip.
   */
  @NonNull
  public final Chip actionChip;

  private ListRowChipsBinding(@NonNull Chip rootView, @NonNull Chip actionChip) {
    this.rootView = rootView;
    this.actionChip = actionChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowChipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand. This way the returned view is
    // the chip rather than the parent. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.list_row_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowChipsBinding bind(@NonNull View rootView) {
    // This explicit check runs despite @NonNull, so a null view fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root view is not a Chip.
    Chip actionChip = (Chip) rootView;

    return new ListRowChipsBinding((Chip) rootView, actionChip);
  }
}
