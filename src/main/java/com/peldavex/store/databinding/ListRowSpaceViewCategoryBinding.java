/*
 * Declares a category spacer row binding, which holds one Space view stored as tvAllProducts and
 * has no bindable variables. Each static inflate or bind overload goes, with the default component
 * or a given one, to ViewDataBinding.inflateInternal or bind for the list_row_space_view_category
 * layout.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.peldavex.store.R;

public abstract class ListRowSpaceViewCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Space tvAllProducts;

  protected ListRowSpaceViewCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Space tvAllProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass hands the Space view over after mapping, and it is never reassigned afterwards.
    this.tvAllProducts = tvAllProducts;
  }

  @NonNull
  public static ListRowSpaceViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowSpaceViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated row to root only when attachToRoot is true.
    return ViewDataBinding.<ListRowSpaceViewCategoryBinding>inflateInternal(inflater, R.layout.list_row_space_view_category, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowSpaceViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowSpaceViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ListRowSpaceViewCategoryBinding>inflateInternal(inflater, R.layout.list_row_space_view_category, null, false, component);
  }

  public static ListRowSpaceViewCategoryBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowSpaceViewCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the existing view against the list_row_space_view_category layout and casts the result
    // to this type.
    return (ListRowSpaceViewCategoryBinding)bind(component, view, R.layout.list_row_space_view_category);
  }
}
