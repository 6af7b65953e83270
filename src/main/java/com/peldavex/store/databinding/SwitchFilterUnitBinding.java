/*
 * Holds typed references to the views of one filter row, a root LinearLayout that contains a
 * SeekBar and a label. Callers create it through inflate, which inflates the layout and then hands
 * off to bind, or call bind directly on a view they already have. bind looks up each child by id
 * and throws if any is absent.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class SwitchFilterUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar filterSwitch;

  /**
   * The same object as rootView; bind casts the root itself, since this layout does not look it up
   * by id.
   */
  @NonNull
  public final LinearLayout swichFilter;

  @NonNull
  public final TextView switchLabel;

  private SwitchFilterUnitBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar filterSwitch, @NonNull LinearLayout swichFilter,
      @NonNull TextView switchLabel) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
    this.swichFilter = swichFilter;
    this.switchLabel = switchLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchFilterUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view only afterwards, so bind always gets the row's
   * own root. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SwitchFilterUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.switch_filter_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchFilterUnitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break out of this block reports exactly which
    // view was missing.
    missingId: {
      id = R.id.filter_switch;
      SeekBar filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      LinearLayout swichFilter = (LinearLayout) rootView;

      id = R.id.switch_label;
      TextView switchLabel = ViewBindings.findChildViewById(rootView, id);
      if (switchLabel == null) {
        break missingId;
      }

      return new SwitchFilterUnitBinding((LinearLayout) rootView, filterSwitch, swichFilter,
          switchLabel);
    }
    // Turns the id into its resource name for the message; a NullPointerException is thrown rather
    // than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
