/*
 * Gives typed access to the views of the ticket_history_card layout and carries one layout
 * variable, a TicketHistoryCardViewModel. TicketHistoryCardBindingImpl writes its ticket number,
 * service name and expiry text into the card's text views. Instances come from the static inflate
 * or bind methods, which pass the layout id to ViewDataBinding.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryCardViewModel;

public abstract class TicketHistoryCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView expiredTextView;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView queueNumberTextView;

  @NonNull
  public final TextView serviceNameTextView;

  @NonNull
  public final TextView ticketText;

  /**
   * Set through the subclass setter, which also subscribes to the view model's change
   * notifications; getTicket only reads it.
   */
  @Bindable
  protected TicketHistoryCardViewModel mTicket;

  /**
   * _localFieldCount is the number of observable slots the base tracks. The subclass passes 1, for
   * the ticket.
   */
  protected TicketHistoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView expiredTextView, FrameLayout line, TextView queueNumberTextView,
      TextView serviceNameTextView, TextView ticketText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expiredTextView = expiredTextView;
    this.line = line;
    this.queueNumberTextView = queueNumberTextView;
    this.serviceNameTextView = serviceNameTextView;
    this.ticketText = ticketText;
  }

  public abstract void setTicket(@Nullable TicketHistoryCardViewModel ticket);

  @Nullable
  public TicketHistoryCardViewModel getTicket() {
    return mTicket;
  }

  @NonNull
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, root gives layout parameters and receives the card only when
    // attachToRoot is true.
    return ViewDataBinding.<TicketHistoryCardBinding>inflateInternal(inflater, R.layout.ticket_history_card, root, attachToRoot, component);
  }

  @NonNull
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The card is created detached, without a parent's layout parameters.
    return ViewDataBinding.<TicketHistoryCardBinding>inflateInternal(inflater, R.layout.ticket_history_card, null, false, component);
  }

  public static TicketHistoryCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketHistoryCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ticket_history_card for the cast to hold.
    return (TicketHistoryCardBinding)bind(component, view, R.layout.ticket_history_card);
  }
}
