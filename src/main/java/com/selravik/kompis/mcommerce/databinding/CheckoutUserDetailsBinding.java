/*
 * Declares the typed binding for the checkout user-details layout. It exposes a header include,
 * two includes of the same input-field layout, a container, two text views and a register button.
 * It also holds a bindable UserDetailsViewModel and an index string. Setters are abstract and left
 * to a generated subclass, getters only return the stored fields, and the static inflate and bind
 * methods create or attach a binding for checkout_user_details using DataBindingUtil's default
 * component when none is passed.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;
import com.selravik.kompis.mcommerce.databinding.CheckoutCategoryHeaderBinding;
import com.selravik.kompis.mcommerce.databinding.CheckoutUserDetailsInputFieldsBinding;
import java.lang.String;

/**
 * Base binding for checkout_user_details: the user details step with its delivery and billing address forms.
 */
public abstract class CheckoutUserDetailsBinding extends ViewDataBinding {
  /**
   * Binding of the included category header; its own category and index values are set through its
   * own setters.
   */
  @NonNull
  public final CheckoutCategoryHeaderBinding categoryHeadline;

  /**
   * This field and checkoutUserDetailsInputFields bind the same input-field layout, included
   * twice; each is a separate instance with its own views.
   */
  @NonNull
  public final CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsBillingInputFields;

  @NonNull
  public final RelativeLayout checkoutUserDetailsContainer;

  @NonNull
  public final CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsInputFields;

  @NonNull
  public final TextView userDetailsBillingAddressToggle;

  @NonNull
  public final TextView userDetailsPrivacyPolicy;

  @NonNull
  public final Button userDetailsRegisterButton;

  @Bindable
  protected UserDetailsViewModel mUserDetails;

  @Bindable
  protected String mIndex;

  /**
   * The subclass resolves all seven references, which stay fixed for the binding's life; three of
   * them are bindings of included layouts, not plain views.
   */
  protected CheckoutUserDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckoutCategoryHeaderBinding categoryHeadline,
      CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsBillingInputFields,
      RelativeLayout checkoutUserDetailsContainer,
      CheckoutUserDetailsInputFieldsBinding checkoutUserDetailsInputFields,
      TextView userDetailsBillingAddressToggle,
      TextView userDetailsPrivacyPolicy,
      Button userDetailsRegisterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryHeadline = categoryHeadline;
    this.checkoutUserDetailsBillingInputFields = checkoutUserDetailsBillingInputFields;
    this.checkoutUserDetailsContainer = checkoutUserDetailsContainer;
    this.checkoutUserDetailsInputFields = checkoutUserDetailsInputFields;
    this.userDetailsBillingAddressToggle = userDetailsBillingAddressToggle;
    this.userDetailsPrivacyPolicy = userDetailsPrivacyPolicy;
    this.userDetailsRegisterButton = userDetailsRegisterButton;
  }

  /**
   * A generated subclass implements this; the bindable field it writes is what getUserDetails
   * returns.
   */
  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  /**
   * When root is given, its layout params shape the inflated view, and attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutUserDetailsBinding>inflateInternal(inflater, R.layout.checkout_user_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached.
   */
  @NonNull
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutUserDetailsBinding>inflateInternal(inflater, R.layout.checkout_user_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from checkout_user_details instead of inflating a new one.
   */
  public static CheckoutUserDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutUserDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a checkout_user_details layout.
    return (CheckoutUserDetailsBinding)bind(component, view, R.layout.checkout_user_details);
  }
}
