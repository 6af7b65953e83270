/*
 * Gives typed access to the layout_filter_single layout. It holds six final view references,
 * passed in by a subclass, plus the position, filter and listener variables, whose setters only
 * the subclass implements. The factory overloads that take no component look up
 * DataBindingUtil.getDefaultComponent() and forward to the overloads that do. Those overloads ask
 * ViewDataBinding to inflate or wrap the layout id and return the matching subclass. Each getter
 * returns the field exactly as the subclass setter left it, which is null before that setter is
 * called.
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

public abstract class LayoutFilterSingleBinding extends ViewDataBinding {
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
   * Not read by any view update in the subclass; it is only handed to the listener, together with
   * the filter, when the header is clicked.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Filter mFilter;

  @Bindable
  protected FilterItemListener mListener;

  /**
   * Keeps the views the subclass passes in slot order. _localFieldCount goes unchanged to
   * ViewDataBinding and counts the observable fields the subclass watches.
   */
  protected LayoutFilterSingleBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Looks up the default component here; otherwise it behaves exactly like the four-argument
   * overload.
   */
  @NonNull
  public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilterSingleBinding>inflateInternal(inflater, R.layout.layout_filter_single, root, attachToRoot, component);
  }

  /**
   * There is no parent and nothing is attached, so the returned root must be placed in a hierarchy
   * by the caller.
   */
  @NonNull
  public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilterSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFilterSingleBinding>inflateInternal(inflater, R.layout.layout_filter_single, null, false, component);
  }

  /**
   * Wraps an existing view of layout_filter_single. The cast relies on ViewDataBinding producing a
   * binding of this type for that layout id.
   */
  public static LayoutFilterSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFilterSingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFilterSingleBinding)bind(component, view, R.layout.layout_filter_single);
  }
}
