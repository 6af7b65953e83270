/*
 * Declares the views and model slot of the sign-up text field layout, and the static ways to get a
 * binding for it. The four views are handed in by the generated subclass, which also implements
 * setModel and fills mModel; getModel only reads that field. Every inflate overload ends in
 * inflateInternal with the layout resource, and bind looks up the binding of a view that is
 * already inflated. The overloads without a component pass DataBindingUtil's default component.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpTextFieldViewModel;

/**
 * Base binding for super_sign_up_text_field: a text input and, when asked for, a second input to repeat it.
 */
public abstract class SuperSignUpTextFieldBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textFieldInput;

  @NonNull
  public final TextInputLayout textFieldLayout;

  @NonNull
  public final TextInputEditText textFieldReenterInput;

  @NonNull
  public final TextInputLayout textFieldReenterLayout;

  /**
   * Set by the subclass's setModel, and read there by executeBindings and by the inverse text
   * listeners.
   */
  @Bindable
  protected SuperSignUpTextFieldViewModel mModel;

  /**
   * The local field count tells the base class how many observable objects the subclass may watch.
   */
  protected SuperSignUpTextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textFieldInput,
      TextInputLayout textFieldLayout,
      TextInputEditText textFieldReenterInput,
      TextInputLayout textFieldReenterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFieldInput = textFieldInput;
    this.textFieldLayout = textFieldLayout;
    this.textFieldReenterInput = textFieldReenterInput;
    this.textFieldReenterLayout = textFieldReenterLayout;
  }

  public abstract void setModel(@Nullable SuperSignUpTextFieldViewModel model);

  @Nullable
  public SuperSignUpTextFieldViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SuperSignUpTextFieldBinding>inflateInternal(inflater, R.layout.super_sign_up_text_field, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.<SuperSignUpTextFieldBinding>inflateInternal(inflater, R.layout.super_sign_up_text_field, null, false, component);
  }

  public static SuperSignUpTextFieldBinding bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpTextFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a super_sign_up_text_field layout.
    return (SuperSignUpTextFieldBinding)bind(component, view, R.layout.super_sign_up_text_field);
  }
}
