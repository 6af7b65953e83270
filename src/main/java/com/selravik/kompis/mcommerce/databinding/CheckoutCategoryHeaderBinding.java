/*
 * Declares the typed binding for a checkout step header layout. It exposes three image views and
 * the index text view, and holds two bindable values: a CheckoutCategoryViewModel and the index as
 * a String. The setters are abstract and left to a generated subclass, while the getters only
 * return the stored fields. The static inflate and bind methods create or attach a binding for
 * checkout_category_header and use DataBindingUtil's default component when none is given.
 */
package com.selravik.kompis.mcommerce.databinding;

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

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.CheckoutCategoryViewModel;
import java.lang.String;

/**
 * Base binding for checkout_category_header: the number, title and state icons of a checkout step.
 */
public abstract class CheckoutCategoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkoutCategoryCompleted;

  @NonNull
  public final ImageView checkoutCategoryEdit;

  @NonNull
  public final ImageView checkoutCategoryExpand;

  @NonNull
  public final TextView checkoutCategoryIndex;

  @Bindable
  protected CheckoutCategoryViewModel mCheckoutCategory;

  /**
   * The index is held as a String, not a number, so callers pass it already as text.
   */
  @Bindable
  protected String mIndex;

  /**
   * The subclass resolves all four views, which stay fixed for the binding's life;
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  protected CheckoutCategoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkoutCategoryCompleted,
      ImageView checkoutCategoryEdit,
      ImageView checkoutCategoryExpand,
      TextView checkoutCategoryIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutCategoryCompleted = checkoutCategoryCompleted;
    this.checkoutCategoryEdit = checkoutCategoryEdit;
    this.checkoutCategoryExpand = checkoutCategoryExpand;
    this.checkoutCategoryIndex = checkoutCategoryIndex;
  }

  public abstract void setCheckoutCategory(@Nullable CheckoutCategoryViewModel checkoutCategory);

  @Nullable
  public CheckoutCategoryViewModel getCheckoutCategory() {
    return mCheckoutCategory;
  }

  /**
   * Accepts null, as the annotation marks; the stored value is what getIndex returns.
   */
  public abstract void setIndex(@Nullable String index);

  @Nullable
  public String getIndex() {
    return mIndex;
  }

  /**
   * When root is given, its layout params shape the header, and attachToRoot decides whether the
   * header is also added to root.
   */
  @NonNull
  public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.checkout_category_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the header view comes back detached.
   */
  @NonNull
  public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckoutCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckoutCategoryHeaderBinding>inflateInternal(inflater, R.layout.checkout_category_header, null, false, component);
  }

  /**
   * Wraps an existing header view instead of inflating one, and passes the default component to
   * the deprecated overload.
   */
  public static CheckoutCategoryHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutCategoryHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a checkout_category_header layout.
    return (CheckoutCategoryHeaderBinding)bind(component, view, R.layout.checkout_category_header);
  }
}
