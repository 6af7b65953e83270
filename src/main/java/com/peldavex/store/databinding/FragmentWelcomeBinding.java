/*
 * View binding for the fragment_welcome layout: it inflates or takes a RelativeLayout root, finds
 * a button and a linear layout, and wraps an included part in its own
 * FirstUserExpFixedPartBinding. bind checks the views in a fixed order and fails on the first
 * missing one with a NullPointerException that names its resource.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FirstUserExpFixedPartBinding fixedPart;

  @NonNull
  public final Button next;

  @NonNull
  public final LinearLayout variablePart;

  private FragmentWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FirstUserExpFixedPartBinding fixedPart, @NonNull Button next,
      @NonNull LinearLayout variablePart) {
    this.rootView = rootView;
    this.fixedPart = fixedPart;
    this.next = next;
    this.variablePart = variablePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding by hand means bind always gets the inflated
    // root, not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found
    int id;
    // Each failed lookup breaks out while id still holds the id being searched for, so the
    // exception names exactly that view.
    missingId: {
      id = R.id.fixed_part;
      View fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }
      // The nested part is bound before next is looked up, so a view missing inside it fails in
      // its own bind first.
      FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.variable_part;
      LinearLayout variablePart = ViewBindings.findChildViewById(rootView, id);
      if (variablePart == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentWelcomeBinding((RelativeLayout) rootView, binding_fixedPart, next,
          variablePart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
