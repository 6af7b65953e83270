/*
 * Binds the item_add_to_cart_and_wishlist layout to typed fields: a ConstraintLayout holding a
 * RichProgressAnimation, a floating action button and three image views. Callers inflate it
 * standalone or into a parent, and bind resolves each child by ID in declaration order. The
 * returned object therefore either holds all five views or is never built. A missing child raises
 * a NullPointerException whose message carries that child's resource name.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selravik.kompis.base.R;
import com.selravik.kompis.base.ui.RichProgressAnimation;

public final class ItemAddToCartAndWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup in bind is assigned to this custom view type, so a child with this ID of another
   * class fails with ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final RichProgressAnimation contentLoadingAddCart;

  @NonNull
  public final FloatingActionButton fabCart;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivCartBallAnim;

  @NonNull
  public final ImageView ivCartCheck;

  private ItemAddToCartAndWishlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RichProgressAnimation contentLoadingAddCart,
      @NonNull FloatingActionButton fabCart, @NonNull ImageView ivCart,
      @NonNull ImageView ivCartBallAnim, @NonNull ImageView ivCartCheck) {
    this.rootView = rootView;
    this.contentLoadingAddCart = contentLoadingAddCart;
    this.fabCart = fabCart;
    this.ivCart = ivCart;
    this.ivCartBallAnim = ivCartBallAnim;
    this.ivCartCheck = ivCartCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is left to the branch below so
    // the returned binding always wraps this layout's root.
    View root = inflater.inflate(R.layout.item_add_to_cart_and_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddToCartAndWishlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both it and a later child are absent, the message names
      // content_loading_add_cart.
      id = R.id.content_loading_add_cart;
      RichProgressAnimation contentLoadingAddCart = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingAddCart == null) {
        break missingId;
      }

      id = R.id.fab_cart;
      FloatingActionButton fabCart = ViewBindings.findChildViewById(rootView, id);
      if (fabCart == null) {
        break missingId;
      }

      id = R.id.iv_cart;
      ImageView ivCart = ViewBindings.findChildViewById(rootView, id);
      if (ivCart == null) {
        break missingId;
      }

      id = R.id.iv_cart_ball_anim;
      ImageView ivCartBallAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivCartBallAnim == null) {
        break missingId;
      }

      id = R.id.iv_cart_check;
      ImageView ivCartCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCartCheck == null) {
        break missingId;
      }

      // The cast is valid only when the view passed in is this layout's ConstraintLayout root, as
      // inflate guarantees.
      return new ItemAddToCartAndWishlistBinding((ConstraintLayout) rootView,
          contentLoadingAddCart, fabCart, ivCart, ivCartBallAnim, ivCartCheck);
    }
    // Runs only after a break, with id still set to the child that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
