/*
 * Gives typed access to the in_queue_information layout, whose one variable is the ticket monitor
 * held in mActiveTicket. The static inflate methods inflate the layout id, with or without a
 * parent, and the bind methods attach to a view already inflated from it. Overloads without a
 * component fill in the default binding component and pass it on. The concrete binding implements
 * the abstract setter, and the getter reads the field back.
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
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;

/**
 * Base binding for in_queue_information: the place in the queue and the time left.
 */
public abstract class InQueueInformationBinding extends ViewDataBinding {
  @Bindable
  protected TicketMonitorEntity mActiveTicket;

  protected InQueueInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted, and in
   * the concrete binding it hides the layout.
   */
  public abstract void setActiveTicket(@Nullable TicketMonitorEntity activeTicket);

  @Nullable
  public TicketMonitorEntity getActiveTicket() {
    return mActiveTicket;
  }

  @NonNull
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InQueueInformationBinding>inflateInternal(inflater, R.layout.in_queue_information, root, attachToRoot, component);
  }

  @NonNull
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InQueueInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<InQueueInformationBinding>inflateInternal(inflater, R.layout.in_queue_information, null, false, component);
  }

  public static InQueueInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InQueueInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a in_queue_information layout.
    return (InQueueInformationBinding)bind(component, view, R.layout.in_queue_information);
  }
}
