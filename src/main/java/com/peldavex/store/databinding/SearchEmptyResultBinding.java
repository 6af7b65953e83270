/*
 * Declares the typed binding for the search_empty_result layout, which exposes one view with an
 * id, an ImageView, and declares no variables. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id, and every bind overload ends in the
 * library's bind with the same id. Either way the caller receives the concrete binding the library
 * builds for that layout. The overloads that take no component fill in DataBindingUtil's default
 * component.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Base for the row shown when a search finds nothing. It has no variables.
 */
public abstract class SearchEmptyResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView searchEmptyIcon;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches;
   * SearchEmptyResultBindingImpl passes 0.
   */
  protected SearchEmptyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView searchEmptyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEmptyIcon = searchEmptyIcon;
  }

  @NonNull
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params; with true the inflated view
    // is also added to it.
    return ViewDataBinding.<SearchEmptyResultBinding>inflateInternal(inflater, R.layout.search_empty_result, root, attachToRoot, component);
  }

  @NonNull
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchEmptyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout params stay unresolved, and the caller must add the view
    // itself.
    return ViewDataBinding.<SearchEmptyResultBinding>inflateInternal(inflater, R.layout.search_empty_result, null, false, component);
  }

  @NonNull
  public static SearchEmptyResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchEmptyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a search_empty_result layout.
    return (SearchEmptyResultBinding)bind(component, view, R.layout.search_empty_result);
  }
}
