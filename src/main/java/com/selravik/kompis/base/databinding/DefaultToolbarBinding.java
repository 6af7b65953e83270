/*
 * Declares the data binding type for default_toolbar and exposes its Toolbar as toolbar. Every
 * inflate and bind overload ends in ViewDataBinding, which inflates or binds the layout and
 * returns the concrete subclass. The overloads that take no component use DataBindingUtil's
 * default component. bind casts its result, so the view passed to it must be this layout's root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;

/**
 * Binding for default_toolbar, whose root is the toolbar of the screens that include it.
 */
public abstract class DefaultToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; toolbar comes from
   * the views the subclass maps.
   */
  protected DefaultToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated toolbar is added to root, so root must then be
    // present.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the toolbar unattached, for the caller to add to a parent.
    return ViewDataBinding.<DefaultToolbarBinding>inflateInternal(inflater, R.layout.default_toolbar, null, false, component);
  }

  public static DefaultToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casting the result to this type fails if the view belongs to a different layout.
    return (DefaultToolbarBinding)bind(component, view, R.layout.default_toolbar);
  }
}
