/*
 * Declares the views and the SearchCategoryViewModel variable of the search_category layout; a
 * generated subclass implements setModel and binds the values. The static inflate and bind methods
 * create a binding for that layout or attach one to an inflated view, the shorter forms passing
 * DataBindingUtil's default component.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.search.viewmodel.SearchCategoryViewModel;
import com.peldavex.store.R;

/**
 * Base for the category result row: an image, a title and a product count, all backed by a
 * SearchCategoryViewModel.
 */
public abstract class SearchCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setModel and returned by getModel; null until a model is set.
   */
  @Bindable
  protected SearchCategoryViewModel mModel;

  /**
   * The views arrive already found in the inflated layout and are kept as final fields.
   */
  protected SearchCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawable, TextView secondary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawable = drawable;
    this.secondary = secondary;
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchCategoryViewModel model);

  @Nullable
  public SearchCategoryViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_category under root, attaching it only when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<SearchCategoryBinding>inflateInternal(inflater, R.layout.search_category, root, attachToRoot, component);
  }

  @NonNull
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is not attached and the layout parameters of its XML root are not
    // applied.
    return ViewDataBinding.<SearchCategoryBinding>inflateInternal(inflater, R.layout.search_category, null, false, component);
  }

  @NonNull
  public static SearchCategoryBinding bind(@NonNull View view) {
    // Attaches to an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SearchCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a search_category layout, because the cast depends on it.
    return (SearchCategoryBinding)bind(component, view, R.layout.search_category);
  }
}
