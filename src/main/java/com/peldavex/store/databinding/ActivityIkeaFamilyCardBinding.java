/*
 * Gives typed entry points that inflate or bind its layout into a data-binding object holding only
 * the root. Each overload without a component argument fetches DataBindingUtil's default component
 * and delegates to the deprecated overload that takes one. Those overloads pass the layout id to
 * ViewDataBinding, which finds the concrete binding class through the registered mappers.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

/**
 * Base for activity_ikea_family_card. The layout binds no views; only its root is kept.
 */
public abstract class ActivityIkeaFamilyCardBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the concrete subclass
   * passes 0 because it observes nothing.
   */
  protected ActivityIkeaFamilyCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityIkeaFamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIkeaFamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIkeaFamilyCardBinding>inflateInternal(inflater, R.layout.activity_ikea_family_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIkeaFamilyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIkeaFamilyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes are not applied until the caller attaches
    // the view.
    return ViewDataBinding.<ActivityIkeaFamilyCardBinding>inflateInternal(inflater, R.layout.activity_ikea_family_card, null, false, component);
  }

  @NonNull
  public static ActivityIkeaFamilyCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIkeaFamilyCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here chooses which binding class the mapper builds, so view should be
    // the root of this layout.
    return (ActivityIkeaFamilyCardBinding)bind(component, view, R.layout.activity_ikea_family_card);
  }
}
