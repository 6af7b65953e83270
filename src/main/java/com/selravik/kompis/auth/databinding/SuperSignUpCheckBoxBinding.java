/*
 * Declares the binding type for the super_sign_up_check_box layout: a CheckBox, a title TextView
 * and an error TextView, plus the bound SuperSignUpCheckBoxViewModel. The static inflate overloads
 * build the views from the layout id, and bind wraps views that already exist; the overloads
 * without a component use the default binding component. The subclass implements setModel and all
 * view updates.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCheckBoxViewModel;

/**
 * Base binding for super_sign_up_check_box: a consent check box with a title that may link out.
 */
public abstract class SuperSignUpCheckBoxBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxError;

  @NonNull
  public final TextView checkBoxTitle;

  @Bindable
  protected SuperSignUpCheckBoxViewModel mModel;

  /**
   * The subclass passes the views in this order: box, error text, title.
   */
  protected SuperSignUpCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox,
      TextView checkBoxError,
      TextView checkBoxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.checkBoxError = checkBoxError;
    this.checkBoxTitle = checkBoxTitle;
  }

  public abstract void setModel(@Nullable SuperSignUpCheckBoxViewModel model);

  @Nullable
  public SuperSignUpCheckBoxViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views join root or only take its layout
    // parameters.
    return ViewDataBinding.<SuperSignUpCheckBoxBinding>inflateInternal(inflater, R.layout.super_sign_up_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the returned root is detached and the caller must attach it.
    return ViewDataBinding.<SuperSignUpCheckBoxBinding>inflateInternal(inflater, R.layout.super_sign_up_check_box, null, false, component);
  }

  public static SuperSignUpCheckBoxBinding bind(@NonNull View view) {
    // Uses the default component and expects a view inflated from super_sign_up_check_box.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a super_sign_up_check_box layout.
    return (SuperSignUpCheckBoxBinding)bind(component, view, R.layout.super_sign_up_check_box);
  }
}
