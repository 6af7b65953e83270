/*
 * Binds a tab layout made of a RelativeLayout root with an icon and a BadgeTextView. inflate
 * inflates the layout and, if asked, attaches it before delegating to bind. bind finds the two
 * children by id and throws with the name of the first one that cannot be found.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.view.BadgeTextView;
import com.peldavex.store.R;

public final class TabWithBadgeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final BadgeTextView tabBadge;

  private TabWithBadgeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView navIcon,
      @NonNull BadgeTextView tabBadge) {
    this.rootView = rootView;
    this.navIcon = navIcon;
    this.tabBadge = tabBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabWithBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached manually after inflation, so a true attachToParent needs a non-null
   * parent or addView fails.
   */
  @NonNull
  public static TabWithBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_with_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabWithBadgeBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order, icon then badge, and id is updated before each lookup so
    // the error names the failing view.
    missingId: {
      id = R.id.nav_icon;
      ImageView navIcon = ViewBindings.findChildViewById(rootView, id);
      if (navIcon == null) {
        break missingId;
      }

      id = R.id.tab_badge;
      BadgeTextView tabBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabBadge == null) {
        break missingId;
      }

      // The root is cast without a check, so a view that is not a RelativeLayout fails here with a
      // ClassCastException.
      return new TabWithBadgeBinding((RelativeLayout) rootView, navIcon, tabBadge);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
