/*
 * Gives typed access to the in_queue_ticket layout, whose only variable is a TicketEntity held in
 * mTicket. The static inflate methods inflate the layout id, with or without a parent, and the
 * bind methods attach to a view already inflated from it. Overloads without a component pass the
 * default one on.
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

/**
 * Base binding for in_queue_ticket: the number and service of the ticket taken.
 */
public abstract class InQueueTicketBinding extends ViewDataBinding {
  /**
   * Read through getTicket and written by the concrete setTicket, which also marks it dirty and
   * asks for a rebind.
   */
  @Bindable
  protected TicketEntity mTicket;

  protected InQueueTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null ticket clears both text views on the next binding pass.
   */
  public abstract void setTicket(@Nullable TicketEntity ticket);

  @Nullable
  public TicketEntity getTicket() {
    return mTicket;
  }

  @NonNull
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InQueueTicketBinding>inflateInternal(inflater, R.layout.in_queue_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root gets no layout parameters from a container until the
    // caller adds it to one.
    return ViewDataBinding.<InQueueTicketBinding>inflateInternal(inflater, R.layout.in_queue_ticket, null, false, component);
  }

  public static InQueueTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a in_queue_ticket layout.
    return (InQueueTicketBinding)bind(component, view, R.layout.in_queue_ticket);
  }
}
