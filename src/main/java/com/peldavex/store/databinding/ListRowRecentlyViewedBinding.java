/*
 * Declares the recently-viewed row binding, with two bindable variables: a click listener and a
 * RetailItemCommunication. Each static inflate or bind overload goes, with the default component
 * or a given one, to ViewDataBinding.inflateInternal or bind for the list_row_recently_viewed
 * layout. Subclasses must implement the two setters, while the getters return the stored fields.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.searchbrowse.adapter.RecentlyViewedAdapter;
import com.peldavex.store.R;

public abstract class ListRowRecentlyViewedBinding extends ViewDataBinding {
  @Bindable
  protected RecentlyViewedAdapter.RecentViewItemListener mListener;

  @Bindable
  protected RetailItemCommunication mRetailItemCommunication;

  /**
   * _localFieldCount is the number of observable fields tracked; the subclass passes 0.
   */
  protected ListRowRecentlyViewedBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns it typed as this class, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ListRowRecentlyViewedBinding>inflateInternal(inflater, R.layout.list_row_recently_viewed, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowRecentlyViewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ListRowRecentlyViewedBinding>inflateInternal(inflater, R.layout.list_row_recently_viewed, null, false, component);
  }

  public static ListRowRecentlyViewedBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowRecentlyViewedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowRecentlyViewedBinding)bind(component, view, R.layout.list_row_recently_viewed);
  }

  /**
   * The implementation stores the listener in mListener and schedules a rebind.
   */
  public abstract void setListener(@Nullable RecentlyViewedAdapter.RecentViewItemListener Listener);

  @Nullable
  public RecentlyViewedAdapter.RecentViewItemListener getListener() {
    // Returns the value last passed to setListener, or null if none has been set.
    return mListener;
  }

  public abstract void setRetailItemCommunication(@Nullable RetailItemCommunication RetailItemCommunication);

  @Nullable
  public RetailItemCommunication getRetailItemCommunication() {
    // Returns the item last set, or null if none has been set.
    return mRetailItemCommunication;
  }
}
