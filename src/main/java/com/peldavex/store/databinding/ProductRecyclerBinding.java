/*
 * Gives typed access to the product RecyclerView and the pagination progress bar of the
 * product_recycler layout. inflate creates the layout, optionally adds it to a parent, and passes
 * the root to bind. bind looks up both views and throws if either is missing; the finished object
 * is immutable, and getRoot returns its RelativeLayout.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class ProductRecyclerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView productCard;

  @NonNull
  public final ProgressBar progressBarPagination;

  private ProductRecyclerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView productCard, @NonNull ProgressBar progressBarPagination) {
    this.rootView = rootView;
    this.productCard = productCard;
    this.progressBarPagination = progressBarPagination;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent with attach set to false lets the root take layout params suited
   * to that parent; addView attaches it only when attachToParent is true.
   */
  @NonNull
  public static ProductRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.product_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends at the first missing view and leaves that view's id in id for the
    // error below. For example, a missing progress_bar_pagination is reported even though
    // product_card was found.
    missingId: {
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

      return new ProductRecyclerBinding((RelativeLayout) rootView, productCard,
          progressBarPagination);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
