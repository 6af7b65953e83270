/*
 * Gives typed access to the in_queue_no_internet_information layout, whose single variable is the
 * QueueMarketViewModel that takes the retry click. The static inflate methods inflate the layout
 * id, and the bind methods attach to an existing root view. Overloads without a component fill in
 * the default binding component. The concrete binding implements setHandler.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

/**
 * Base binding for in_queue_no_internet_information: the lost connection note with a retry button.
 */
public abstract class InQueueNoInternetInformationBinding extends ViewDataBinding {
  @Bindable
  protected QueueMarketViewModel mHandler;

  protected InQueueNoInternetInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null handler leaves the button with no click listener after the next binding pass.
   */
  public abstract void setHandler(@Nullable QueueMarketViewModel handler);

  @Nullable
  public QueueMarketViewModel getHandler() {
    return mHandler;
  }

  @NonNull
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated views are added to root; root also supplies the
    // layout parameters for the inflated root view.
    return ViewDataBinding.<InQueueNoInternetInformationBinding>inflateInternal(inflater, R.layout.in_queue_no_internet_information, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueNoInternetInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InQueueNoInternetInformationBinding>inflateInternal(inflater, R.layout.in_queue_no_internet_information, null, false, component);
  }

  public static InQueueNoInternetInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueNoInternetInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a in_queue_no_internet_information layout.
    return (InQueueNoInternetInformationBinding)bind(component, view, R.layout.in_queue_no_internet_information);
  }
}
