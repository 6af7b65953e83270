/*
 * Declares the data-binding base for the list_row_browse_products layout, holding a Catalog and a
 * BrowseProductsAdapter item listener as bindable fields. Subclasses implement both setters, and
 * the getters return only the stored fields. Every static inflate and bind method routes to
 * ViewDataBinding, using the default DataBindingComponent unless one is passed, and casts the
 * result to this type.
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

import com.selravik.kompis.base.model.Catalog;
import com.selravik.kompis.searchbrowse.adapter.BrowseProductsAdapter;
import com.peldavex.store.R;

/**
 * Abstract base for list_row_browse_products, one top-level category tile. None of its views has an
 * id, so only the two variables are exposed.
 */
public abstract class ListRowBrowseProductsBinding extends ViewDataBinding {
  /**
   * getCatalog reads this field; it stays null until a subclass assigns it.
   */
  @Bindable
  protected Catalog mCatalog;

  @Bindable
  protected BrowseProductsAdapter.BrowseProductsItemListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass will track.
   */
  protected ListRowBrowseProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCatalog(@Nullable Catalog catalog);

  @Nullable
  public Catalog getCatalog() {
    return mCatalog;
  }

  public abstract void setListener(@Nullable BrowseProductsAdapter.BrowseProductsItemListener listener);

  @Nullable
  public BrowseProductsAdapter.BrowseProductsItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ListRowBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating through ViewDataBinding returns the binding registered for this layout, which is
    // then cast to this base type.
    return ViewDataBinding.<ListRowBrowseProductsBinding>inflateInternal(inflater, R.layout.list_row_browse_products, root, attachToRoot, component);
  }

  @NonNull
  public static ListRowBrowseProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListRowBrowseProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return ViewDataBinding.<ListRowBrowseProductsBinding>inflateInternal(inflater, R.layout.list_row_browse_products, null, false, component);
  }

  public static ListRowBrowseProductsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListRowBrowseProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_row_browse_products, or the cast to this type fails.
    return (ListRowBrowseProductsBinding)bind(component, view, R.layout.list_row_browse_products);
  }
}
