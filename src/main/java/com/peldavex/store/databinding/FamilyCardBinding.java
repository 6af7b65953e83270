/*
 * Declares the abstract data-binding type for the family card layout, holding the bindable
 * FamilyCardViewModel that a concrete subclass pushes into the views. Each inflate and bind
 * overload funnels into the ViewDataBinding helpers with R.layout.family_card, using the library's
 * default binding component unless a deprecated overload receives one. Callers inflate or bind
 * first, then call setFamily to supply the model.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.user.FamilyCardViewModel;
import com.peldavex.store.R;

public abstract class FamilyCardBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setFamily and read back by getFamily; null until a model is set.
   */
  @Bindable
  protected FamilyCardViewModel mFamily;

  protected FamilyCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the card is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FamilyCardBinding>inflateInternal(inflater, R.layout.family_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyCardBinding>inflateInternal(inflater, R.layout.family_card, null, false, component);
  }

  @NonNull
  public static FamilyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, so the cast holds only for views
    // inflated from family_card.
    return (FamilyCardBinding)bind(component, view, R.layout.family_card);
  }
}
