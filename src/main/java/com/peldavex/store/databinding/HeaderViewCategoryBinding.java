/*
 * Abstract data binding for header_view_category that exposes its one TextView. All inflate and
 * bind overloads pass this layout id to ViewDataBinding helpers and cast the binding they get back
 * to this type; the overloads that take no component use DataBindingUtil.getDefaultComponent.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class HeaderViewCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllProducts;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected HeaderViewCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAllProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllProducts = tvAllProducts;
  }

  @NonNull
  public static HeaderViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; the parent is still given when it is
    // false, for layout parameters.
    return ViewDataBinding.<HeaderViewCategoryBinding>inflateInternal(inflater, R.layout.header_view_category, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderViewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderViewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderViewCategoryBinding>inflateInternal(inflater, R.layout.header_view_category, null, false, component);
  }

  public static HeaderViewCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderViewCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view that is already inflated, using this layout id, and casts
    // the result.
    return (HeaderViewCategoryBinding)bind(component, view, R.layout.header_view_category);
  }
}
