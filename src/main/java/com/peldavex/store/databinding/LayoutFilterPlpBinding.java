/*
 * Binds layout_filter_plp, which has no data variables. bind finds the chip RecyclerView and the
 * FilterScrollBarView by id under a root that must be a ConstraintLayout, and both inflate
 * overloads inflate that layout and delegate to bind. If either child is missing, construction
 * stops with an exception that names the absent id, so every instance that is created holds both
 * views.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.util.FilterScrollBarView;
import com.peldavex.store.R;

public final class LayoutFilterPlpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvChipLayout;

  @NonNull
  public final FilterScrollBarView scrollBar;

  private LayoutFilterPlpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvChipLayout, @NonNull FilterScrollBarView scrollBar) {
    this.rootView = rootView;
    this.rvChipLayout = rvChipLayout;
    this.scrollBar = scrollBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterPlpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterPlpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the inflated layout itself becomes the binding's root,
    // then adds it to the parent by hand. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_filter_plp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterPlpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before it searches, so breaking out of the labelled block leaves
    // id holding the first view that was not found.
    missingId: {
      id = R.id.rv_chip_layout;
      RecyclerView rvChipLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvChipLayout == null) {
        break missingId;
      }

      id = R.id.scrollBar;
      FilterScrollBarView scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutFilterPlpBinding((ConstraintLayout) rootView, rvChipLayout, scrollBar);
    }
    // Turns the numeric id into its resource name so the exception message identifies which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
