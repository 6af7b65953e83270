/*
 * Declares the binding for a filter row made of a checkbox and two text views. It holds the value,
 * position and listener the row is bound with, plus static factories that inflate or bind the
 * item_row_multi_filter layout. The setters are abstract, so the subclass decides how each change
 * marks the row for a rebind. The getters return the last value set, which is null until a setter
 * runs.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.filter.adapter.FilterValueItemListener;
import com.peldavex.store.R;

public abstract class ItemRowMultiFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMulti;

  @NonNull
  public final TextView tvCountMulti;

  @NonNull
  public final TextView tvMulti;

  /**
   * These three variables are written by the subclass setters and read during rebinding and on
   * click.
   */
  @Bindable
  protected Value mValue;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  /**
   * The subclass passes 0 for _localFieldCount because the row observes no fields. The views
   * arrive already cast from the mapped layout.
   */
  protected ItemRowMultiFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMulti, TextView tvCountMulti, TextView tvMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMulti = cbMulti;
    this.tvCountMulti = tvCountMulti;
    this.tvMulti = tvMulti;
  }

  /**
   * The row observes none of its variables, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public abstract void setValue(@Nullable Value Value);

  public abstract void setPosition(@Nullable Integer Position);

  public abstract void setListener(@Nullable FilterValueItemListener Listener);

  @Nullable
  public Value getValue() {
    return mValue;
  }

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @Nullable
  public FilterValueItemListener getListener() {
    return mListener;
  }

  /**
   * The two non-deprecated factories fill in the default component. root and attachToRoot keep
   * their usual LayoutInflater meaning.
   */
  @NonNull
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRowMultiFilterBinding>inflateInternal(inflater, R.layout.item_row_multi_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowMultiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRowMultiFilterBinding>inflateInternal(inflater, R.layout.item_row_multi_filter, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, instead of inflating a new
   * one.
   */
  public static ItemRowMultiFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowMultiFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRowMultiFilterBinding)bind(component, view, R.layout.item_row_multi_filter);
  }
}
