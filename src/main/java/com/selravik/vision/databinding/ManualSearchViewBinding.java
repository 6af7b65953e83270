/*
 * Declares the binding for manual_search_view: the search field and toolbar views, the bound
 * ManualSearchViewModel, and static ways to get an instance. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, while bind wraps a view that is already
 * inflated. Both fall back to DataBindingUtil's default component when none is passed.
 * setSearchViewModel is left to the subclass that updates the views.
 */
package com.selravik.vision.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.vision.R;
import com.selravik.vision.scan.ManualSearchViewModel;

/**
 * Binding for manual_search_view, the screen where an article number is typed.
 */
public abstract class ManualSearchViewBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Read by getSearchViewModel and written by the subclass's setter; it stays null until a model
   * is set.
   */
  @Bindable
  protected ManualSearchViewModel mSearchViewModel;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. The view arguments
   * arrive already found in the inflated layout.
   */
  protected ManualSearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchField, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  public abstract void setSearchViewModel(@Nullable ManualSearchViewModel searchViewModel);

  @Nullable
  public ManualSearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static ManualSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static ManualSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManualSearchViewBinding>inflateInternal(inflater, R.layout.manual_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static ManualSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManualSearchViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root is inflated without a parent's
    // layout parameters and is not attached anywhere.
    return ViewDataBinding.<ManualSearchViewBinding>inflateInternal(inflater, R.layout.manual_search_view, null, false, component);
  }

  public static ManualSearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManualSearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the data-binding mapper for this layout returns
    // ManualSearchViewBindingImpl.
    return (ManualSearchViewBinding)bind(component, view, R.layout.manual_search_view);
  }
}
