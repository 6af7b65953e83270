/*
 * Gives typed access to the layout_filter_color_type layout. It exposes six view references, which
 * a subclass fills in from the inflated tree, and three bindable variables (position, filter,
 * listener) whose setters the subclass must implement. The static factories without a component
 * argument fetch DataBindingUtil.getDefaultComponent() and delegate to the component overloads.
 * Those overloads pass the layout id to ViewDataBinding, which builds the concrete subclass. The
 * getters only return whatever the subclass setters last stored, and each is null until its setter
 * runs.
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

public abstract class LayoutFilterColorTypeBinding extends ViewDataBinding {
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
   * Stays null until setPosition is called; the subclass passes it, unchanged, together with the
   * filter when the header is clicked.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Filter mFilter;

  @Bindable
  protected FilterItemListener mListener;

  /**
   * The subclass supplies the view references in slot order. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the subclass tracks.
   */
  protected LayoutFilterColorTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Differs from the four-argument overload only in that the default binding component is looked
   * up here rather than passed in by the caller.
   */
  @NonNull
  public static LayoutFilterColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilterColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilterColorTypeBinding>inflateInternal(inflater, R.layout.layout_filter_color_type, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutFilterColorTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFilterColorTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFilterColorTypeBinding>inflateInternal(inflater, R.layout.layout_filter_color_type, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_filter_color_type. The cast assumes the view belongs
   * to that layout id; a view from another layout gives a binding this cast rejects.
   */
  public static LayoutFilterColorTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFilterColorTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFilterColorTypeBinding)bind(component, view, R.layout.layout_filter_color_type);
  }
}
