/*
 * Abstract binding for the browse products layout that exposes the rv_category RecyclerView and a
 * nullable BrowseProductViewModel. Every inflate or bind path ends in ViewDataBinding with
 * R.layout.fragment_browse_products, taking the component from DataBindingUtil when none is given.
 * setViewModel is left to the concrete subclass, and getViewModel returns mViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.category.BrowseProductViewModel;
import com.peldavex.store.R;

public abstract class FragmentBrowseProductsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  /**
   * Backing field read by getViewModel and set through setViewModel; it may be null.
   */
  @Bindable
  protected BrowseProductViewModel mViewModel;

  /**
   * rvCategory is the only view given a field here; the subclass finds it in the tree and passes
   * it in.
   */
  protected FragmentBrowseProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
  }

  @NonNull
  public static FragmentBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowseProductsBinding>inflateInternal(inflater, R.layout.fragment_browse_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBrowseProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowseProductsBinding>inflateInternal(inflater, R.layout.fragment_browse_products, null, false, component);
  }

  public static FragmentBrowseProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowseProductsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBrowseProductsBinding)bind(component, view, R.layout.fragment_browse_products);
  }

  /**
   * Also reached through setVariable when the caller passes the viewModel variable id.
   */
  public abstract void setViewModel(@Nullable BrowseProductViewModel viewModel);

  @Nullable
  public BrowseProductViewModel getViewModel() {
    return mViewModel;
  }
}
