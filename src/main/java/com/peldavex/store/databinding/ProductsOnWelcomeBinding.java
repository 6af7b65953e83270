/*
 * Provides typed access to a TabLayout and a LeaveVerticalScrollForParentViewPager inside the
 * products_on_welcome layout. Callers inflate or bind once and then use the two fields, while
 * getRoot returns the RelativeLayout to place on screen. bind resolves the tab layout first and
 * the pager second, and it stops at whichever one is missing.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.view.LeaveVerticalScrollForParentViewPager;
import com.peldavex.store.R;

public final class ProductsOnWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayoutIndicator;

  @NonNull
  public final LeaveVerticalScrollForParentViewPager viewPager;

  private ProductsOnWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayoutIndicator,
      @NonNull LeaveVerticalScrollForParentViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayoutIndicator = tabLayoutIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsOnWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsOnWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.products_on_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsOnWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_layout_indicator;
      // A null result sends control to the error path with id still set to tab_layout_indicator,
      // so the pager is never looked up.
      TabLayout tabLayoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is assigned straight to the pager type. A view with this id but of a different
      // class would therefore fail with ClassCastException, not with the missing-view error.
      LeaveVerticalScrollForParentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ProductsOnWelcomeBinding((RelativeLayout) rootView, tabLayoutIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
