/*
 * Abstract data-binding base for an instant-search text row. It exposes one TextView and holds
 * three bindable variables: an InstantSearchData item, an
 * InstantSearchAdapter.InstantSearchListener and a search string. Each setter is abstract and left
 * to a subclass, and each getter returns the stored field, which is null until set. Every inflate
 * and bind method uses R.layout.inflator_instant_search_text, and the overloads without a
 * component argument forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.siksearch.adapter.InstantSearchAdapter;
import com.selravik.kompis.siksearch.model.InstantSearchData;
import com.peldavex.store.R;

public abstract class InflatorInstantSearchTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  @Bindable
  protected InstantSearchData mInstantsearchdata;

  @Bindable
  protected InstantSearchAdapter.InstantSearchListener mListener;

  /**
   * The third variable, alongside the item and the listener; getSearchText returns it as stored.
   */
  @Bindable
  protected String mSearchText;

  /**
   * Stores the located TextView unchanged and passes the component, root and number of observed
   * fields to the base class.
   */
  protected InflatorInstantSearchTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  public abstract void setInstantsearchdata(@Nullable InstantSearchData instantsearchdata);

  @Nullable
  public InstantSearchData getInstantsearchdata() {
    return mInstantsearchdata;
  }

  public abstract void setListener(@Nullable InstantSearchAdapter.InstantSearchListener listener);

  @Nullable
  public InstantSearchAdapter.InstantSearchListener getListener() {
    return mListener;
  }

  /**
   * Abstract like the other two setters. The getters only read the protected fields, so a value
   * appears there only after a subclass has stored it.
   */
  public abstract void setSearchText(@Nullable String searchText);

  @Nullable
  public String getSearchText() {
    return mSearchText;
  }

  @NonNull
  public static InflatorInstantSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InflatorInstantSearchTextBinding>inflateInternal(inflater, R.layout.inflator_instant_search_text, root, attachToRoot, component);
  }

  @NonNull
  public static InflatorInstantSearchTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, the same as inflate(inflater, null, false).
    return ViewDataBinding.<InflatorInstantSearchTextBinding>inflateInternal(inflater, R.layout.inflator_instant_search_text, null, false, component);
  }

  @NonNull
  public static InflatorInstantSearchTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InflatorInstantSearchTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated, instead of creating a new one.
    return (InflatorInstantSearchTextBinding)bind(component, view, R.layout.inflator_instant_search_text);
  }
}
