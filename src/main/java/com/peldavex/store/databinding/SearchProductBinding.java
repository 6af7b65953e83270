/*
 * Declares the views and the SearchProductViewModel variable of the search_product layout, while a
 * generated subclass implements setModel and does the binding. Its static factories either inflate
 * the layout or bind an existing view, and the forms without a component use DataBindingUtil's
 * default one.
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

import com.selravik.kompis.search.viewmodel.SearchProductViewModel;
import com.peldavex.store.R;

/**
 * Base for the product result row: an image, a title and a secondary line, all backed by a
 * SearchProductViewModel.
 */
public abstract class SearchProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView secondary;

  @NonNull
  public final TextView title;

  /**
   * Set through the subclass's setModel and read by getModel; stays null until a model is given.
   */
  @Bindable
  protected SearchProductViewModel mModel;

  /**
   * The generated subclass passes in views it has already located, stored here as final fields.
   */
  protected SearchProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawable, TextView secondary, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawable = drawable;
    this.secondary = secondary;
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchProductViewModel model);

  @Nullable
  public SearchProductViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_product into root, adding it to root only if attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<SearchProductBinding>inflateInternal(inflater, R.layout.search_product, root, attachToRoot, component);
  }

  @NonNull
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view stays detached and its XML root layout parameters are
    // ignored.
    return ViewDataBinding.<SearchProductBinding>inflateInternal(inflater, R.layout.search_product, null, false, component);
  }

  @NonNull
  public static SearchProductBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SearchProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a search_product layout, because the cast depends on it.
    return (SearchProductBinding)bind(component, view, R.layout.search_product);
  }
}
