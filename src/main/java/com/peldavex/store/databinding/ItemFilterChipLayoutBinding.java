/*
 * Declares the data-binding surface of a filter chip item: three bindable variables (a Filter, its
 * position and a click listener), with getters here and setters left abstract for the concrete
 * binding. The static inflate and bind methods resolve item_filter_chip_layout through
 * ViewDataBinding and cast the result to this type. They use DataBindingUtil's default component
 * unless one is passed in.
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

import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.filter.adapter.FilterChipsAdapter;
import com.peldavex.store.R;

public abstract class ItemFilterChipLayoutBinding extends ViewDataBinding {
  @Bindable
  protected Filter mFilter;

  /**
   * Boxed Integer, so an unset position reads back as null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterChipsAdapter.FilterChipsListener mListener;

  protected ItemFilterChipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The concrete binding decides how a new filter reaches the views; the getter below only reads
   * the protected field.
   */
  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable FilterChipsAdapter.FilterChipsListener listener);

  @Nullable
  public FilterChipsAdapter.FilterChipsListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemFilterChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in one of the two inflateInternal calls. The two-argument form
    // passes no parent and does not attach, so its caller adds the returned root itself.
    return ViewDataBinding.<ItemFilterChipLayoutBinding>inflateInternal(inflater, R.layout.item_filter_chip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFilterChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFilterChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFilterChipLayoutBinding>inflateInternal(inflater, R.layout.item_filter_chip_layout, null, false, component);
  }

  public static ItemFilterChipLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFilterChipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_filter_chip_layout.
    return (ItemFilterChipLayoutBinding)bind(component, view, R.layout.item_filter_chip_layout);
  }
}
