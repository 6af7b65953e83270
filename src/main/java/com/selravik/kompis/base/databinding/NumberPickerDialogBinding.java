/*
 * Binds the number_picker_dialog layout, a LinearLayout with one NumberPicker, so a dialog can
 * read and configure the picker through a typed field. inflate creates the tree and calls bind,
 * which finds the picker by ID and throws a NullPointerException with its resource name if it is
 * absent.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class NumberPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker dialogNumberPicker;

  private NumberPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker dialogNumberPicker) {
    this.rootView = rootView;
    this.dialogNumberPicker = dialogNumberPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attachment follows separately when requested.
    View root = inflater.inflate(R.layout.number_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Single lookup; id is set before it so the failure path below can name it.
      id = R.id.dialog_number_picker;
      NumberPicker dialogNumberPicker = ViewBindings.findChildViewById(rootView, id);
      if (dialogNumberPicker == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a missing picker is reported before
      // a wrong root type.
      return new NumberPickerDialogBinding((LinearLayout) rootView, dialogNumberPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
