/*
 * Abstract data binding for the shopping_list_purchasable_header layout, holding four views and
 * one bindable PurchasableHeaderViewModel. A concrete subclass implements
 * setPurchasableHeaderModel, and getPurchasableHeaderModel reads back the field it fills. The
 * inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.shopping_list_purchasable_header. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.PurchasableHeaderViewModel;
import com.selravik.kompis.shoppinglist.R;

public abstract class ShoppingListPurchasableHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView onlineHeaderNumberOfItemsTextView;

  @NonNull
  public final TextView onlineHeaderTextView;

  @NonNull
  public final LinearLayout shoppingListPurchasableHeaderLayout;

  @NonNull
  public final ImageView showHideItemsToggle;

  /**
   * Null until set through setPurchasableHeaderModel.
   */
  @Bindable
  protected PurchasableHeaderViewModel mPurchasableHeaderModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ShoppingListPurchasableHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView onlineHeaderNumberOfItemsTextView,
      TextView onlineHeaderTextView, LinearLayout shoppingListPurchasableHeaderLayout,
      ImageView showHideItemsToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onlineHeaderNumberOfItemsTextView = onlineHeaderNumberOfItemsTextView;
    this.onlineHeaderTextView = onlineHeaderTextView;
    this.shoppingListPurchasableHeaderLayout = shoppingListPurchasableHeaderLayout;
    this.showHideItemsToggle = showHideItemsToggle;
  }

  public abstract void setPurchasableHeaderModel(
      @Nullable PurchasableHeaderViewModel purchasableHeaderModel);

  @Nullable
  public PurchasableHeaderViewModel getPurchasableHeaderModel() {
    return mPurchasableHeaderModel;
  }

  @NonNull
  public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id lets the library choose the concrete binding class for this layout.
    return ViewDataBinding.<ShoppingListPurchasableHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_purchasable_header, parent, attachToParent, component);
  }

  @NonNull
  public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListPurchasableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root's layout_ attributes have no parent to build layout
    // parameters from.
    return ViewDataBinding.<ShoppingListPurchasableHeaderBinding>inflateInternal(inflater, R.layout.shopping_list_purchasable_header, null, false, component);
  }

  @NonNull
  public static ShoppingListPurchasableHeaderBinding bind(@NonNull View view) {
    // Wraps an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingListPurchasableHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from shopping_list_purchasable_header.
    return (ShoppingListPurchasableHeaderBinding)bind(component, view, R.layout.shopping_list_purchasable_header);
  }
}
