/*
 * View binding for the first-user-experience layout, whose root FrameLayout is itself the only
 * view it exposes, so bind needs no child lookups.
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

public final class ActivityFirstUserExperienceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstUserExperience;

  private ActivityFirstUserExperienceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout firstUserExperience) {
    this.rootView = rootView;
    this.firstUserExperience = firstUserExperience;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when asked, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_first_user_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstUserExperienceBinding bind(@NonNull View rootView) {
    // A null view is reported as a NullPointerException naming rootView instead of failing later
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as firstUserExperience, so both fields hold the same FrameLayout; a root of
    // any other type fails this cast.
    FrameLayout firstUserExperience = (FrameLayout) rootView;

    return new ActivityFirstUserExperienceBinding((FrameLayout) rootView, firstUserExperience);
  }
}
