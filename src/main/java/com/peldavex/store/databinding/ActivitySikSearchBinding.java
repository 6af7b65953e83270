/*
 * A view binding with no data variables that wraps a DrawerLayout root and finds its two required
 * FrameLayouts by id. inflate always inflates detached and adds the view itself when asked, so
 * bind always receives the layout root. bind checks each required id in turn and throws, naming
 * the first one it cannot find.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

/**
 * Binding for activity_sik_search: a DrawerLayout root holding the content frame and the right-hand
 * drawer frame.
 */
public final class ActivitySikSearchBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout rightNavContainer;

  private ActivitySikSearchBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout content,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout rightNavContainer) {
    this.rootView = rootView;
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.rightNavContainer = rightNavContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySikSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySikSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true the inflater would
    // return parent instead, and bind would search the wrong tree. parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_sik_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySikSearchBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.content;
      // findChildViewById searches root's descendants; a null result breaks out to the error path.
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root carries the drawer_layout id, so it is its own field.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.right_nav_container;
      FrameLayout rightNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightNavContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a DrawerLayout; a view from another layout fails here
      // with ClassCastException.
      return new ActivitySikSearchBinding((DrawerLayout) rootView, content, drawerLayout,
          rightNavContainer);
    }
    // Example: if right_nav_container is absent, id still holds that id and the message ends with
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
