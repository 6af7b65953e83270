/*
 * Wraps the root of content_loading_animation_modal as a view binding, without looking up any
 * child. inflate builds the layout and hands its root to bind. bind casts that root to
 * RichLoadingAnimationModalView, so any other view type makes the cast throw ClassCastException.
 * Both fields end up holding the same root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.RichLoadingAnimationModalView;

/**
 * Binding for content_loading_animation_modal, whose root is the modal loading view;
 * getRoot and contentLoadingContainer return the same instance.
 */
public final class ContentLoadingAnimationModalBinding implements ViewBinding {
  @NonNull
  private final RichLoadingAnimationModalView rootView;

  @NonNull
  public final RichLoadingAnimationModalView contentLoadingContainer;

  private ContentLoadingAnimationModalBinding(@NonNull RichLoadingAnimationModalView rootView,
      @NonNull RichLoadingAnimationModalView contentLoadingContainer) {
    this.rootView = rootView;
    this.contentLoadingContainer = contentLoadingContainer;
  }

  @Override
  @NonNull
  public RichLoadingAnimationModalView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, so bind gets the layout root
    // either way. When attachToParent is true, parent has to be present.
    View root = inflater.inflate(R.layout.content_loading_animation_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLoadingAnimationModalBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check throws
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the view with the id, so an include that renames it still binds.
    RichLoadingAnimationModalView contentLoadingContainer = (RichLoadingAnimationModalView) rootView;

    return new ContentLoadingAnimationModalBinding((RichLoadingAnimationModalView) rootView,
        contentLoadingContainer);
  }
}
