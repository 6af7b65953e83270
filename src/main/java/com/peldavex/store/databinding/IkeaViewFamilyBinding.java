/*
 * Abstract data-binding base for a family-card layout that holds the removeCard TextView and a
 * FamilyCardViewModel variable. A concrete subclass supplies setFamily and the binding logic.
 * Every static inflate and bind method goes through ViewDataBinding with
 * R.layout.ikea_view_family. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.user.FamilyCardViewModel;
import com.peldavex.store.R;

public abstract class IkeaViewFamilyBinding extends ViewDataBinding {
  @NonNull
  public final TextView removeCard;

  /**
   * Protected so a subclass can write it from setFamily. getFamily returns it as stored, which is
   * null until a model is set.
   */
  @Bindable
  protected FamilyCardViewModel mFamily;

  protected IkeaViewFamilyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView removeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCard = removeCard;
  }

  /**
   * Abstract, so the subclass decides how storing a new model schedules the views to refresh.
   */
  public abstract void setFamily(@Nullable FamilyCardViewModel family);

  @Nullable
  public FamilyCardViewModel getFamily() {
    return mFamily;
  }

  @NonNull
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IkeaViewFamilyBinding>inflateInternal(inflater, R.layout.ikea_view_family, root, attachToRoot, component);
  }

  @NonNull
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IkeaViewFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, the same as inflate(inflater, null, false).
    return ViewDataBinding.<IkeaViewFamilyBinding>inflateInternal(inflater, R.layout.ikea_view_family, null, false, component);
  }

  @NonNull
  public static IkeaViewFamilyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IkeaViewFamilyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of inflating a new one.
    return (IkeaViewFamilyBinding)bind(component, view, R.layout.ikea_view_family);
  }
}
