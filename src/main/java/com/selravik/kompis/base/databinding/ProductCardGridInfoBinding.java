/*
 * Binds the product card layout's root LinearLayout to three children, a wishlist ImageView, an
 * item-data LinearLayout and a product ImageView, as typed non-null fields. inflate builds the
 * tree and passes it to bind, which finds each child by id and throws if one is missing, so a
 * partially filled binding is never created.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class ProductCardGridInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWishlistProduct;

  @NonNull
  public final LinearLayout llItemData;

  @NonNull
  public final ImageView productIcon;

  private ProductCardGridInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWishlistProduct, @NonNull LinearLayout llItemData,
      @NonNull ImageView productIcon) {
    this.rootView = rootView;
    this.ivWishlistProduct = ivWishlistProduct;
    this.llItemData = llItemData;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCardGridInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root with layout params suited
    // to parent; the addView below attaches it only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_card_grid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardGridInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // On a missing child, id is left at that child's id, so the lookups after it are skipped and
    // the exception message names it.
    missingId: {
      id = R.id.iv_wishlist_product;
      ImageView ivWishlistProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivWishlistProduct == null) {
        break missingId;
      }

      id = R.id.ll_item_data;
      LinearLayout llItemData = ViewBindings.findChildViewById(rootView, id);
      if (llItemData == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new ProductCardGridInfoBinding((LinearLayout) rootView, ivWishlistProduct, llItemData,
          productIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
