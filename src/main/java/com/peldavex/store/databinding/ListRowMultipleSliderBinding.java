/*
 * Declares the binding type for a slider row: a title, a view-all text and a RecyclerView inside a
 * ConstraintLayout, plus one bindable SliderResponseData. The subclass implements
 * setSliderResponseData to store the value and schedule the title update. getSliderResponseData
 * returns the value last set, or null. Static inflate and bind factories load
 * list_row_multiple_slider, using DataBindingUtil.getDefaultComponent() when no component is
 * given.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.model.SliderResponseData;
import com.peldavex.store.R;

public abstract class ListRowMultipleSliderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPopularItems;

  @NonNull
  public final RecyclerView rvPopularItems;

  @NonNull
  public final TextView tvPopularItems;

  @NonNull
  public final TextView tvViewAllPopularItems;

  @Bindable
  protected SliderResponseData mSliderResponseData;

  protected ListRowMultipleSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPopularItems, RecyclerView rvPopularItems, TextView tvPopularItems,
      TextView tvViewAllPopularItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPopularItems = clPopularItems;
    this.rvPopularItems = rvPopularItems;
    this.tvPopularItems = tvPopularItems;
    this.tvViewAllPopularItems = tvViewAllPopularItems;
  }

  /**
   * Only the subclass writes this field, so a value set any other way will not trigger a rebind.
   */
  public abstract void setSliderResponseData(@Nullable SliderResponseData sliderResponseData);

  @Nullable
  public SliderResponseData getSliderResponseData() {
    return mSliderResponseData;
  }

  @NonNull
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the view is attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ListRowMultipleSliderBinding>inflateInternal(inflater, R.layout.list_row_multiple_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowMultipleSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root takes no layout params from a container.
    return ViewDataBinding.<ListRowMultipleSliderBinding>inflateInternal(inflater, R.layout.list_row_multiple_slider, null, false, component);
  }

  public static ListRowMultipleSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowMultipleSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListRowMultipleSliderBinding)bind(component, view, R.layout.list_row_multiple_slider);
  }
}
