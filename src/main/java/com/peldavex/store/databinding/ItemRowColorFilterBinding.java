/*
 * Declares the binding for a colour filter row: six views from item_row_color_filter (two images,
 * two texts and two plain views) plus three bindable variables, a filter Value, its position and a
 * FilterValueItemListener. The views are fixed at construction from arguments supplied by the
 * concrete binding. The variables are read here and written through abstract setters. The static
 * inflate and bind methods resolve the layout through ViewDataBinding and cast to this type,
 * defaulting to DataBindingUtil's component.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.filter.adapter.FilterValueItemListener;
import com.peldavex.store.R;

public abstract class ItemRowColorFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivFilterColorCheck;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final View viewItemSelected;

  @NonNull
  public final View viewRingGrey;

  @Bindable
  protected Value mValue;

  /**
   * Boxed Integer, so an unset position reads back as null.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected FilterValueItemListener mListener;

  /**
   * The views arrive already looked up, so this constructor only stores them; _localFieldCount is
   * passed straight on to ViewDataBinding.
   */
  protected ItemRowColorFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivColor, ImageView ivFilterColorCheck, TextView tvColor, TextView tvCount,
      View viewItemSelected, View viewRingGrey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivColor = ivColor;
    this.ivFilterColorCheck = ivFilterColorCheck;
    this.tvColor = tvColor;
    this.tvCount = tvCount;
    this.viewItemSelected = viewItemSelected;
    this.viewRingGrey = viewRingGrey;
  }

  /**
   * The row observes none of its variables, so no field change asks for a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Abstract: the concrete binding decides how a new value reaches the six views.
   */
  public abstract void setValue(@Nullable Value value);

  @Nullable
  public Value getValue() {
    return mValue;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setListener(@Nullable FilterValueItemListener listener);

  @Nullable
  public FilterValueItemListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRowColorFilterBinding>inflateInternal(inflater, R.layout.item_row_color_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRowColorFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and never attaches, so the caller adds the returned root itself.
    return ViewDataBinding.<ItemRowColorFilterBinding>inflateInternal(inflater, R.layout.item_row_color_filter, null, false, component);
  }

  public static ItemRowColorFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRowColorFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from item_row_color_filter.
    return (ItemRowColorFilterBinding)bind(component, view, R.layout.item_row_color_filter);
  }
}
