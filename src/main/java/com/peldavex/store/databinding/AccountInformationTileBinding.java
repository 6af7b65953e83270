/*
 * Abstract data-binding holder for the account information tile layout. It exposes the tile's top
 * and bottom rows and its card image, and keeps one bindable variable, the
 * AccountInformationViewModel in mAccount. The static inflate and bind overloads go through
 * ViewDataBinding with R.layout.account_information_tile, which yields the concrete subclass.
 * Callers supply the model through setAccount, which subclasses implement to store it, observe it
 * and schedule a rebind. getAccount returns the model last stored, or null before any is set.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.fragments.AccountInformationViewModel;
import com.peldavex.store.R;

public abstract class AccountInformationTileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountInformationBottom;

  @NonNull
  public final LinearLayout accountInformationTop;

  @NonNull
  public final AppCompatImageView familyCardView;

  @Bindable
  protected AccountInformationViewModel mAccount;

  protected AccountInformationTileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout accountInformationBottom, LinearLayout accountInformationTop,
      AppCompatImageView familyCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountInformationBottom = accountInformationBottom;
    this.accountInformationTop = accountInformationTop;
    this.familyCardView = familyCardView;
  }

  @NonNull
  public static AccountInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the tile layout and returns the binding registered for its layout id.
    return ViewDataBinding.<AccountInformationTileBinding>inflateInternal(inflater, R.layout.account_information_tile, root, attachToRoot, component);
  }

  @NonNull
  public static AccountInformationTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountInformationTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated tile detached from any parent.
    return ViewDataBinding.<AccountInformationTileBinding>inflateInternal(inflater, R.layout.account_information_tile, null, false, component);
  }

  public static AccountInformationTileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccountInformationTileBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base call finds or creates for the view under this layout id.
    return (AccountInformationTileBinding)bind(component, view, R.layout.account_information_tile);
  }

  /**
   * Implementations store the model and request a rebind; with null, the views get default values
   * and taps on the rows do nothing.
   */
  public abstract void setAccount(@Nullable AccountInformationViewModel Account);

  @Nullable
  public AccountInformationViewModel getAccount() {
    return mAccount;
  }
}
