/*
 * Declares the typed binding for the order confirmation layout. It exposes the contact-support
 * include, the order summary text and the toolbar, and holds five bindable view models: user
 * details, order number, price, delivery and support. Each setter is abstract and each getter only
 * returns the stored field, so values enter through the generated subclass, which queues rebinds.
 * The static inflate and bind methods build or attach a binding for the layout, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.OrderPriceViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationDeliveryInformationViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationOrderDetailsViewModel;
import com.selravik.kompis.mcommerce.confirmation.viewmodel.ConfirmationUserDetailsViewModel;
import com.selravik.kompis.mcommerce.databinding.CheckoutContactSupportBinding;

/**
 * Base binding for activity_main_confirmation: the order confirmation with its prices, delivery and support contact.
 */
public abstract class ActivityMainConfirmationBinding extends ViewDataBinding {
  /**
   * Binding of the included checkout_contact_support layout; the contact support model is
   * forwarded to it instead of being bound in this layout's own views.
   */
  @NonNull
  public final CheckoutContactSupportBinding confirmationContactSupport;

  @NonNull
  public final TextView orderSummaryTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only the subclass's setters write these fields; reading them through the getters never
   * triggers a rebind.
   */
  @Bindable
  protected ConfirmationUserDetailsViewModel mUserDetails;

  @Bindable
  protected ConfirmationOrderDetailsViewModel mOrderDetails;

  @Bindable
  protected OrderPriceViewModel mOrderPrice;

  @Bindable
  protected ConfirmationDeliveryInformationViewModel mDeliveryInformation;

  @Bindable
  protected ContactSupportViewModel mContactSupport;

  /**
   * The subclass resolves the included binding and both views before calling this;
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ActivityMainConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckoutContactSupportBinding confirmationContactSupport,
      TextView orderSummaryTextView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmationContactSupport = confirmationContactSupport;
    this.orderSummaryTextView = orderSummaryTextView;
    this.toolbar = toolbar;
  }

  /**
   * Setting a model queues a rebind of only the views that read it; passing null clears those
   * views.
   */
  public abstract void setUserDetails(@Nullable ConfirmationUserDetailsViewModel userDetails);

  @Nullable
  public ConfirmationUserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setOrderDetails(@Nullable ConfirmationOrderDetailsViewModel orderDetails);

  @Nullable
  public ConfirmationOrderDetailsViewModel getOrderDetails() {
    return mOrderDetails;
  }

  public abstract void setOrderPrice(@Nullable OrderPriceViewModel orderPrice);

  @Nullable
  public OrderPriceViewModel getOrderPrice() {
    return mOrderPrice;
  }

  public abstract void setDeliveryInformation(@Nullable ConfirmationDeliveryInformationViewModel deliveryInformation);

  @Nullable
  public ConfirmationDeliveryInformationViewModel getDeliveryInformation() {
    return mDeliveryInformation;
  }

  /**
   * The implementation passes this model on to the included contact-support binding.
   */
  public abstract void setContactSupport(@Nullable ContactSupportViewModel contactSupport);

  @Nullable
  public ContactSupportViewModel getContactSupport() {
    return mContactSupport;
  }

  /**
   * When root is given, its layout params shape the inflated view, and attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainConfirmationBinding>inflateInternal(inflater, R.layout.activity_main_confirmation, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainConfirmationBinding>inflateInternal(inflater, R.layout.activity_main_confirmation, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityMainConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a activity_main_confirmation layout.
    return (ActivityMainConfirmationBinding)bind(component, view, R.layout.activity_main_confirmation);
  }
}
