/*
 * Abstract data-binding holder for the account deletion form layout. It exposes the form's views
 * as public final fields and offers static factories that either inflate the layout or attach to a
 * view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or the base
 * bind call with R.layout.account_deletion_form_layout, and that call picks the concrete subclass.
 * The shorter overloads only add DataBindingUtil's default component. Fields are set once in the
 * constructor and never reassigned.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldavex.store.R;

/**
 * Subclasses must pass the views they find under the root in the constructor's parameter order,
 * because each argument goes straight into the field of the same position.
 */
public abstract class AccountDeletionFormLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDeletionForm;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final LinearLayout emailLoginForm;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextView passwordConfirm;

  @NonNull
  public final TextView passwordInfo;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDescription;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; the subclass in this
   * document passes zero, since this layout binds no variables.
   */
  protected AccountDeletionFormLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountDeletionForm, Button deleteAccountButton,
      LinearLayout emailLoginForm, TextInputEditText etPassword, TextView passwordConfirm,
      TextView passwordInfo, TextInputLayout tilPassword, TextView title, TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDeletionForm = accountDeletionForm;
    this.deleteAccountButton = deleteAccountButton;
    this.emailLoginForm = emailLoginForm;
    this.etPassword = etPassword;
    this.passwordConfirm = passwordConfirm;
    this.passwordInfo = passwordInfo;
    this.tilPassword = tilPassword;
    this.title = title;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not fetch one; attachToRoot is
    // forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // registered for this layout id; the type argument carries the cast.
    return ViewDataBinding.<AccountDeletionFormLayoutBinding>inflateInternal(inflater, R.layout.account_deletion_form_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountDeletionFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated without a parent's layout params and left
    // detached.
    return ViewDataBinding.<AccountDeletionFormLayoutBinding>inflateInternal(inflater, R.layout.account_deletion_form_layout, null, false, component);
  }

  public static AccountDeletionFormLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountDeletionFormLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind finds or creates the binding for this layout id on the given view; the cast
    // holds only if the view came from account_deletion_form_layout.
    return (AccountDeletionFormLayoutBinding)bind(component, view, R.layout.account_deletion_form_layout);
  }
}
