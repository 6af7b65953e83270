/*
 * Declares the binding type for the fragment_sik_search layout. It holds final references to the
 * layout's views and two @Bindable fields, one for a ToolbarViewModel and one for a
 * SikSearchViewmodel, whose setters each concrete binding must provide. The static inflate and
 * bind methods all reach ViewDataBinding with the layout id R.layout.fragment_sik_search, either
 * creating the views or attaching to views that already exist.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.selravik.kompis.base.view.ClearableEditText;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.siksearch.SikSearchViewmodel;
import com.peldavex.store.R;

public abstract class FragmentSikSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ChipGroup chipPopularItems;

  @NonNull
  public final RecyclerView rvInstantSearch;

  @NonNull
  public final ImageButton scanProduct;

  @NonNull
  public final LinearLayout searchCardView;

  @NonNull
  public final ClearableEditText searchProductsTextView;

  @NonNull
  public final TextView searchViewInfo;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvPopularSearch;

  @NonNull
  public final TextView tvRecentlySearched;

  @NonNull
  public final View viewSearchBrowse;

  @NonNull
  public final ImageButton visualSearch;

  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  @Bindable
  protected SikSearchViewmodel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
   * concrete binding tracks, and each view argument is stored once in its final field.
   */
  protected FragmentSikSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backBtn, ChipGroup chipGroup, ChipGroup chipPopularItems,
      RecyclerView rvInstantSearch, ImageButton scanProduct, LinearLayout searchCardView,
      ClearableEditText searchProductsTextView, TextView searchViewInfo, TextView tvClear,
      TextView tvPopularSearch, TextView tvRecentlySearched, View viewSearchBrowse,
      ImageButton visualSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.chipGroup = chipGroup;
    this.chipPopularItems = chipPopularItems;
    this.rvInstantSearch = rvInstantSearch;
    this.scanProduct = scanProduct;
    this.searchCardView = searchCardView;
    this.searchProductsTextView = searchProductsTextView;
    this.searchViewInfo = searchViewInfo;
    this.tvClear = tvClear;
    this.tvPopularSearch = tvPopularSearch;
    this.tvRecentlySearched = tvRecentlySearched;
    this.viewSearchBrowse = viewSearchBrowse;
    this.visualSearch = visualSearch;
  }

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    // Reads the protected field directly, so the result is null until the field has been assigned.
    return mToolbarViewModel;
  }

  public abstract void setViewModel(@Nullable SikSearchViewmodel viewModel);

  @Nullable
  public SikSearchViewmodel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSikSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default DataBindingComponent, which may be
    // null when the app has not set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSikSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_sik_search, optionally attaching it to root, and the type parameter fixes
    // the returned binding's type.
    return ViewDataBinding.<FragmentSikSearchBinding>inflateInternal(inflater, R.layout.fragment_sik_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSikSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSikSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is not attached anywhere, and layout params from a parent
    // are not applied.
    return ViewDataBinding.<FragmentSikSearchBinding>inflateInternal(inflater, R.layout.fragment_sik_search, null, false, component);
  }

  public static FragmentSikSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSikSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view that has already been inflated; the cast assumes the view
    // comes from fragment_sik_search.
    return (FragmentSikSearchBinding)bind(component, view, R.layout.fragment_sik_search);
  }
}
