/*
 * Declares the binding for the additional_item layout: the three views that
 * AdditionalItemBindingImpl fills in, and one bindable item stored by setItem. Every inflate and
 * bind factory ends in the data binding library with the additional_item layout id. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.additional.AdditionalItemViewModel;

/**
 * Binding for additional_item, one product card of the additional products sheet.
 */
public abstract class AdditionalItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  /**
   * Null until setItem runs. getItem returns it as it is.
   */
  @Bindable
  protected AdditionalItemViewModel mItem;

  /**
   * The local field count is the number of observable fields the binding watches.
   * AdditionalItemBindingImpl passes 0.
   */
  protected AdditionalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productIcon, TextView productName, TextView productType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productIcon = productIcon;
    this.productName = productName;
    this.productType = productType;
  }

  /**
   * The implementation also marks the item dirty and requests a rebind, so a new item reaches the
   * views.
   */
  public abstract void setItem(@Nullable AdditionalItemViewModel item);

  @Nullable
  public AdditionalItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @NonNull
  @Deprecated
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdditionalItemBinding>inflateInternal(inflater, R.layout.additional_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and unattached, so the root gets no layout params from a container.
   */
  @NonNull
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdditionalItemBinding>inflateInternal(inflater, R.layout.additional_item, null, false, component);
  }

  /**
   * For a view already inflated from additional_item, using the default component.
   */
  public static AdditionalItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdditionalItemBinding)bind(component, view, R.layout.additional_item);
  }
}
