/*
 * Declares the binding type for the super_sign_up_picker layout. It holds a TextInputEditText, its
 * TextInputLayout wrapper and the bound SuperSignUpPickerViewModel. The static inflate overloads
 * build the views from the layout id, and bind wraps views already inflated from it; the overloads
 * without a component fall back to the default binding component. Subclasses implement setModel
 * and the view updates.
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
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpPickerViewModel;

/**
 * Base binding for super_sign_up_picker: a read-only field that opens a list of choices.
 */
public abstract class SuperSignUpPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText pickerInput;

  @NonNull
  public final TextInputLayout pickerInputLayout;

  @Bindable
  protected SuperSignUpPickerViewModel mModel;

  /**
   * The input comes first and then its layout, in the order the subclass passes them.
   */
  protected SuperSignUpPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText pickerInput,
      TextInputLayout pickerInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerInput = pickerInput;
    this.pickerInputLayout = pickerInputLayout;
  }

  public abstract void setModel(@Nullable SuperSignUpPickerViewModel model);

  @Nullable
  public SuperSignUpPickerViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters, and the views join it only when attachToRoot is true.
    return ViewDataBinding.<SuperSignUpPickerBinding>inflateInternal(inflater, R.layout.super_sign_up_picker, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches the returned root.
    return ViewDataBinding.<SuperSignUpPickerBinding>inflateInternal(inflater, R.layout.super_sign_up_picker, null, false, component);
  }

  public static SuperSignUpPickerBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a super_sign_up_picker layout.
    return (SuperSignUpPickerBinding)bind(component, view, R.layout.super_sign_up_picker);
  }
}
