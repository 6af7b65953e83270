/*
 * Declares the store row's holder: the stock text view, the two bindable values and the static
 * ways to obtain a holder. The setters are abstract and implemented by the subclass that updates
 * the views, while the getters only return the stored values. Every inflate and bind overload ends
 * at the list_row_stores layout, using the default binding component unless one is passed in.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.product.R;

/**
 * Binding for list_row_stores, one store: its name, marked when it is the chosen store, and the
 * product's stock there.
 */
public abstract class ListRowStoresBinding extends ViewDataBinding {
  @NonNull
  public final TextView stockInfo;

  /**
   * getStoreRef reads this field, and only the subclass setter writes it, which also marks the row
   * for a rebind.
   */
  @Bindable
  protected StoreRef mStoreRef;

  @Bindable
  protected String mStockInfoText;

  protected ListRowStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stockInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stockInfo = stockInfo;
  }

  public abstract void setStoreRef(@Nullable StoreRef storeRef);

  @Nullable
  public StoreRef getStoreRef() {
    return mStoreRef;
  }

  public abstract void setStockInfoText(@Nullable String stockInfoText);

  @Nullable
  public String getStockInfoText() {
    return mStockInfoText;
  }

  @NonNull
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so callers without a custom component share the same path
    // through the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListRowStoresBinding>inflateInternal(inflater, R.layout.list_row_stores, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent there are no layout parameters from a container, and the row is not attached.
    return ViewDataBinding.<ListRowStoresBinding>inflateInternal(inflater, R.layout.list_row_stores, null, false, component);
  }

  public static ListRowStoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowStoresBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (ListRowStoresBinding)bind(component, view, R.layout.list_row_stores);
  }
}
