package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.kompis.searchbrowse.SearchBrowseViewModel;
import com.peldavex.store.R;

/**
 * Abstract data binding for fragment_search_browse. Besides the views with ids, it carries one
 * bindable variable, the SearchBrowseViewModel, and the concrete subclass implements setViewModel.
 */
public abstract class FragmentSearchBrowseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnSignup;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HorizontalScrollView hsvBrowseProducts;

  @NonNull
  public final LinearLayout llMultipleSlider;

  @NonNull
  public final NestedScrollView nsvSearchBrowse;

  @NonNull
  public final RecyclerView rvBrowseProducts;

  @NonNull
  public final RecyclerView rvRecentlyViewed;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewSliderContainer;

  @NonNull
  public final TextView tvBrowseProducts;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvMakeMost;

  @NonNull
  public final TextView tvRecentlyViewed;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSignupOrLogin;

  @NonNull
  public final TextView tvViewAllBrowseProducts;

  @NonNull
  public final View viewLoginSignup;

  @NonNull
  public final Space viewSpace;

  /**
   * Set only through the subclass's setViewModel. It stays null until a model has been set.
   */
  @Bindable
  protected SearchBrowseViewModel mViewModel;

  /**
   * Views are passed by position. Many parameters share a type (TextView, Button, RecyclerView,
   * ShimmerFrameLayout), so swapping two of them still compiles but wires the wrong view.
   */
  protected FragmentSearchBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, Button btnSignup, ConstraintLayout constraintLayout,
      CoordinatorLayout coordinatorLayout, EditText etSearch,
      HorizontalScrollView hsvBrowseProducts, LinearLayout llMultipleSlider,
      NestedScrollView nsvSearchBrowse, RecyclerView rvBrowseProducts, RecyclerView rvRecentlyViewed,
      ShimmerFrameLayout shimmerViewContainer, ShimmerFrameLayout shimmerViewSliderContainer,
      TextView tvBrowseProducts, TextView tvClear, TextView tvMakeMost, TextView tvRecentlyViewed,
      TextView tvSearch, TextView tvSignupOrLogin, TextView tvViewAllBrowseProducts,
      View viewLoginSignup, Space viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSignup = btnSignup;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etSearch = etSearch;
    this.hsvBrowseProducts = hsvBrowseProducts;
    this.llMultipleSlider = llMultipleSlider;
    this.nsvSearchBrowse = nsvSearchBrowse;
    this.rvBrowseProducts = rvBrowseProducts;
    this.rvRecentlyViewed = rvRecentlyViewed;
    this.shimmerViewContainer = shimmerViewContainer;
    this.shimmerViewSliderContainer = shimmerViewSliderContainer;
    this.tvBrowseProducts = tvBrowseProducts;
    this.tvClear = tvClear;
    this.tvMakeMost = tvMakeMost;
    this.tvRecentlyViewed = tvRecentlyViewed;
    this.tvSearch = tvSearch;
    this.tvSignupOrLogin = tvSignupOrLogin;
    this.tvViewAllBrowseProducts = tvViewAllBrowseProducts;
    this.viewLoginSignup = viewLoginSignup;
    this.viewSpace = viewSpace;
  }

  /**
   * Accepts null. Any layout expressions that read the model must therefore handle a null view
   * model.
   */
  public abstract void setViewModel(@Nullable SearchBrowseViewModel viewModel);

  /**
   * Returns whatever was last set, or null if setViewModel has not been called yet.
   */
  @Nullable
  public SearchBrowseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSearchBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance, Use it in cases where
   * you want to maintain Data binding references at your parent view (Dynamic Data Binding)
   *
   * <strong> XML file need to have a tag with name as @{code layout} for this
   * function to work correctly </strong>, Spaces and Comments are allowed before the final
   * layout tag as data binding ignores them
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param root     The parent view to return to
   * @param bindingComponent The DataBindingComponent to bind the view
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  @NonNull
  public static FragmentSearchBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The root of the inflated fragment_search_browse layout must be a data binding layout.
    // Otherwise no FragmentSearchBrowseBinding is produced for it.
    return ViewDataBinding.<FragmentSearchBrowseBinding>inflateInternal(inflater, R.layout.fragment_search_browse, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSearchBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance, Use it in cases where
   * you don't need a reference of views created from data binding implementations ahead in time
   *
   * @param inflater The LayoutInflater used to inflate the view
   * @param bindingComponent The DataBindingComponent to bind the view
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  @NonNull
  public static FragmentSearchBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attach false, so layout params from the XML root are not
    // resolved against a parent. The caller must add the root itself.
    return ViewDataBinding.<FragmentSearchBrowseBinding>inflateInternal(inflater, R.layout.fragment_search_browse, null, false, bindingComponent);
  }

  public static FragmentSearchBrowseBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_search_browse layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This Method returns an instance of the bind View using the Binding implementation,
   * Let's you use the bindings at the time of creation
   *
   * @param view The view which contains all children that take part in data binding
   * @return The instance of DataBinding Implementation after Binding
   */
  @Deprecated
  public static FragmentSearchBrowseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on R.layout.fragment_search_browse mapping to this binding class.
    return (FragmentSearchBrowseBinding)bind(bindingComponent, view, R.layout.fragment_search_browse);
  }
}
