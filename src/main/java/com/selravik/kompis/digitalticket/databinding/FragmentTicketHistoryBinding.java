/*
 * Defines the typed binding for the ticket history layout: the history list and a
 * TicketHistoryViewModel variable whose setter subclasses supply. The inflate overloads inflate
 * fragment_ticket_history; those without a component pass the default binding component on. The
 * bind methods attach to an already inflated view of that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.viewmodel.TicketHistoryViewModel;

/**
 * Base binding for fragment_ticket_history: the tickets used before.
 */
public abstract class FragmentTicketHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ticketHistoryList;

  @Bindable
  protected TicketHistoryViewModel mTicketHistory;

  /**
   * The list arrives already found by the subclass and is kept in a public final field.
   */
  protected FragmentTicketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView ticketHistoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketHistoryList = ticketHistoryList;
  }

  /**
   * Implementations store the model and schedule a rebind; the getter returns null until one is
   * set.
   */
  public abstract void setTicketHistory(@Nullable TicketHistoryViewModel ticketHistory);

  @Nullable
  public TicketHistoryViewModel getTicketHistory() {
    return mTicketHistory;
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketHistoryBinding>inflateInternal(inflater, R.layout.fragment_ticket_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller places the returned root.
    return ViewDataBinding.<FragmentTicketHistoryBinding>inflateInternal(inflater, R.layout.fragment_ticket_history, null, false, component);
  }

  public static FragmentTicketHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTicketHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_ticket_history layout.
    return (FragmentTicketHistoryBinding)bind(component, view, R.layout.fragment_ticket_history);
  }
}
