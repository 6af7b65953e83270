/*
 * Declares the binding type for a row of three buttons and exposes them as final fields. Static
 * factories inflate or bind the list_row_home_switcher layout. Each factory without a component
 * argument passes DataBindingUtil.getDefaultComponent() to its deprecated overload, which does the
 * work through ViewDataBinding.inflateInternal or bind. The concrete subclass supplies the view
 * references and the binding logic.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class ListRowHomeSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final Button layoutIkeaFamily;

  @NonNull
  public final Button layoutShopFood;

  @NonNull
  public final Button layoutShopIkea;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
   * passes 0.
   */
  protected ListRowHomeSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button layoutIkeaFamily, Button layoutShopFood, Button layoutShopIkea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutIkeaFamily = layoutIkeaFamily;
    this.layoutShopFood = layoutShopFood;
    this.layoutShopIkea = layoutShopIkea;
  }

  @NonNull
  public static ListRowHomeSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the one-argument inflate, this passes the caller's parent and attach flag through to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowHomeSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeSwitcherBinding>inflateInternal(inflater, R.layout.list_row_home_switcher, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowHomeSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowHomeSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListRowHomeSwitcherBinding>inflateInternal(inflater, R.layout.list_row_home_switcher, null, false, component);
  }

  public static ListRowHomeSwitcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowHomeSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the given layout id, and the result is cast to this type.
    return (ListRowHomeSwitcherBinding)bind(component, view, R.layout.list_row_home_switcher);
  }
}
