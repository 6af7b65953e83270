/*
 * Binds one settings row. inflate builds it from R.layout.setting_item_view_with_divider_padding,
 * and bind finds the name and title TextViews below the LinearLayout root. The settings screen
 * binding calls bind on each row it finds, so a row lacking either child makes that outer bind
 * fail too.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class SettingItemViewWithDividerPaddingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private SettingItemViewWithDividerPaddingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemViewWithDividerPaddingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView after inflation, so a true attachToParent with a null parent
   * throws a NullPointerException.
   */
  @NonNull
  public static SettingItemViewWithDividerPaddingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_item_view_with_divider_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * name is checked before title. When both are absent, only the name id appears in the exception,
   * because the first break skips the second lookup.
   */
  @NonNull
  public static SettingItemViewWithDividerPaddingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SettingItemViewWithDividerPaddingBinding((LinearLayout) rootView, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
