/*
 * Holds the views of the fragment_registration_first_time layout: a nested fixed-part binding, a
 * register button and two text views. bind looks them up in order and throws a
 * NullPointerException naming the first missing id. All four views are required, so a successful
 * bind never leaves a field null.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FragmentRegistrationFirstTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FirstUserExpFixedPartBinding fixedPart;

  @NonNull
  public final TextView noThanks;

  @NonNull
  public final Button register;

  @NonNull
  public final TextView registerInfo;

  private FragmentRegistrationFirstTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull FirstUserExpFixedPartBinding fixedPart, @NonNull TextView noThanks,
      @NonNull Button register, @NonNull TextView registerInfo) {
    this.rootView = rootView;
    this.fixedPart = fixedPart;
    this.noThanks = noThanks;
    this.register = register;
    this.registerInfo = registerInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root, not parent, is what bind receives; parent is
    // used only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFirstTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves id on the missing view for the message
    // below.
    missingId: {
      id = R.id.fixed_part;
      View fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }
      // The fixed_part view is wrapped in its own binding, so its children are reached through
      // binding_fixedPart rather than from this root.
      FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.register_info;
      TextView registerInfo = ViewBindings.findChildViewById(rootView, id);
      if (registerInfo == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if bind is given a view
      // of another type.
      return new FragmentRegistrationFirstTimeBinding((RelativeLayout) rootView, binding_fixedPart,
          noThanks, register, registerInfo);
    }
    // The message carries the full resource name of the missing id, such as
    // "com.peldavex.store:id/register".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
