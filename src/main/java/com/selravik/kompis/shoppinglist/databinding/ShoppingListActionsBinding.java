/*
 * Connects the shopping_list_actions layout, whose root is a LinearLayout, to typed fields for its
 * add-all row, empty-bag and remove-collected buttons, and add-to-cart icon, progress bar and
 * label. inflate always inflates detached, adds the root to the parent only on request, and then
 * calls bind. bind requires all six child views; the first one it cannot find stops the lookup and
 * is reported by resource name.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class ShoppingListActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAllItem;

  @NonNull
  public final Button emptyBag;

  @NonNull
  public final ImageView ivAddToCart;

  @NonNull
  public final ProgressBar progressAddToCart;

  @NonNull
  public final Button removeCollected;

  @NonNull
  public final TextView tvAddToCart;

  private ShoppingListActionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addAllItem, @NonNull Button emptyBag, @NonNull ImageView ivAddToCart,
      @NonNull ProgressBar progressAddToCart, @NonNull Button removeCollected,
      @NonNull TextView tvAddToCart) {
    this.rootView = rootView;
    this.addAllItem = addAllItem;
    this.emptyBag = emptyBag;
    this.ivAddToCart = ivAddToCart;
    this.progressAddToCart = progressAddToCart;
    this.removeCollected = removeCollected;
    this.tvAddToCart = tvAddToCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingListActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingListActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.shopping_list_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingListActionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view currently being searched for, so the break leaves it on the missing
    // view. The search order add_all_item, empty_bag, iv_add_to_cart, progress_add_to_cart,
    // remove_collected, tv_add_to_cart decides which view is named when several are missing.
    missingId: {
      id = R.id.add_all_item;
      LinearLayout addAllItem = ViewBindings.findChildViewById(rootView, id);
      if (addAllItem == null) {
        break missingId;
      }

      id = R.id.empty_bag;
      Button emptyBag = ViewBindings.findChildViewById(rootView, id);
      if (emptyBag == null) {
        break missingId;
      }

      id = R.id.iv_add_to_cart;
      ImageView ivAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCart == null) {
        break missingId;
      }

      id = R.id.progress_add_to_cart;
      ProgressBar progressAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (progressAddToCart == null) {
        break missingId;
      }

      id = R.id.remove_collected;
      Button removeCollected = ViewBindings.findChildViewById(rootView, id);
      if (removeCollected == null) {
        break missingId;
      }

      id = R.id.tv_add_to_cart;
      TextView tvAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToCart == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast throws ClassCastException if the
      // view passed in is not a LinearLayout.
      return new ShoppingListActionsBinding((LinearLayout) rootView, addAllItem, emptyBag,
          ivAddToCart, progressAddToCart, removeCollected, tvAddToCart);
    }
    // getResourceName turns the missing numeric id back into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
