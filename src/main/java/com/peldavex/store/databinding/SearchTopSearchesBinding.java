/*
 * Abstract binding for the search_top_searches layout. It exposes the drawable and title views and
 * keeps the bindable SearchTopSearchesViewModel. The static inflate and bind overloads produce a
 * binding for that layout. The non-deprecated overloads supply DataBindingUtil's default component
 * and delegate to the deprecated ones, which call ViewDataBinding.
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

import com.selravik.kompis.search.viewmodel.SearchTopSearchesViewModel;
import com.peldavex.store.R;

public abstract class SearchTopSearchesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView title;

  /**
   * Assigned by the concrete subclass's setModel. getModel returns it without change, and it is
   * null before any model is set.
   */
  @Bindable
  protected SearchTopSearchesViewModel mModel;

  /**
   * The subclass passes the views it found and the count of observed slots it uses, for the base
   * class to set up.
   */
  protected SearchTopSearchesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawable, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawable = drawable;
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchTopSearchesViewModel model);

  @Nullable
  public SearchTopSearchesViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchTopSearchesBinding>inflateInternal(inflater, R.layout.search_top_searches, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, so the caller has to place getRoot() into the hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTopSearchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null, no parent layout params are applied to the root view.
    return ViewDataBinding.<SearchTopSearchesBinding>inflateInternal(inflater, R.layout.search_top_searches, null, false, component);
  }

  @NonNull
  public static SearchTopSearchesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SearchTopSearchesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from R.layout.search_top_searches for the cast to succeed. The layout
    // id picks the binding class.
    return (SearchTopSearchesBinding)bind(component, view, R.layout.search_top_searches);
  }
}
