/*
 * Declares the typed binding for the empty shopping cart layout: it holds three views and a
 * bindable store model whose setter a subclass must implement. Every inflate and bind overload
 * ends in the base class, keyed by that one layout resource. The overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.StoreNameViewModel;
import com.selravik.kompis.shoppinglist.R;

public abstract class ShoppingcartEmptyContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout shoppingListEmpty;

  /**
   * Set by the subclass's setStore implementation and returned by getStore.
   */
  @Bindable
  protected StoreNameViewModel mStore;

  /**
   * The views come from the base class's mapping of the layout; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected ShoppingcartEmptyContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyIcon, TextView emptyText,
      RelativeLayout shoppingListEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.shoppingListEmpty = shoppingListEmpty;
  }

  public abstract void setStore(@Nullable StoreNameViewModel store);

  @Nullable
  public StoreNameViewModel getStore() {
    return mStore;
  }

  @NonNull
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShoppingcartEmptyContentBinding>inflateInternal(inflater, R.layout.shoppingcart_empty_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout is not attached to any view group.
   */
  @NonNull
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingcartEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShoppingcartEmptyContentBinding>inflateInternal(inflater, R.layout.shoppingcart_empty_content, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static ShoppingcartEmptyContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingcartEmptyContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShoppingcartEmptyContentBinding)bind(component, view, R.layout.shoppingcart_empty_content);
  }
}
