/*
 * Declares the typed binding for the reassurance screen layout. It exposes the list and toolbar
 * views and the bindable ReassuranceViewModel, and leaves setReassurance to the generated
 * subclass. The static inflate and bind methods create or attach a binding for that layout. The
 * overloads without a component pass DataBindingUtil's default component; the overloads that take
 * one are marked deprecated.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.ReassuranceViewModel;

/**
 * Base binding for activity_checkout_reassurance: the toolbar and the list of useful information.
 */
public abstract class ActivityCheckoutReassuranceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reassuranceList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected ReassuranceViewModel mReassurance;

  /**
   * The subclass finds both views before calling this, so the fields are set once and stay fixed
   * for the binding's life.
   */
  protected ActivityCheckoutReassuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reassuranceList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reassuranceList = reassuranceList;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, sets its dirty bit and queues a rebind; getReassurance
   * only reads the stored field.
   */
  public abstract void setReassurance(@Nullable ReassuranceViewModel reassurance);

  @Nullable
  public ReassuranceViewModel getReassurance() {
    return mReassurance;
  }

  /**
   * When root is given, its layout params shape the inflated view, and attachToRoot decides
   * whether the view is also added to root.
   */
  @NonNull
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutReassuranceBinding>inflateInternal(inflater, R.layout.activity_checkout_reassurance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckoutReassuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCheckoutReassuranceBinding>inflateInternal(inflater, R.layout.activity_checkout_reassurance, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCheckoutReassuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckoutReassuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a activity_checkout_reassurance layout.
    return (ActivityCheckoutReassuranceBinding)bind(component, view, R.layout.activity_checkout_reassurance);
  }
}
