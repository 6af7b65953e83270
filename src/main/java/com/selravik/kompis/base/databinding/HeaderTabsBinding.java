/*
 * Wraps the root of header_tabs as a view binding, with no child lookups. inflate builds the
 * layout and hands its root to bind. bind casts that root to TabLayout, so any other view type
 * makes the cast throw ClassCastException. Both fields hold that same root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.base.R;

/**
 * Binding for header_tabs, whose root is the tab row of a carousel header; getRoot and
 * headerTabs return the same instance.
 */
public final class HeaderTabsBinding implements ViewBinding {
  @NonNull
  private final TabLayout rootView;

  @NonNull
  public final TabLayout headerTabs;

  private HeaderTabsBinding(@NonNull TabLayout rootView,
      @NonNull TabLayout headerTabs) {
    this.rootView = rootView;
    this.headerTabs = headerTabs;
  }

  @Override
  @NonNull
  public TabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView below does, so bind sees the layout root.
    // When attachToParent is true, parent has to be present.
    View root = inflater.inflate(R.layout.header_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTabsBinding bind(@NonNull View rootView) {
    // Annotations do not prevent a null argument at run time, so this check throws
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TabLayout headerTabs = (TabLayout) rootView;

    return new HeaderTabsBinding((TabLayout) rootView,
        headerTabs);
  }
}
