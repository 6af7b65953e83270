/*
 * Connects the shopping_cart_fragment layout, whose root is a RelativeLayout, to typed fields for
 * its progress overlay, header, offer banner, price footer, cart list and swipe-refresh container.
 * inflate always inflates detached, optionally adds the root to the parent, and passes it to bind.
 * bind requires all nine child views and throws, naming the first missing id, if any one of them
 * is absent.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingCartFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar changeStateProgressBar;

  @NonNull
  public final RelativeLayout changeStateProgressBarLayout;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout llOfferLayout;

  @NonNull
  public final RelativeLayout priceLayoutFooter;

  @NonNull
  public final RecyclerView productCart;

  @NonNull
  public final TextView shoppingCartHeading;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvOffer;

  private ShoppingCartFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar changeStateProgressBar,
      @NonNull RelativeLayout changeStateProgressBarLayout, @NonNull RelativeLayout header,
      @NonNull LinearLayout llOfferLayout, @NonNull RelativeLayout priceLayoutFooter,
      @NonNull RecyclerView productCart, @NonNull TextView shoppingCartHeading,
      @NonNull SwipeRefreshLayout swiperefresh, @NonNull TextView tvOffer) {
    this.rootView = rootView;
    this.changeStateProgressBar = changeStateProgressBar;
    this.changeStateProgressBarLayout = changeStateProgressBarLayout;
    this.header = header;
    this.llOfferLayout = llOfferLayout;
    this.priceLayoutFooter = priceLayoutFooter;
    this.productCart = productCart;
    this.shoppingCartHeading = shoppingCartHeading;
    this.swiperefresh = swiperefresh;
    this.tvOffer = tvOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately by addView. A null
    // parent combined with attachToParent true throws in parent.addView.
    View root = inflater.inflate(R.layout.shopping_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for. A failed lookup breaks out of
    // the block with id still holding that view, so the error names the exact missing view. The
    // checks run in field order, so change_state_progressBar is reported ahead of the views after
    // it.
    missingId: {
      id = R.id.change_state_progressBar;
      ProgressBar changeStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBar == null) {
        break missingId;
      }

      id = R.id.change_state_progressBar_layout;
      RelativeLayout changeStateProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeStateProgressBarLayout == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ll_offer_layout;
      LinearLayout llOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (llOfferLayout == null) {
        break missingId;
      }

      id = R.id.priceLayoutFooter;
      RelativeLayout priceLayoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutFooter == null) {
        break missingId;
      }

      id = R.id.product_cart;
      // The cart RecyclerView and the SwipeRefreshLayout are looked up by id like the plain views;
      // if a view with that id has a different class, the assignment fails with a
      // ClassCastException.
      RecyclerView productCart = ViewBindings.findChildViewById(rootView, id);
      if (productCart == null) {
        break missingId;
      }

      id = R.id.shopping_cart_heading;
      TextView shoppingCartHeading = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartHeading == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root class fails here
      // with ClassCastException instead of the NullPointerException below.
      return new ShoppingCartFragmentBinding((RelativeLayout) rootView, changeStateProgressBar,
          changeStateProgressBarLayout, header, llOfferLayout, priceLayoutFooter, productCart,
          shoppingCartHeading, swiperefresh, tvOffer);
    }
    // Reached only through a break. The message has the form "Missing required view with ID: "
    // plus the package:type/entry name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
