/*
 * Declares the typed view handles and the two bindable view models for one checkout address form,
 * plus the factories that create or attach a binding for its layout.
 * CheckoutUserDetailsInputFieldsBindingImpl implements the two setters and copies model state into
 * these views; the getters only return the last value set. inflate builds a new view tree from
 * checkout_user_details_input_fields, while bind wraps a tree that already exists. The overloads
 * without a component pass DataBindingUtil's default component on to the deprecated ones.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsInputFieldsViewModel;
import com.selravik.kompis.mcommerce.checkout.viewmodel.UserDetailsViewModel;

/**
 * Base binding for checkout_user_details_input_fields: one address form of the user details step.
 */
public abstract class CheckoutUserDetailsInputFieldsBinding extends ViewDataBinding {
  /**
   * Click target for showing or hiding the business name field; its handler comes from
   * userDetailsInputFields during binding and is cleared when that model is null.
   */
  @NonNull
  public final TextView userDetailsBusinessNameToggle;

  /**
   * Title line of the form; its text is set from the input fields view model only while one is
   * bound.
   */
  @NonNull
  public final TextView userDetailsInputTitle;

  /**
   * Each form field comes as a pair: the TextInputLayout shows that field's error message, and the
   * TextInputEditText holds the text, its max length and its enabled state.
   */
  @NonNull
  public final TextInputLayout userDetailsFirstNameLayout;

  @NonNull
  public final TextInputEditText userDetailsFirstNameInput;

  @NonNull
  public final TextInputLayout userDetailsSurnameLayout;

  @NonNull
  public final TextInputEditText userDetailsSurnameInput;

  @NonNull
  public final TextInputLayout userDetailsEmailLayout;

  @NonNull
  public final TextInputEditText userDetailsEmailInput;

  @NonNull
  public final TextInputLayout userDetailsPostalCodeLayout;

  @NonNull
  public final TextInputEditText userDetailsPostalCodeInput;

  @NonNull
  public final TextInputLayout userDetailsAddressLayout;

  @NonNull
  public final TextInputEditText userDetailsAddressInput;

  @NonNull
  public final TextInputLayout userDetailsPhoneLayout;

  @NonNull
  public final TextInputEditText userDetailsPhoneInput;

  @NonNull
  public final TextInputLayout userDetailsCityLayout;

  @NonNull
  public final TextInputEditText userDetailsCityInput;

  /**
   * Shown or removed from layout as a whole by the business name visibility flag; its error is
   * bound like the other fields.
   */
  @NonNull
  public final TextInputLayout userDetailsBusinessNameLayout;

  @NonNull
  public final TextInputEditText userDetailsBusinessNameInput;

  /**
   * Last value given to setUserDetails; only its progress flag is read when the views are bound.
   */
  @Bindable
  protected UserDetailsViewModel mUserDetails;

  /**
   * Last value given to setUserDetailsInputFields; supplies the text, errors, limits, title, hint
   * and toggle handler of the form, and receives typed text back.
   */
  @Bindable
  protected UserDetailsInputFieldsViewModel mUserDetailsInputFields;

  /**
   * Receives the views already resolved from the inflated layout, in parameter order;
   * _localFieldCount sizes the table of observable registrations that ViewDataBinding keeps.
   */
  protected CheckoutUserDetailsInputFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userDetailsBusinessNameToggle,
      TextView userDetailsInputTitle,
      TextInputLayout userDetailsFirstNameLayout,
      TextInputEditText userDetailsFirstNameInput,
      TextInputLayout userDetailsSurnameLayout,
      TextInputEditText userDetailsSurnameInput,
      TextInputLayout userDetailsEmailLayout,
      TextInputEditText userDetailsEmailInput,
      TextInputLayout userDetailsPostalCodeLayout,
      TextInputEditText userDetailsPostalCodeInput,
      TextInputLayout userDetailsAddressLayout,
      TextInputEditText userDetailsAddressInput,
      TextInputLayout userDetailsPhoneLayout,
      TextInputEditText userDetailsPhoneInput,
      TextInputLayout userDetailsCityLayout,
      TextInputEditText userDetailsCityInput,
      TextInputLayout userDetailsBusinessNameLayout,
      TextInputEditText userDetailsBusinessNameInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userDetailsBusinessNameToggle = userDetailsBusinessNameToggle;
    this.userDetailsInputTitle = userDetailsInputTitle;
    this.userDetailsFirstNameLayout = userDetailsFirstNameLayout;
    this.userDetailsFirstNameInput = userDetailsFirstNameInput;
    this.userDetailsSurnameLayout = userDetailsSurnameLayout;
    this.userDetailsSurnameInput = userDetailsSurnameInput;
    this.userDetailsEmailLayout = userDetailsEmailLayout;
    this.userDetailsEmailInput = userDetailsEmailInput;
    this.userDetailsPostalCodeLayout = userDetailsPostalCodeLayout;
    this.userDetailsPostalCodeInput = userDetailsPostalCodeInput;
    this.userDetailsAddressLayout = userDetailsAddressLayout;
    this.userDetailsAddressInput = userDetailsAddressInput;
    this.userDetailsPhoneLayout = userDetailsPhoneLayout;
    this.userDetailsPhoneInput = userDetailsPhoneInput;
    this.userDetailsCityLayout = userDetailsCityLayout;
    this.userDetailsCityInput = userDetailsCityInput;
    this.userDetailsBusinessNameLayout = userDetailsBusinessNameLayout;
    this.userDetailsBusinessNameInput = userDetailsBusinessNameInput;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so the views change on
   * the next binding pass rather than inside this call.
   */
  public abstract void setUserDetails(@Nullable UserDetailsViewModel userDetails);

  @Nullable
  public UserDetailsViewModel getUserDetails() {
    return mUserDetails;
  }

  public abstract void setUserDetailsInputFields(@Nullable UserDetailsInputFieldsViewModel userDetailsInputFields);

  @Nullable
  public UserDetailsInputFieldsViewModel getUserDetailsInputFields() {
    return mUserDetailsInputFields;
  }

  /**
   * Inflates a fresh view tree; with attachToRoot true the tree is added to root, otherwise root
   * only supplies layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutUserDetailsInputFieldsBinding>inflateInternal(inflater, R.layout.checkout_user_details_input_fields, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutUserDetailsInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutUserDetailsInputFieldsBinding>inflateInternal(inflater, R.layout.checkout_user_details_input_fields, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from checkout_user_details_input_fields instead of
   * inflating a new one.
   */
  public static CheckoutUserDetailsInputFieldsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutUserDetailsInputFieldsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a checkout_user_details_input_fields layout.
    return (CheckoutUserDetailsInputFieldsBinding)bind(component, view, R.layout.checkout_user_details_input_fields);
  }
}
