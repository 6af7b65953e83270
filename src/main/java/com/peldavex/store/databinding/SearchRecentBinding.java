/*
 * Abstract binding for the search_recent layout. It holds the delete icon, the image and the title
 * views, plus the bindable SearchRecentViewModel. Its static inflate and bind methods create a
 * concrete binding or attach one to an inflated view. The non-deprecated overloads pass
 * DataBindingUtil's default component on to the deprecated ones, and those do the work through
 * ViewDataBinding.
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

import com.selravik.kompis.search.viewmodel.SearchRecentViewModel;
import com.peldavex.store.R;

public abstract class SearchRecentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView drawable;

  @NonNull
  public final TextView title;

  /**
   * Only the concrete subclass's setModel writes this field. getModel returns it unchanged, and it
   * is null until a model is set.
   */
  @Bindable
  protected SearchRecentViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass uses. The subclass
   * has already located the three views and passes them in.
   */
  protected SearchRecentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView delete, ImageView drawable, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delete = delete;
    this.drawable = drawable;
    this.title = title;
  }

  public abstract void setModel(@Nullable SearchRecentViewModel model);

  @Nullable
  public SearchRecentViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated layout is added to root only when attachToRoot is true. root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchRecentBinding>inflateInternal(inflater, R.layout.search_recent, root, attachToRoot, component);
  }

  @NonNull
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, LayoutInflater gives the root view no layout params
    // from a parent.
    return ViewDataBinding.<SearchRecentBinding>inflateInternal(inflater, R.layout.search_recent, null, false, component);
  }

  @NonNull
  public static SearchRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method is deprecated.
   * Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SearchRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated R.layout.search_recent. The layout id tells
    // the library which binding class to build.
    return (SearchRecentBinding)bind(component, view, R.layout.search_recent);
  }
}
