/*
 * Binds layout_cart_item_view, whose RelativeLayout root is also exposed as cartProductLayout.
 * Below the root it holds a ProgressBar and its RelativeLayout container, a RecyclerView and a
 * SwipeRefreshLayout. inflate feeds the inflated view to bind. bind resolves the four children by
 * id in that order and throws a NullPointerException naming the first one that is absent. A
 * binding is returned only when all five references are non-null.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class LayoutCartItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view, set from it in bind.
   */
  @NonNull
  public final RelativeLayout cartProductLayout;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final RecyclerView productCart;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private LayoutCartItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cartProductLayout,
      @NonNull ProgressBar changeStateProgressBar,
      @NonNull RelativeLayout changeStateProgressBarLayout,
      @NonNull RecyclerView productCart, @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.cartProductLayout = cartProductLayout;
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.productCart = productCart;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_cart_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException before any missing-child check is made.
      RelativeLayout cartProductLayout = (RelativeLayout) rootView;

      id = R.id.change_state_progressBar;
      // findChildViewById searches below the root, including nested descendants, and returns null
      // when the id is absent. That null is what triggers the break.
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.change_state_progressBar_layout;
      RelativeLayout changeStateProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.product_cart;
      RecyclerView productCart = ViewBindings.findChildViewById(rootView, id);
      if (productCart == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held in cartProductLayout.
      return new LayoutCartItemViewBinding((RelativeLayout) rootView, cartProductLayout,
          changeStateProgressBar, changeStateProgressBarLayout, productCart, swiperefresh);
    }
    // id holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
