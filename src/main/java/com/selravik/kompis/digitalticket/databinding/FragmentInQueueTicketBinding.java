/*
 * Abstract binding for fragment_in_queue_ticket. It exposes three included sub-bindings and the
 * leave-queue button as final fields, all set once by the constructor. It also holds the bindable
 * ticket, active ticket and QueueMarketViewModel handler. The static inflate and bind methods go
 * through ViewDataBinding for that layout, and the overloads without a component use
 * DataBindingUtil's default component. The setters are abstract, so the generated subclass decides
 * how each change is recorded and rebound.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.databinding.InQueueInformationBinding;
import com.selravik.kompis.digitalticket.databinding.InQueueNoInternetInformationBinding;
import com.selravik.kompis.digitalticket.databinding.InQueueTicketBinding;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel;

/**
 * Base binding for fragment_in_queue_ticket: the ticket while it waits in the queue.
 */
public abstract class FragmentInQueueTicketBinding extends ViewDataBinding {
  /**
   * Binding of an included layout, created with this one, so its views are reached through it
   * rather than through findViewById.
   */
  @NonNull
  public final InQueueInformationBinding inQueueInformation;

  @NonNull
  public final InQueueNoInternetInformationBinding inQueueNoInternetInformation;

  @NonNull
  public final InQueueTicketBinding inQueueTicket;

  /**
   * Exposed as a field so code holding the binding can reach the button directly.
   */
  @NonNull
  public final Button leaveQueueButton;

  /**
   * Bindable variables are read by the subclass during binding; they are changed through the
   * setters, so a rebind is scheduled.
   */
  @Bindable
  protected TicketEntity mTicket;

  @Bindable
  protected TicketMonitorEntity mActiveTicket;

  /**
   * Handler given to the layout; the base class only stores and returns it.
   */
  @Bindable
  protected QueueMarketViewModel mHandler;

  protected FragmentInQueueTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InQueueInformationBinding inQueueInformation,
      InQueueNoInternetInformationBinding inQueueNoInternetInformation,
      InQueueTicketBinding inQueueTicket,
      Button leaveQueueButton) {
    // The included bindings and the button are passed in by the subclass after mapping the views,
    // and the fields cannot be reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.inQueueInformation = inQueueInformation;
    this.inQueueNoInternetInformation = inQueueNoInternetInformation;
    this.inQueueTicket = inQueueTicket;
    this.leaveQueueButton = leaveQueueButton;
  }

  public abstract void setTicket(@Nullable TicketEntity ticket);

  @Nullable
  public TicketEntity getTicket() {
    return mTicket;
  }

  public abstract void setActiveTicket(@Nullable TicketMonitorEntity activeTicket);

  @Nullable
  public TicketMonitorEntity getActiveTicket() {
    return mActiveTicket;
  }

  /**
   * As with the other setters, a null handler is accepted.
   */
  public abstract void setHandler(@Nullable QueueMarketViewModel handler);

  @Nullable
  public QueueMarketViewModel getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so custom binding adapters configured through DataBindingUtil
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for it.
    return ViewDataBinding.<FragmentInQueueTicketBinding>inflateInternal(inflater, R.layout.fragment_in_queue_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root gets no layout params from a container.
    return ViewDataBinding.<FragmentInQueueTicketBinding>inflateInternal(inflater, R.layout.fragment_in_queue_ticket, null, false, component);
  }

  public static FragmentInQueueTicketBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInQueueTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_in_queue_ticket layout.
    return (FragmentInQueueTicketBinding)bind(component, view, R.layout.fragment_in_queue_ticket);
  }
}
