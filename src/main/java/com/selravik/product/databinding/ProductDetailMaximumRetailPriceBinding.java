/*
 * Binds a price layout whose contents are inflated directly into a caller-supplied parent. For
 * that reason `inflate` requires a non-null parent and binds against the parent itself. All three
 * views are required; any missing one ends `bind` with a `NullPointerException` naming its
 * resource.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailMaximumRetailPriceBinding implements ViewBinding {
  /**
   * This is whatever view was passed to `bind`. Through `inflate` it is the parent container, not
   * a root belonging to this layout.
   */
  private final View rootView;

  public final ImageButton productMaximumRetailPriceInfoButton;

  public final LinearLayout productMaximumRetailPriceLayout;

  public final TextView productMaximumRetailPriceValue;

  private ProductDetailMaximumRetailPriceBinding(View rootView,
      ImageButton productMaximumRetailPriceInfoButton,
      LinearLayout productMaximumRetailPriceLayout, TextView productMaximumRetailPriceValue) {
    this.rootView = rootView;
    this.productMaximumRetailPriceInfoButton = productMaximumRetailPriceInfoButton;
    this.productMaximumRetailPriceLayout = productMaximumRetailPriceLayout;
    this.productMaximumRetailPriceValue = productMaximumRetailPriceValue;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout is always added to `parent`. Passing null fails
   * immediately with a `NullPointerException` whose message is "parent".
   */
  public static ProductDetailMaximumRetailPriceBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument `inflate` attaches the inflated contents to
    // `parent`. That lets the lookups below find them under `parent`.
    inflater.inflate(R.layout.product_detail_maximum_retail_price, parent);
    return bind(parent);
  }

  public static ProductDetailMaximumRetailPriceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.product_maximum_retail_price_info_button;
      ImageButton productMaximumRetailPriceInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceInfoButton == null) {
        break missingId;
      }

      id = R.id.product_maximum_retail_price_layout;
      LinearLayout productMaximumRetailPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceLayout == null) {
        break missingId;
      }

      id = R.id.product_maximum_retail_price_value;
      TextView productMaximumRetailPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (productMaximumRetailPriceValue == null) {
        break missingId;
      }

      return new ProductDetailMaximumRetailPriceBinding(rootView,
          productMaximumRetailPriceInfoButton, productMaximumRetailPriceLayout,
          productMaximumRetailPriceValue);
    }
    // This runs only after a `break`. `id` still holds the first required ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
