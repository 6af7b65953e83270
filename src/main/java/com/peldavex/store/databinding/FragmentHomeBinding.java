/*
 * Declares the binding for the home screen layout. It holds final references to the layout's views
 * and to the bindings of its included layouts, plus six bindable view models that the layout
 * reads. Subclasses implement the abstract setters, while the getters here only return the stored
 * field. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_home, using DataBindingUtil's default component when none is passed.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.kompis.fragments.AccountInformationViewModel;
import com.selravik.kompis.fragments.HomeVM;
import com.selravik.kompis.fragments.StoreInformationViewModel;
import com.selravik.kompis.fragments.TilesViewModel;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.taskrabbit.databinding.TaskRabbitTileBinding;
import com.selravik.kompis.taskrabbit.viewmodel.TaskRabbitViewModel;
import com.peldavex.store.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This is the nested binding of an included layout, as are includeHomeSwitch, socialView and
   * taskRabbitTile; their inner views are reached through these objects.
   */
  @NonNull
  public final HomeFragmentTileBinding digitalTicketTile;

  @NonNull
  public final GridLayout gridView;

  @NonNull
  public final ListRowHomeSwitcherBinding includeHomeSwitch;

  @NonNull
  public final LinearLayout llMultipleSlider;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NestedScrollView nsvHome;

  @NonNull
  public final RecyclerView rvBanner;

  @NonNull
  public final ImageButton scanProduct;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ShimmerFrameLayout shimmerViewSliderContainer;

  @NonNull
  public final FollowUsViewBinding socialView;

  @NonNull
  public final TaskRabbitTileBinding taskRabbitTile;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton visualSearch;

  /**
   * The protected view-model fields stay null until the matching setter runs, and each getter
   * below returns its field unchanged.
   */
  @Bindable
  protected AccountInformationViewModel mAccount;

  @Bindable
  protected StoreInformationViewModel mStore;

  @Bindable
  protected TaskRabbitViewModel mTaskRabbit;

  @Bindable
  protected TilesViewModel mTiles;

  @Bindable
  protected ToolbarViewModel mToolbarViewModel;

  @Bindable
  protected HomeVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments are stored as given, with no null checks.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, HomeFragmentTileBinding digitalTicketTile,
      GridLayout gridView, ListRowHomeSwitcherBinding includeHomeSwitch,
      LinearLayout llMultipleSlider, LinearLayout llParent, NestedScrollView nsvHome,
      RecyclerView rvBanner, ImageButton scanProduct, ImageButton searchButton,
      ShimmerFrameLayout shimmerViewSliderContainer, FollowUsViewBinding socialView,
      TaskRabbitTileBinding taskRabbitTile, TextView textView7, Toolbar toolbar,
      ImageButton visualSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.digitalTicketTile = digitalTicketTile;
    this.gridView = gridView;
    this.includeHomeSwitch = includeHomeSwitch;
    this.llMultipleSlider = llMultipleSlider;
    this.llParent = llParent;
    this.nsvHome = nsvHome;
    this.rvBanner = rvBanner;
    this.scanProduct = scanProduct;
    this.searchButton = searchButton;
    this.shimmerViewSliderContainer = shimmerViewSliderContainer;
    this.socialView = socialView;
    this.taskRabbitTile = taskRabbitTile;
    this.textView7 = textView7;
    this.toolbar = toolbar;
    this.visualSearch = visualSearch;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the component from DataBindingUtil.getDefaultComponent, which is null unless one
    // was set with setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated view is added to root; with a null root there is
   * nothing to attach to.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below, and the layout id is always
    // fragment_home.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so root layout attributes that need a parent are not applied until the
    // view is added to one.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // This is for a view already inflated from fragment_home by other means, such as
    // setContentView or a plain LayoutInflater.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_home, since that layout id decides which
    // binding class the base bind returns.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }

  @Nullable
  public AccountInformationViewModel getAccount() {
    return mAccount;
  }

  /**
   * Implemented by the concrete subclass; getAccount above reads mAccount directly and does not
   * rebind.
   */
  public abstract void setAccount(@Nullable AccountInformationViewModel account);

  @Nullable
  public StoreInformationViewModel getStore() {
    return mStore;
  }

  public abstract void setStore(@Nullable StoreInformationViewModel store);

  @Nullable
  public TaskRabbitViewModel getTaskRabbit() {
    return mTaskRabbit;
  }

  public abstract void setTaskRabbit(@Nullable TaskRabbitViewModel taskRabbit);

  @Nullable
  public TilesViewModel getTiles() {
    return mTiles;
  }

  public abstract void setTiles(@Nullable TilesViewModel tiles);

  @Nullable
  public ToolbarViewModel getToolbarViewModel() {
    return mToolbarViewModel;
  }

  public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

  @Nullable
  public HomeVM getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete subclass like the other five setters; getViewModel reads
   * mViewModel as stored.
   */
  public abstract void setViewModel(@Nullable HomeVM viewModel);
}
