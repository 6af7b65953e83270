/*
 * Abstract data binding for the shopping_list_header layout, holding the layout's seven views and
 * a bindable StoreItemViewModel. Subclasses supply setStoreItem; ShoppingListHeaderBindingImpl
 * does so by registering the model, storing it in mStoreItem and scheduling a rebind. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.shopping_list_header. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.StoreItemViewModel;

public abstract class ShoppingListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View alertDivider;

  @NonNull
  public final ImageView shoppingHeaderAlertIcon;

  @NonNull
  public final TextView shoppingHeaderAlertText;

  @NonNull
  public final TextView shoppingHeaderLabel;

  @NonNull
  public final TextView shoppingHeaderValue;

  @NonNull
  public final ImageView shoppingStoreIcon;

  @NonNull
  public final RelativeLayout shoppingStoreLayout;

  /**
   * Holds the model most recently passed to setStoreItem; getStoreItem returns it, and it is null
   * until then.
   */
  @Bindable
  protected StoreItemViewModel mStoreItem;

  /**
   * _localFieldCount is how many observable fields the subclass tracks;
   * ShoppingListHeaderBindingImpl passes 1, for storeItem.
   */
  protected ShoppingListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alertDivider, ImageView shoppingHeaderAlertIcon, TextView shoppingHeaderAlertText,
      TextView shoppingHeaderLabel, TextView shoppingHeaderValue, ImageView shoppingStoreIcon,
      RelativeLayout shoppingStoreLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDivider = alertDivider;
    this.shoppingHeaderAlertIcon = shoppingHeaderAlertIcon;
    this.shoppingHeaderAlertText = shoppingHeaderAlertText;
    this.shoppingHeaderLabel = shoppingHeaderLabel;
    this.shoppingHeaderValue = shoppingHeaderValue;
    this.shoppingStoreIcon = shoppingStoreIcon;
    this.shoppingStoreLayout = shoppingStoreLayout;
  }

  public abstract void setStoreItem(@Nullable StoreItemViewModel storeItem);

  @Nullable
  public StoreItemViewModel getStoreItem() {
    return mStoreItem;
  }

  @NonNull
  public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id lets the library pick the concrete binding class for this layout.
    return ViewDataBinding.<ShoppingListHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_header, parent, attachToParent, component);
  }

  @NonNull
  public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
    // to produce layout parameters from.
    return ViewDataBinding.<ShoppingListHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_header, null, false, component);
  }

  @NonNull
  public static ShoppingListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from shopping_list_header; the layout id tells the
    // library which binding to create for it.
    return (ShoppingListHeaderBinding)bind(component, view, R.layout.shopping_list_header);
  }
}
