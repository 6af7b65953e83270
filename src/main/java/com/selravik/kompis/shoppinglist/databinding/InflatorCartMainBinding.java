/*
 * Holds direct references to the views of the inflator_cart_main layout, so callers can reach each
 * widget without repeated lookups. Both inflate overloads lead into bind, which looks up each
 * child by id in a fixed order, casts the root to LinearLayout and passes everything to the
 * private constructor. A lookup that returns null ends the search at once, and bind throws a
 * NullPointerException naming that id. A binding that is returned therefore has every field set.
 * There is no other state: getRoot gives the inflated view and the public fields give its
 * children.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class InflatorCartMainBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as parentLayout, because bind passes the cast root
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivRemove;

  /**
   * This is not a separate child view: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView productArticleNr;

  @NonNull
  public final TextView productQty;

  @NonNull
  public final LinearLayout productViewClick;

  @NonNull
  public final LinearLayout quantityLayout;

  @NonNull
  public final TextView tvDimension;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductType;

  @NonNull
  public final TextView tvStockStatus;

  @NonNull
  public final TextView tvSubTotal;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private InflatorCartMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProductImage,
      @NonNull ImageView ivRemove, @NonNull LinearLayout parentLayout,
      @NonNull TextView productArticleNr, @NonNull TextView productQty,
      @NonNull LinearLayout productViewClick, @NonNull LinearLayout quantityLayout,
      @NonNull TextView tvDimension, @NonNull TextView tvPrice, @NonNull TextView tvProductName,
      @NonNull TextView tvProductType, @NonNull TextView tvStockStatus,
      @NonNull TextView tvSubTotal) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.ivRemove = ivRemove;
    this.parentLayout = parentLayout;
    this.productArticleNr = productArticleNr;
    this.productQty = productQty;
    this.productViewClick = productViewClick;
    this.quantityLayout = quantityLayout;
    this.tvDimension = tvDimension;
    this.tvPrice = tvPrice;
    this.tvProductName = tvProductName;
    this.tvProductType = tvProductType;
    this.tvStockStatus = tvStockStatus;
    this.tvSubTotal = tvSubTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static InflatorCartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorCartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if given, only supplies layout params.
    // Attaching is done by hand below, so the value passed on is the inflated view and not the
    // parent.
    View root = inflater.inflate(R.layout.inflator_cart_main, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorCartMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup first stores its id in id. A null result breaks out of this block and skips the
    // return, leaving id set to the missing view. For example, if iv_remove is absent, the block
    // exits after the second lookup and the message names iv_remove.
    missingId: {
      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      // The parent layout is the root itself, so it is taken by a cast and not by a child lookup.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.product_article_nr;
      TextView productArticleNr = ViewBindings.findChildViewById(rootView, id);
      if (productArticleNr == null) {
        break missingId;
      }

      id = R.id.product_qty;
      TextView productQty = ViewBindings.findChildViewById(rootView, id);
      if (productQty == null) {
        break missingId;
      }

      id = R.id.product_view_click;
      LinearLayout productViewClick = ViewBindings.findChildViewById(rootView, id);
      if (productViewClick == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      LinearLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.tv_dimension;
      TextView tvDimension = ViewBindings.findChildViewById(rootView, id);
      if (tvDimension == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_type;
      TextView tvProductType = ViewBindings.findChildViewById(rootView, id);
      if (tvProductType == null) {
        break missingId;
      }

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      TextView tvSubTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTotal == null) {
        break missingId;
      }

      return new InflatorCartMainBinding((LinearLayout) rootView, ivProductImage, ivRemove,
          parentLayout, productArticleNr, productQty, productViewClick, quantityLayout, tvDimension,
          tvPrice, tvProductName, tvProductType, tvStockStatus, tvSubTotal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
