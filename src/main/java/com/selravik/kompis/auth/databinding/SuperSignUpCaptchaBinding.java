/*
 * Declares the binding type for the super_sign_up_captcha layout. It holds the captcha image, the
 * reload button, the answer input and its TextInputLayout wrapper, along with the bound
 * SuperSignUpCaptchaViewModel. The static inflate overloads create the views from the layout, and
 * bind wraps an existing view; the overloads without a component use the default binding
 * component. The subclass implements setModel and performs the actual view updates.
 */
package com.selravik.kompis.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpCaptchaViewModel;

/**
 * Base binding for super_sign_up_captcha: the captcha image, its reload button and the answer field.
 */
public abstract class SuperSignUpCaptchaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final TextInputEditText captchaInput;

  @NonNull
  public final TextInputLayout captchaInputLayout;

  @NonNull
  public final Button captchaReload;

  @Bindable
  protected SuperSignUpCaptchaViewModel mModel;

  /**
   * The four views arrive from the subclass in this order, already cast from the bindings array.
   */
  protected SuperSignUpCaptchaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView captchaImage,
      TextInputEditText captchaInput,
      TextInputLayout captchaInputLayout,
      Button captchaReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captchaImage = captchaImage;
    this.captchaInput = captchaInput;
    this.captchaInputLayout = captchaInputLayout;
    this.captchaReload = captchaReload;
  }

  public abstract void setModel(@Nullable SuperSignUpCaptchaViewModel model);

  @Nullable
  public SuperSignUpCaptchaViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new views are added to root or only take its layout
    // parameters.
    return ViewDataBinding.<SuperSignUpCaptchaBinding>inflateInternal(inflater, R.layout.super_sign_up_captcha, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSignUpCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<SuperSignUpCaptchaBinding>inflateInternal(inflater, R.layout.super_sign_up_captcha, null, false, component);
  }

  public static SuperSignUpCaptchaBinding bind(@NonNull View view) {
    // Binds views already inflated from super_sign_up_captcha rather than inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSignUpCaptchaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a super_sign_up_captcha layout.
    return (SuperSignUpCaptchaBinding)bind(component, view, R.layout.super_sign_up_captcha);
  }
}
