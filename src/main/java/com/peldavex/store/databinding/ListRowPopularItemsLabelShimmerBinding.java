/*
 * Holds the label shimmer row's root LinearLayout and its tv_popular_items TextView. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * then call bind. bind finds the child view and throws if it is missing.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class ListRowPopularItemsLabelShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPopularItems;

  private ListRowPopularItemsLabelShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPopularItems) {
    this.rootView = rootView;
    this.tvPopularItems = tvPopularItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the row itself. If attachToParent
    // is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_row_popular_items_label_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowPopularItemsLabelShimmerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block leaves id set when break runs, so the error message names the view ID
    // that was not found.
    missingId: {
      id = R.id.tv_popular_items;
      TextView tvPopularItems = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularItems == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ListRowPopularItemsLabelShimmerBinding((LinearLayout) rootView, tvPopularItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
