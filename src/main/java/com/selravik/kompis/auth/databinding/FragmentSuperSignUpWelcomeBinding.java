/*
 * Declares the typed binding for fragment_super_sign_up_welcome, exposing the continue Button and
 * one bindable String variable, the user's first name. setUserFirstName is left to the concrete
 * binding, and getUserFirstName returns the last value set, null until one is. Every inflate and
 * bind overload passes this layout's id to ViewDataBinding. Where the caller gives no component,
 * DataBindingUtil's default component is filled in.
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
import java.lang.String;

/**
 * Base binding for fragment_super_sign_up_welcome: the greeting shown after a sign-up.
 */
public abstract class FragmentSuperSignUpWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final Button superSignUpWelcomeContinue;

  @Bindable
  protected String mUserFirstName;

  protected FragmentSuperSignUpWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button superSignUpWelcomeContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superSignUpWelcomeContinue = superSignUpWelcomeContinue;
  }

  public abstract void setUserFirstName(@Nullable String userFirstName);

  @Nullable
  public String getUserFirstName() {
    return mUserFirstName;
  }

  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<FragmentSuperSignUpWelcomeBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperSignUpWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root's layout params stay unresolved, and the caller must add the view.
    return ViewDataBinding.<FragmentSuperSignUpWelcomeBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up_welcome, null, false, component);
  }

  public static FragmentSuperSignUpWelcomeBinding bind(@NonNull View view) {
    // Uses the component registered through DataBindingUtil.setDefaultComponent, which is null if
    // none was registered.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuperSignUpWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_super_sign_up_welcome layout.
    return (FragmentSuperSignUpWelcomeBinding)bind(component, view, R.layout.fragment_super_sign_up_welcome);
  }
}
