/*
 * Holds typed references to the views of the product_card_grid layout, so screen code can reach
 * the product RecyclerView, the filter bar, the pagination spinner and the empty and error states
 * without repeated id lookups. Both inflate overloads create the layout and pass its root to bind,
 * and callers may also call bind directly on a view they already have. bind resolves each id in
 * turn and builds the object through the private constructor. The two included layouts are wrapped
 * in their own binding types rather than stored as raw views. If a required id is missing, bind
 * throws instead of returning a partly filled object.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.databinding.ErrorViewBinding;
import com.peldavex.store.R;

/**
 * Every field is final and set once in the private constructor, so a recreated layout needs a new
 * bind call rather than reassignment.
 */
public final class ProductCardGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the layout included under chip_filter_layout, built by LayoutFilterPlpBinding.bind
   * so its inner views are reached through that object.
   */
  @NonNull
  public final LayoutFilterPlpBinding chipFilterLayout;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final FrameLayout filterFade;

  @NonNull
  public final FrameLayout filterHolder;

  /**
   * Binding for the layout included under the id inc, built by ErrorViewBinding.bind.
   */
  @NonNull
  public final ErrorViewBinding inc;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final ProgressBar progressBarPagination;

  @NonNull
  public final TextView searchEmptDesc;

  @NonNull
  public final TextView searchEmptResult;

  @NonNull
  public final ImageView searchEmptyIcon;

  @NonNull
  public final LinearLayout searchErrorView;

  @NonNull
  public final TextView searchResult;

  @NonNull
  public final View searchResultContentFade;

  @NonNull
  public final ScrollView searchResultEmpty;

  private ProductCardGridBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutFilterPlpBinding chipFilterLayout, @NonNull LinearLayout filterBar,
      @NonNull FrameLayout filterFade, @NonNull FrameLayout filterHolder,
      @NonNull ErrorViewBinding inc, @NonNull ImageView ivFilter,
      @NonNull RecyclerView productCard, @NonNull ProgressBar progressBarPagination,
      @NonNull TextView searchEmptDesc, @NonNull TextView searchEmptResult,
      @NonNull ImageView searchEmptyIcon, @NonNull LinearLayout searchErrorView,
      @NonNull TextView searchResult, @NonNull View searchResultContentFade,
      @NonNull ScrollView searchResultEmpty) {
    this.rootView = rootView;
    this.chipFilterLayout = chipFilterLayout;
    this.filterBar = filterBar;
    this.filterFade = filterFade;
    this.filterHolder = filterHolder;
    this.inc = inc;
    this.ivFilter = ivFilter;
    this.productCard = productCard;
    this.progressBarPagination = progressBarPagination;
    this.searchEmptDesc = searchEmptDesc;
    this.searchEmptResult = searchEmptResult;
    this.searchEmptyIcon = searchEmptyIcon;
    this.searchErrorView = searchErrorView;
    this.searchResult = searchResult;
    this.searchResultContentFade = searchResultContentFade;
    this.searchResultEmpty = searchResultEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and its layout params come only from the
   * layout file.
   */
  @NonNull
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so the root gets layout params
   * that fit that parent without being added yet. It is added explicitly only when attachToParent
   * is true, and bind runs on the root in either case.
   */
  @NonNull
  public static ProductCardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_card_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardGridBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break out of the
    // labeled block the code below can name exactly which view was missing.
    int id;
    missingId: {
      id = R.id.chip_filter_layout;
      // Lookups run in a fixed order and stop at the first missing view. For example, if
      // filter_fade is absent, filter_bar has already been found, id holds R.id.filter_fade, and
      // the later views are never searched.
      View chipFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterLayout == null) {
        break missingId;
      }
      LayoutFilterPlpBinding binding_chipFilterLayout = LayoutFilterPlpBinding.bind(chipFilterLayout);

      id = R.id.filter_bar;
      LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filter_fade;
      FrameLayout filterFade = ViewBindings.findChildViewById(rootView, id);
      if (filterFade == null) {
        break missingId;
      }

      id = R.id.filter_holder;
      FrameLayout filterHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHolder == null) {
        break missingId;
      }

      id = R.id.inc;
      View inc = ViewBindings.findChildViewById(rootView, id);
      if (inc == null) {
        break missingId;
      }
      ErrorViewBinding binding_inc = ErrorViewBinding.bind(inc);

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.product_card;
      RecyclerView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.progress_bar_pagination;
      ProgressBar progressBarPagination = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPagination == null) {
        break missingId;
      }

      id = R.id.search_empt_desc;
      TextView searchEmptDesc = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptDesc == null) {
        break missingId;
      }

      id = R.id.search_empt_result;
      TextView searchEmptResult = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptResult == null) {
        break missingId;
      }

      id = R.id.search_empty_icon;
      ImageView searchEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyIcon == null) {
        break missingId;
      }

      id = R.id.search_error_view;
      LinearLayout searchErrorView = ViewBindings.findChildViewById(rootView, id);
      if (searchErrorView == null) {
        break missingId;
      }

      id = R.id.search_result;
      TextView searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.search_result_content_fade;
      View searchResultContentFade = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContentFade == null) {
        break missingId;
      }

      id = R.id.search_result_empty;
      ScrollView searchResultEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchResultEmpty == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; a root of another class fails with
      // ClassCastException even when every id is present.
      return new ProductCardGridBinding((RelativeLayout) rootView, binding_chipFilterLayout,
          filterBar, filterFade, filterHolder, binding_inc, ivFilter, productCard,
          progressBarPagination, searchEmptDesc, searchEmptResult, searchEmptyIcon, searchErrorView,
          searchResult, searchResultContentFade, searchResultEmpty);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
