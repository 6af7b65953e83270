/*
 * Declares the typed binding for fragment_super_sign_up, exposing the RecyclerView of form rows,
 * the TabLayout and one bindable SuperSignUpViewModel variable. The abstract setSignUpModel is
 * implemented by the concrete binding, which stores the model and schedules a rebind.
 * getSignUpModel returns whatever was last set, null until then. The inflate and bind overloads
 * resolve to ViewDataBinding.inflateInternal or bind with this layout's id, using
 * DataBindingUtil's default component when none is passed.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.selravik.kompis.auth.R;
import com.selravik.kompis.auth.supersignup.viewmodel.SuperSignUpViewModel;

/**
 * Base binding for fragment_super_sign_up: the account-type tabs and the list of form rows.
 */
public abstract class FragmentSuperSignUpBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView superSignUpFields;

  @NonNull
  public final TabLayout superSignUpTabs;

  @Bindable
  protected SuperSignUpViewModel mSignUpModel;

  protected FragmentSuperSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView superSignUpFields,
      TabLayout superSignUpTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.superSignUpFields = superSignUpFields;
    this.superSignUpTabs = superSignUpTabs;
  }

  /**
   * Set the model through this method rather than the field, since only the implementing setter
   * marks the binding dirty.
   */
  public abstract void setSignUpModel(@Nullable SuperSignUpViewModel signUpModel);

  @Nullable
  public SuperSignUpViewModel getSignUpModel() {
    return mSignUpModel;
  }

  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is also added to root; with false root only
    // resolves layout params.
    return ViewDataBinding.<FragmentSuperSignUpBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuperSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the caller must attach the returned view itself.
    return ViewDataBinding.<FragmentSuperSignUpBinding>inflateInternal(inflater, R.layout.fragment_super_sign_up, null, false, component);
  }

  public static FragmentSuperSignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuperSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a fragment_super_sign_up layout.
    return (FragmentSuperSignUpBinding)bind(component, view, R.layout.fragment_super_sign_up);
  }
}
