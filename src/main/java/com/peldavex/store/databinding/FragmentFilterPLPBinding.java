/*
 * Abstract data binding for the PLP filter layout. It holds final references to the clear-all
 * Button, the view TextView, the container ConstraintLayout, an ImageView, the filter
 * LinearLayout, a NestedScrollView and the bottom divider, plus a nullable FilterPLPViewModel.
 * Instances come only from the static inflate and bind methods. These take the component from
 * DataBindingUtil when none is passed and let ViewDataBinding build the concrete subclass for
 * R.layout.fragment_filter_p_l_p.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.filter.FilterPLPViewModel;
import com.peldavex.store.R;

public abstract class FragmentFilterPLPBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClearAll;

  @NonNull
  public final TextView btnView;

  @NonNull
  public final ConstraintLayout clView;

  @NonNull
  public final ImageView ivBall;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final NestedScrollView nsvFilter;

  @NonNull
  public final View viewBottomDivider;

  @Bindable
  protected FilterPLPViewModel mViewModel;

  /**
   * Called by the concrete subclass with the views already found; the seven fields are set once
   * and never change.
   */
  protected FragmentFilterPLPBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClearAll, TextView btnView, ConstraintLayout clView, ImageView ivBall,
      LinearLayout llFilter, NestedScrollView nsvFilter, View viewBottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearAll = btnClearAll;
    this.btnView = btnView;
    this.clView = clView;
    this.ivBall = ivBall;
    this.llFilter = llFilter;
    this.nsvFilter = nsvFilter;
    this.viewBottomDivider = viewBottomDivider;
  }

  @NonNull
  public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind overload ends in a call carrying this layout id, so a renamed layout
    // must be changed in all of them.
    return ViewDataBinding.<FragmentFilterPLPBinding>inflateInternal(inflater, R.layout.fragment_filter_p_l_p, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFilterPLPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root itself.
    return ViewDataBinding.<FragmentFilterPLPBinding>inflateInternal(inflater, R.layout.fragment_filter_p_l_p, null, false, component);
  }

  public static FragmentFilterPLPBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFilterPLPBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFilterPLPBinding)bind(component, view, R.layout.fragment_filter_p_l_p);
  }

  /**
   * getViewModel reads mViewModel, so it returns the model only if the subclass's implementation
   * writes that field.
   */
  public abstract void setViewModel(@Nullable FilterPLPViewModel viewModel);

  @Nullable
  public FilterPLPViewModel getViewModel() {
    return mViewModel;
  }
}
