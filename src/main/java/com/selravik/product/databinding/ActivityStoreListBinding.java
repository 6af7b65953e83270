/*
 * Data binding class for the store-list layout. It exposes the close button and the store
 * RecyclerView as views and holds three bindable values: the product, the spinner flag and the
 * empty message, whose setters the concrete subclass implements. Instances come from the static
 * inflate methods, which inflate the layout, or from bind, which wraps a view already inflated
 * from it.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.product.R;

/**
 * Binding for activity_store_list: the product, the list of stores with its stock in each, a
 * close button, the spinner while the list loads and a message when there is nothing to list.
 */
public abstract class ActivityStoreListBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView storeList;

  /**
   * Protected so the subclass's setter can store it; the getter below only returns it.
   */
  @Bindable
  protected RetailItemCommunication mRetailItemCommunication;

  @Bindable
  protected boolean mSpinnerVisible;

  @Bindable
  protected String mEmptyMessage;

  /**
   * The underscore arguments are passed straight to ViewDataBinding, and the two views are stored
   * as given.
   */
  protected ActivityStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, RecyclerView storeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.storeList = storeList;
  }

  public abstract void setRetailItemCommunication(
      @Nullable RetailItemCommunication retailItemCommunication);

  @Nullable
  public RetailItemCommunication getRetailItemCommunication() {
    return mRetailItemCommunication;
  }

  public abstract void setSpinnerVisible(boolean spinnerVisible);

  /**
   * Returns the last value stored in mSpinnerVisible, which is false until it is set.
   */
  public boolean getSpinnerVisible() {
    return mSpinnerVisible;
  }

  public abstract void setEmptyMessage(@Nullable String emptyMessage);

  @Nullable
  public String getEmptyMessage() {
    return mEmptyMessage;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app's default binding component; the deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_store_list into root, attaching it only when attachToRoot
    // is true, and returns its binding.
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no layout params from a container are applied and the caller
    // must add the root view itself.
    return ViewDataBinding.<ActivityStoreListBinding>inflateInternal(inflater, R.layout.activity_store_list, null, false, component);
  }

  public static ActivityStoreListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoreListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id along with the view and casts the resulting binding to this type.
    return (ActivityStoreListBinding)bind(component, view, R.layout.activity_store_list);
  }
}
