/*
 * Holds typed references to the views of the welcome_activity layout, whose root is a
 * DrawerLayout. The inflate overloads inflate that layout and hand the root to bind. bind finds
 * six child views by ID in a fixed order and throws on the first one absent. The drawerLayout
 * field is the root itself, so it and getRoot refer to the same object.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.base.R;

public final class WelcomeActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TabLayout bottomNavigation;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final CoordinatorLayout coordinatorForSnackbar;

  /**
   * Not found by ID: bind fills it with the root view, so it is the same instance getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout llBottomNavigation;

  @NonNull
  public final FrameLayout rightNavContainer;

  @NonNull
  public final NavigationView sideNavView;

  private WelcomeActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull TabLayout bottomNavigation, @NonNull FrameLayout content,
      @NonNull CoordinatorLayout coordinatorForSnackbar, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout llBottomNavigation, @NonNull FrameLayout rightNavContainer,
      @NonNull NavigationView sideNavView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.content = content;
    this.coordinatorForSnackbar = coordinatorForSnackbar;
    this.drawerLayout = drawerLayout;
    this.llBottomNavigation = llBottomNavigation;
    this.rightNavContainer = rightNavContainer;
    this.sideNavView = sideNavView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back detached, and the root's layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned View is the DrawerLayout root; attaching
    // by hand below keeps that root as the value handed to bind.
    View root = inflater.inflate(R.layout.welcome_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeActivityBinding bind(@NonNull View rootView) {
    // After any break this still holds the ID of the failed lookup, which the error message names.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.bottom_navigation;
      TabLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator_for_snackbar;
      CoordinatorLayout coordinatorForSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorForSnackbar == null) {
        break missingId;
      }

      // The drawer is the root, so it is taken by cast rather than by lookup. id is left unchanged
      // here, and a root of another type throws ClassCastException rather than the missing-view
      // error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ll_bottom_navigation;
      LinearLayout llBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigation == null) {
        break missingId;
      }

      id = R.id.right_nav_container;
      FrameLayout rightNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightNavContainer == null) {
        break missingId;
      }

      id = R.id.side_nav_view;
      NavigationView sideNavView = ViewBindings.findChildViewById(rootView, id);
      if (sideNavView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout.
      return new WelcomeActivityBinding((DrawerLayout) rootView, bottomNavigation, content,
          coordinatorForSnackbar, drawerLayout, llBottomNavigation, rightNavContainer, sideNavView);
    }
    // Converts the numeric ID to its resource name so the exception says which view is absent,
    // e.g. a name ending in id/side_nav_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
