/*
 * Abstract binding for the list_row_multiple_slider_home layout that exposes a ConstraintLayout, a
 * RecyclerView and two TextViews as final fields, with static inflate and bind factories. Every
 * factory ends in the superclass's inflateInternal or bind with that layout id. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). It declares no bindable
 * variables.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.store.R;

public abstract class ListRowMultipleSliderHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPopularItems;

  @NonNull
  public final RecyclerView rvPopularItems;

  @NonNull
  public final TextView tvPopularItems;

  @NonNull
  public final TextView tvViewAllPopularItems;

  /**
   * Stores the views a concrete subclass has already resolved from the layout; _localFieldCount
   * goes straight to the superclass.
   */
  protected ListRowMultipleSliderHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clPopularItems, RecyclerView rvPopularItems,
      TextView tvPopularItems, TextView tvViewAllPopularItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPopularItems = clPopularItems;
    this.rvPopularItems = rvPopularItems;
    this.tvPopularItems = tvPopularItems;
    this.tvViewAllPopularItems = tvViewAllPopularItems;
  }

  @NonNull
  public static ListRowMultipleSliderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only when this layout produces a subclass of this type.
    return (ListRowMultipleSliderHomeBinding)inflateInternal(inflater, R.layout.list_row_multiple_slider_home, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowMultipleSliderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return (ListRowMultipleSliderHomeBinding)inflateInternal(inflater, R.layout.list_row_multiple_slider_home, null, false, component);
  }

  public static ListRowMultipleSliderHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowMultipleSliderHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ListRowMultipleSliderHomeBinding)bind(component, view, R.layout.list_row_multiple_slider_home);
  }
}
