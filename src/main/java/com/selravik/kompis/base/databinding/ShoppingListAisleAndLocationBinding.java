/*
 * Keeps a direct reference to the AisleAndLocationView inside shopping_list_aisle_and_location.
 * inflate builds the layout and passes its root to bind. bind finds that one child by id, and
 * throws naming the id when the child is absent. The root must be a LinearLayout, because bind
 * casts it to one.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.AisleAndLocationView;

/**
 * Binding for shopping_list_aisle_and_location, which wraps the aisle and location view of a
 * shopping list row.
 */
public final class ShoppingListAisleAndLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AisleAndLocationView aisleLocationView;

  private ShoppingListAisleAndLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AisleAndLocationView aisleLocationView) {
    this.rootView = rootView;
    this.aisleLocationView = aisleLocationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens in addView below, so bind gets
    // the layout root either way. When attachToParent is true, parent has to be present.
    View root = inflater.inflate(R.layout.shopping_list_aisle_and_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListAisleAndLocationBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means aisle_location_view is missing, and the
    // message names that id.
    missingId: {
      id = R.id.aisle_location_view;
      AisleAndLocationView aisleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (aisleLocationView == null) {
        break missingId;
      }

      return new ShoppingListAisleAndLocationBinding((LinearLayout) rootView, aisleLocationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
