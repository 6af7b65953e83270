/*
 * View binding for the account activity layout. It holds the root RelativeLayout and three
 * required children: a content frame, a progress bar and the toolbar. inflate creates the layout
 * and passes it to bind, which looks up each child by id and throws at once, naming the first one
 * it cannot find. The binding does no data updates; it only gives typed access to the views.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.peldavex.store.R;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ProgressBar progressContainer;

  @NonNull
  public final IkeaToolBar toolbar;

  private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout content,
      @NonNull ProgressBar progressContainer, @NonNull IkeaToolBar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.progressContainer = progressContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards lets the parent supply layout params
    // while bind still works on the inflated root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, leaving the labelled
    // block keeps that view's id in id; the method returns only when all three views are found.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress_container;
      ProgressBar progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityAccountBinding((RelativeLayout) rootView, content, progressContainer,
          toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so the message reports a
    // missing content frame by its id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
