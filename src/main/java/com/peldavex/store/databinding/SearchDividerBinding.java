/*
 * Declares the data-binding base for the search_divider layout, exposing its title TextView and a
 * bindable SearchDividerViewModel. setModel is left to a subclass. The static inflate and bind
 * methods pass through ViewDataBinding, using the default DataBindingComponent unless one is
 * given.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.search.viewmodel.SearchDividerViewModel;
import com.peldavex.store.R;

/**
 * Base for the heading row between groups of search results, backed by a SearchDividerViewModel.
 */
public abstract class SearchDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * getModel returns this field as is; it stays null until a subclass assigns it.
   */
  @Bindable
  protected SearchDividerViewModel mModel;

  /**
   * title is the view the subclass maps from the inflated layout, and _localFieldCount is the
   * number of observables the subclass tracks.
   */
  protected SearchDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchDividerViewModel model);

  @Nullable
  public SearchDividerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchDividerBinding>inflateInternal(inflater, R.layout.search_divider, root, attachToRoot, component);
  }

  @NonNull
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the root, and its layout params come from
    // wherever it is added.
    return ViewDataBinding.<SearchDividerBinding>inflateInternal(inflater, R.layout.search_divider, null, false, component);
  }

  @NonNull
  public static SearchDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of search_divider.
    return (SearchDividerBinding)bind(component, view, R.layout.search_divider);
  }
}
