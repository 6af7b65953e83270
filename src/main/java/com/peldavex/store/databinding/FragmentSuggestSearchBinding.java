/*
 * Declares the binding for the fragment_suggest_search layout: it holds the search text field, the
 * toolbar view and a bindable suggest-search view model, and leaves setSearch to a concrete
 * subclass. Each static inflate and bind method names this layout and uses either the supplied
 * component or the default data-binding component. The instance returned is the subclass the
 * library creates for the layout.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.base.view.ClearableEditText;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;
import com.peldavex.store.R;

public abstract class FragmentSuggestSearchBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText searchProductsTextView;

  @NonNull
  public final IkeaToolBar toolbar;

  @Bindable
  protected SuggestSearchViewModel mSearch;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass registers; the two
   * views come from the mapped layout.
   */
  protected FragmentSuggestSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearableEditText searchProductsTextView, IkeaToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchProductsTextView = searchProductsTextView;
    this.toolbar = toolbar;
  }

  public abstract void setSearch(@Nullable SuggestSearchViewModel search);

  /**
   * Returns whatever setSearch last stored, or null before any view model has been set.
   */
  @Nullable
  public SuggestSearchViewModel getSearch() {
    return mSearch;
  }

  @NonNull
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments behave as in LayoutInflater: with attachToRoot true, the
    // inflated view is added to root.
    return ViewDataBinding.<FragmentSuggestSearchBinding>inflateInternal(inflater, R.layout.fragment_suggest_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentSuggestSearchBinding>inflateInternal(inflater, R.layout.fragment_suggest_search, null, false, component);
  }

  public static FragmentSuggestSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_suggest_search.
    return (FragmentSuggestSearchBinding)bind(component, view, R.layout.fragment_suggest_search);
  }
}
