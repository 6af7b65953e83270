/*
 * Keeps direct references to the four views of the aisle_location layout, so callers do not have
 * to look them up again. inflate builds the layout and passes its root to bind. bind searches for
 * each child by id in a fixed order. It either returns a binding over all four views or throws,
 * naming the first id it could not find. The root must be a LinearLayout, because bind casts it to
 * one.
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

/**
 * Binding for aisle_location: the department name of an ART product, and its aisle and location
 * numbers in a row of their own.
 */
public final class AisleLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aisleLocation;

  @NonNull
  public final TextView aisleValue;

  @NonNull
  public final TextView artDepartmentName;

  @NonNull
  public final TextView locationValue;

  private AisleLocationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aisleLocation,
      @NonNull TextView aisleValue, @NonNull TextView artDepartmentName,
      @NonNull TextView locationValue) {
    this.rootView = rootView;
    this.aisleLocation = aisleLocation;
    this.aisleValue = aisleValue;
    this.artDepartmentName = artDepartmentName;
    this.locationValue = locationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AisleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AisleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters. Attaching is left to
    // addView below, so bind always receives the layout's own root. When attachToParent is true,
    // parent has to be present.
    View root = inflater.inflate(R.layout.aisle_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AisleLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of the block leaves the
    // id of the first missing view. For example, a layout without location_value produces a
    // message that names that id.
    missingId: {
      id = R.id.aisle_location;
      LinearLayout aisleLocation = ViewBindings.findChildViewById(rootView, id);
      if (aisleLocation == null) {
        break missingId;
      }

      id = R.id.aisle_value;
      TextView aisleValue = ViewBindings.findChildViewById(rootView, id);
      if (aisleValue == null) {
        break missingId;
      }

      id = R.id.art_department_name;
      TextView artDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (artDepartmentName == null) {
        break missingId;
      }

      id = R.id.location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      // Only reached when all four lookups found a view, so every public field is non-null.
      return new AisleLocationBinding((LinearLayout) rootView, aisleLocation, aisleValue,
          artDepartmentName, locationValue);
    }
    // getResourceName returns the full package:type/entry name, which makes the message point at
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
