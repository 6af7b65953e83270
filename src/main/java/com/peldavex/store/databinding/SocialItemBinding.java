/*
 * Binds a layout whose root is itself the icon. inflate builds it from R.layout.social_item, and
 * bind casts the root to ImageView and stores it as both rootView and socialIcon.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldavex.store.R;

public final class SocialItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView socialIcon;

  private SocialItemBinding(@NonNull ImageView rootView, @NonNull ImageView socialIcon) {
    this.rootView = rootView;
    this.socialIcon = socialIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.social_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SocialItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: socialIcon is the same object as the root, so changes through
    // either field affect one view.
    ImageView socialIcon = (ImageView) rootView;

    return new SocialItemBinding((ImageView) rootView, socialIcon);
  }
}
