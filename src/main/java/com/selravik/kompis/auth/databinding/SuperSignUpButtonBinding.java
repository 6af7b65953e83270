/*
 * Declares the binding type for the super_sign_up_button layout. It holds the submit Button and
 * the bound SuperSignUpButtonViewModel, and offers static inflate and bind entry points. The
 * overloads without a component fill in the default binding component and delegate to the
 * deprecated forms, which pass the layout id to ViewDataBinding. Subclasses must implement
 * setModel to store the model and schedule the view update.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpButtonViewModel;

/**
 * Base binding for super_sign_up_button, the submit row.
 */
public abstract class SuperSignUpButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button superSignUpButton;

  @Bindable
  protected SuperSignUpButtonViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register.
   */
  protected SuperSignUpButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button superSignUpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superSignUpButton = superSignUpButton;
  }

  public abstract void setModel(@Nullable SuperSignUpButtonViewModel model);

  @Nullable
  public SuperSignUpButtonViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and the inflated views are added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<SuperSignUpButtonBinding>inflateInternal(inflater, R.layout.super_sign_up_button, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached, and the caller
    // must add it.
    return ViewDataBinding.<SuperSignUpButtonBinding>inflateInternal(inflater, R.layout.super_sign_up_button, null, false, component);
  }

  /**
   * Wraps a view that was already inflated instead of inflating a new one, using the default
   * component.
   */
  public static SuperSignUpButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a super_sign_up_button layout.
    return (SuperSignUpButtonBinding)bind(component, view, R.layout.super_sign_up_button);
  }
}
