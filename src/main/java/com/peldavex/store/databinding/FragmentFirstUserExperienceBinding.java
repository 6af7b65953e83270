/*
 * Wraps the root FrameLayout of the first-user-experience layout and also exposes it as
 * firstUserExpContainer, so both fields point at the same view. inflate builds the view and hands
 * it to bind, which wraps it.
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

public final class FragmentFirstUserExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstUserExpContainer;

  private FragmentFirstUserExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstUserExpContainer) {
    this.rootView = rootView;
    this.firstUserExpContainer = firstUserExpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the layout root itself. Attaching
    // then happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_first_user_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstUserExperienceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the container itself; a root that is not a FrameLayout throws
    // ClassCastException.
    FrameLayout firstUserExpContainer = (FrameLayout) rootView;

    return new FragmentFirstUserExperienceBinding((FrameLayout) rootView, firstUserExpContainer);
  }
}
