/*
 * Declares the typed binding for search_fab, exposing its FloatingActionButton and declaring no
 * variables. Each inflate overload resolves to ViewDataBinding.inflateInternal with this layout's
 * id, and each bind overload resolves to the library's bind with that id. Callers therefore get
 * back the concrete binding made for search_fab. Overloads without a component use
 * DataBindingUtil's default one.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peldavex.store.R;

/**
 * Base for search_fab, the floating search button included by the browse screens.
 */
public abstract class SearchFabBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabSearch;

  /**
   * SearchFabBindingImpl passes 0 for _localFieldCount, as it watches no observable fields.
   */
  protected SearchFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabSearch = fabSearch;
  }

  @NonNull
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated button's layout to root; false uses root only to resolve
    // layout params.
    return ViewDataBinding.<SearchFabBinding>inflateInternal(inflater, R.layout.search_fab, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view.
    return ViewDataBinding.<SearchFabBinding>inflateInternal(inflater, R.layout.search_fab, null, false, component);
  }

  @NonNull
  public static SearchFabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchFabBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view is the root of a search_fab layout.
    return (SearchFabBinding)bind(component, view, R.layout.search_fab);
  }
}
