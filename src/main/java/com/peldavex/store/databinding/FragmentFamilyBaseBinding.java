/*
 * Wraps the family base layout, whose root FrameLayout is also the container field, so rootView
 * and familyContainer refer to the same object. inflate creates the view and passes it to bind,
 * which checks it for null and casts it.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavex.store.R;

public final class FragmentFamilyBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout familyContainer;

  private FragmentFamilyBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout familyContainer) {
    this.rootView = rootView;
    this.familyContainer = familyContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand, so bind receives the new root and not
    // the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyBaseBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container; a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout familyContainer = (FrameLayout) rootView;

    return new FragmentFamilyBaseBinding((FrameLayout) rootView, familyContainer);
  }
}
