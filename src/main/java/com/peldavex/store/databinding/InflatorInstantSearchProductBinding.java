/*
 * Abstract data-binding base for one instant-search product row. It exposes the row's two divider
 * views, the product image, an inner LinearLayout and the name and description TextViews. It also
 * holds an InstantSearchData item and an InstantSearchAdapter.InstantSearchListener, whose setters
 * a subclass implements and whose getters return the stored fields. Every inflate and bind entry
 * point uses R.layout.inflator_instant_search_product, and the overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.siksearch.adapter.InstantSearchAdapter;
import com.selravik.kompis.siksearch.model.InstantSearchData;
import com.peldavex.store.R;

public abstract class InflatorInstantSearchProductBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerViewEnd;

  @NonNull
  public final AppCompatImageView ivProductImg;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvProductName;

  /**
   * The item shown in the row, or null until setInstantsearchproduct is called.
   */
  @Bindable
  protected InstantSearchData mInstantsearchproduct;

  /**
   * Stored separately from the item; getListener returns it as set, or null.
   */
  @Bindable
  protected InstantSearchAdapter.InstantSearchListener mListener;

  /**
   * Receives the views already located in the inflated layout, one per public field, and stores
   * each one unchanged.
   */
  protected InflatorInstantSearchProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, View dividerViewEnd, AppCompatImageView ivProductImg,
      LinearLayout linearLayout, TextView tvDescription, TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.dividerViewEnd = dividerViewEnd;
    this.ivProductImg = ivProductImg;
    this.linearLayout = linearLayout;
    this.tvDescription = tvDescription;
    this.tvProductName = tvProductName;
  }

  /**
   * Abstract, so the subclass decides how a new item refreshes the image and texts.
   */
  public abstract void setInstantsearchproduct(@Nullable InstantSearchData instantsearchproduct);

  @Nullable
  public InstantSearchData getInstantsearchproduct() {
    return mInstantsearchproduct;
  }

  /**
   * Abstract, and separate from setting the item, so the two can be set in either order.
   */
  public abstract void setListener(@Nullable InstantSearchAdapter.InstantSearchListener listener);

  @Nullable
  public InstantSearchAdapter.InstantSearchListener getListener() {
    return mListener;
  }

  @NonNull
  public static InflatorInstantSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InflatorInstantSearchProductBinding>inflateInternal(inflater, R.layout.inflator_instant_search_product, root, attachToRoot, component);
  }

  @NonNull
  public static InflatorInstantSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, the same as inflate(inflater, null, false).
    return ViewDataBinding.<InflatorInstantSearchProductBinding>inflateInternal(inflater, R.layout.inflator_instant_search_product, null, false, component);
  }

  @NonNull
  public static InflatorInstantSearchProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating a new one.
    return (InflatorInstantSearchProductBinding)bind(component, view, R.layout.inflator_instant_search_product);
  }
}
