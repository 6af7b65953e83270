/*
 * Declares the binding for a filter row with one checkbox and one text view. It holds the value,
 * position and listener the row is bound with, plus static factories that inflate or bind the
 * item_row_single_filter layout. The subclass implements the abstract setters and rebinds the
 * views. The getters return the last value set, which is null until a setter runs.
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

public abstract class ItemRowSingleFilterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMulti;

  @NonNull
  public final TextView tvMulti;

  /**
   * These variables are written by the subclass setters and read during rebinding and on click.
   */
  @Bindable
  protected Value mValue;

  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  /**
   * The subclass passes 0 for _localFieldCount because no fields are observed, and hands over both
   * views already cast.
   */
  protected ItemRowSingleFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMulti, TextView tvMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMulti = cbMulti;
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
   * The non-deprecated factories fill in the default component. root and attachToRoot keep their
   * usual LayoutInflater meaning.
   */
  @NonNull
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRowSingleFilterBinding>inflateInternal(inflater, R.layout.item_row_single_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowSingleFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRowSingleFilterBinding>inflateInternal(inflater, R.layout.item_row_single_filter, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, rather than inflating a new
   * one.
   */
  public static ItemRowSingleFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowSingleFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRowSingleFilterBinding)bind(component, view, R.layout.item_row_single_filter);
  }
}
