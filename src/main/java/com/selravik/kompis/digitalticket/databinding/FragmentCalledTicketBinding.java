/*
 * Abstract binding for fragment_called_ticket that holds the two bindable variables. The static
 * inflate and bind methods create or look up the concrete binding through ViewDataBinding for that
 * layout. The overloads without a component pass DataBindingUtil's default component. The setters
 * are abstract so that the generated subclass can record a change and schedule a rebind. The
 * getters simply return the stored fields.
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
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;

/**
 * Base binding for fragment_called_ticket: where to go now that the ticket is called.
 */
public abstract class FragmentCalledTicketBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings; it should be changed through setTicket so the view is
   * rebound.
   */
  @Bindable
  protected TicketEntity mTicket;

  @Bindable
  protected TicketMonitorEntity mActiveTicket;

  protected FragmentCalledTicketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value, marks it dirty and requests a rebind, so the text changes
   * on the next binding pass.
   */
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

  @NonNull
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so custom binding adapters configured through DataBindingUtil
    // apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for it.
    return ViewDataBinding.<FragmentCalledTicketBinding>inflateInternal(inflater, R.layout.fragment_called_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalledTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root gets no layout params from a container.
    return ViewDataBinding.<FragmentCalledTicketBinding>inflateInternal(inflater, R.layout.fragment_called_ticket, null, false, component);
  }

  public static FragmentCalledTicketBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalledTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_called_ticket layout.
    return (FragmentCalledTicketBinding)bind(component, view, R.layout.fragment_called_ticket);
  }
}
