/*
 * Gives typed access to the views of the service_card layout and carries two layout variables, a
 * ServiceEntity and an ObservableBoolean, that ServiceCardBindingImpl writes into those views.
 * Callers get an instance from the static inflate or bind methods, which hand the layout id to
 * ViewDataBinding. The variables are then supplied through the abstract setters, and the getters
 * just return whatever was last stored.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.R;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

public abstract class ServiceCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button joinQueue;

  @NonNull
  public final FrameLayout line;

  @NonNull
  public final TextView pplText;

  @NonNull
  public final TextView queue;

  @NonNull
  public final ImageView queueIcon;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeUnitText;

  /**
   * Written by the subclass setter, which also marks the card texts for refresh; reading it
   * through getService triggers no update.
   */
  @Bindable
  protected ServiceEntity mService;

  /**
   * Held as an observable so a later change to its value, not just replacing the object, can reach
   * the button. It stays null until a setter runs.
   */
  @Bindable
  protected ObservableBoolean mPossibleToTakeTicket;

  /**
   * The views arrive already looked up. _localFieldCount tells the base class how many observable
   * variables it may track for change notifications.
   */
  protected ServiceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, Button joinQueue, FrameLayout line, TextView pplText, TextView queue,
      ImageView queueIcon, TextView serviceName, TextView time, ImageView timeIcon,
      TextView timeUnitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.joinQueue = joinQueue;
    this.line = line;
    this.pplText = pplText;
    this.queue = queue;
    this.queueIcon = queueIcon;
    this.serviceName = serviceName;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeUnitText = timeUnitText;
  }

  public abstract void setService(@Nullable ServiceEntity service);

  @Nullable
  public ServiceEntity getService() {
    return mService;
  }

  public abstract void setPossibleToTakeTicket(@Nullable ObservableBoolean possibleToTakeTicket);

  @Nullable
  public ObservableBoolean getPossibleToTakeTicket() {
    return mPossibleToTakeTicket;
  }

  @NonNull
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout parameters,
    // and the card is added to it only when attachToRoot is true.
    return ViewDataBinding.<ServiceCardBinding>inflateInternal(inflater, R.layout.service_card, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the card gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<ServiceCardBinding>inflateInternal(inflater, R.layout.service_card, null, false, component);
  }

  public static ServiceCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the service_card layout for this cast to hold.
    return (ServiceCardBinding)bind(component, view, R.layout.service_card);
  }
}
