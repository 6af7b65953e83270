/*
 * Binds the browse_category_list layout: it inflates or receives a RelativeLayout root, looks up
 * its list, error text and fade view by id, and exposes them as final fields. Both inflate
 * overloads end in bind, which is the single place that checks every child exists. Callers then
 * use getRoot to place the tree and the fields to fill it.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class BrowseCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView browseCategoryList;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final View searchContentFade;

  private BrowseCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView browseCategoryList, @NonNull TextView errorMessage,
      @NonNull View searchContentFade) {
    this.rootView = rootView;
    this.browseCategoryList = browseCategoryList;
    this.errorMessage = errorMessage;
    this.searchContentFade = searchContentFade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the root's layout parameters are resolved
    // against it. Attaching is done by hand afterwards, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.browse_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowseCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves it
    // naming the first child that was not found.
    missingId: {
      id = R.id.browse_category_list;
      ListView browseCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (browseCategoryList == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.search_content_fade;
      View searchContentFade = ViewBindings.findChildViewById(rootView, id);
      if (searchContentFade == null) {
        break missingId;
      }

      return new BrowseCategoryListBinding((RelativeLayout) rootView, browseCategoryList,
          errorMessage, searchContentFade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
