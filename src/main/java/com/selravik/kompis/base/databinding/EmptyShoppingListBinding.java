/*
 * Declares the data binding type for empty_shopping_list, with one bindable variable, store. The
 * concrete subclass implements setStore, which records the model in mStore and schedules a rebind.
 * getStore returns that field, which is null until it is set. The inflate and bind overloads go
 * through ViewDataBinding, using the default component unless one is passed. bind casts the
 * result, so the view must be this layout's root.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.R;
import com.selravik.kompis.base.model.StoreNameViewModel;

/**
 * Binding for empty_shopping_list, the empty state of a shopping list, which names the favourite
 * store when there is one.
 */
public abstract class EmptyShoppingListBinding extends ViewDataBinding {
  @Bindable
  protected StoreNameViewModel mStore;

  /**
   * No view fields are exposed here; the subclass keeps its own references to the bound views.
   */
  protected EmptyShoppingListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * null is accepted. On the next rebind it empties the name and hides that line.
   */
  public abstract void setStore(@Nullable StoreNameViewModel store);

  @Nullable
  public StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root, so root must then be present.
    return ViewDataBinding.<EmptyShoppingListBinding>inflateInternal(inflater, R.layout.empty_shopping_list, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyShoppingListBinding>inflateInternal(inflater, R.layout.empty_shopping_list, null, false, component);
  }

  public static EmptyShoppingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyShoppingListBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyShoppingListBinding)bind(component, view, R.layout.empty_shopping_list);
  }
}
