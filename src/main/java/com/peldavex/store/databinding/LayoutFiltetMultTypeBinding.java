/*
 * Provides a typed handle for the layout_filtet_mult_type layout. It has six final view
 * references, set by a subclass constructor, and three bindable variables whose setters the
 * subclass must implement. The overloads without a component argument call
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads pass R.layout.layout_filtet_mult_type to ViewDataBinding, which returns the concrete
 * binding. The getters have no logic of their own and return what the last setter call stored, or
 * null if none has run.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.filter.adapter.FilterItemListener;
import com.peldavex.store.R;

public abstract class LayoutFiltetMultTypeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView rvSubFilter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final View viewDivider;

  /**
   * Starts as null. With the filter, it forms the pair a subclass would hand to the listener, and
   * it is only as current as the last setPosition call.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Filter mFilter;

  @Bindable
  protected FilterItemListener mListener;

  /**
   * The subclass passes the views in a fixed order that must match these parameters.
   * _localFieldCount is handed through to ViewDataBinding as the count of observable fields.
   */
  protected LayoutFiltetMultTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHeader, ImageView ivHeader, RecyclerView rvSubFilter,
      TextView tvDescription, TextView tvHeader, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHeader = clHeader;
    this.ivHeader = ivHeader;
    this.rvSubFilter = rvSubFilter;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.viewDivider = viewDivider;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setFilter(@Nullable Filter filter);

  @Nullable
  public Filter getFilter() {
    return mFilter;
  }

  public abstract void setListener(@Nullable FilterItemListener listener);

  @Nullable
  public FilterItemListener getListener() {
    return mListener;
  }

  /**
   * Same as the four-argument overload, except that the default component is fetched here instead
   * of being supplied.
   */
  @NonNull
  public static LayoutFiltetMultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFiltetMultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFiltetMultTypeBinding>inflateInternal(inflater, R.layout.layout_filtet_mult_type, root, attachToRoot, component);
  }

  /**
   * The inflated root is not attached to any parent; the caller adds getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutFiltetMultTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFiltetMultTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFiltetMultTypeBinding>inflateInternal(inflater, R.layout.layout_filtet_mult_type, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_filtet_mult_type. The cast assumes that
   * ViewDataBinding maps that layout id to this binding type.
   */
  public static LayoutFiltetMultTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFiltetMultTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFiltetMultTypeBinding)bind(component, view, R.layout.layout_filtet_mult_type);
  }
}
