/*
 * Defines the typed binding for the served-ticket layout, with two variables: the ticket and the
 * queue market view model used as handler. Subclasses supply the setters, and the getters return
 * the last value set. The static inflate overloads inflate fragment_served_ticket, and those
 * without a component pass the default binding component on. The bind methods attach to an
 * existing view of that layout.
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
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

/**
 * Base binding for fragment_served_ticket: the ticket once served, until the user closes it.
 */
public abstract class FragmentServedTicketBinding extends ViewDataBinding {
  @Bindable
  protected TicketEntity mTicket;

  @Bindable
  protected QueueMarketViewModel mHandler;

  /**
   * No views are exposed as fields; only the local field count is passed on.
   */
  protected FragmentServedTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the ticket for rebinding; getTicket returns null until a ticket is set.
   */
  public abstract void setTicket(@Nullable TicketEntity ticket);

  @Nullable
  public TicketEntity getTicket() {
    return mTicket;
  }

  /**
   * The handler is the object whose closeTicket the layout's button calls in the implementation.
   */
  public abstract void setHandler(@Nullable QueueMarketViewModel handler);

  @Nullable
  public QueueMarketViewModel getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServedTicketBinding>inflateInternal(inflater, R.layout.fragment_served_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServedTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServedTicketBinding>inflateInternal(inflater, R.layout.fragment_served_ticket, null, false, component);
  }

  public static FragmentServedTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServedTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_served_ticket layout.
    return (FragmentServedTicketBinding)bind(component, view, R.layout.fragment_served_ticket);
  }
}
