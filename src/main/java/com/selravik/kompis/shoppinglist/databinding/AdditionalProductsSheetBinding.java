/*
 * Holds the views and the view model of the additional_products_sheet layout as a typed binding.
 * The list and the progress bar are final fields, and the subclass applies the
 * AdditionalProductsViewModel to them. Every static inflate or bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id. The overloads without a
 * component pass DataBindingUtil's default one.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.additional.AdditionalProductsViewModel;

/**
 * Binding for additional_products_sheet: the product list and its progress bar.
 */
public abstract class AdditionalProductsSheetBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view it is handed; the subclass takes it from slot 1 of
   * its bindings array.
   */
  @NonNull
  public final RecyclerView additionalProductsList;

  /**
   * Set once by the constructor; the subclass shows or hides it from the model's showProgressBar.
   */
  @NonNull
  public final ProgressBar additionalProductsProgress;

  /**
   * The current model. Only the subclass's setProducts writes it, and getProducts reads it.
   */
  @Bindable
  protected AdditionalProductsViewModel mProducts;

  /**
   * The local field count is the number of observable slots that updateRegistration may use for
   * this binding.
   */
  protected AdditionalProductsSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView additionalProductsList,
      ProgressBar additionalProductsProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalProductsList = additionalProductsList;
    this.additionalProductsProgress = additionalProductsProgress;
  }

  /**
   * The subclass stores the model and schedules a rebind, so the views change on the next binding
   * pass rather than at once.
   */
  public abstract void setProducts(@Nullable AdditionalProductsViewModel products);

  @Nullable
  public AdditionalProductsViewModel getProducts() {
    return mProducts;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the sheet is added to root
   * straight away.
   */
  @NonNull
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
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
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding attached to its root view.
    return ViewDataBinding.<AdditionalProductsSheetBinding>inflateInternal(inflater, R.layout.additional_products_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdditionalProductsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdditionalProductsSheetBinding>inflateInternal(inflater, R.layout.additional_products_sheet, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static AdditionalProductsSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdditionalProductsSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdditionalProductsSheetBinding)bind(component, view, R.layout.additional_products_sheet);
  }
}
