/*
 * Keeps typed references to the checkout button and four text views of inflator_cart_price, whose
 * root is a LinearLayout. inflate wraps LayoutInflater and hands the root to bind. bind looks up
 * the five children in order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.selravik.kompis.shoppinglist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.shoppinglist.R;

public final class InflatorCartPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCheckout;

  @NonNull
  public final TextView deliveryInfo;

  @NonNull
  public final TextView totalCartItem;

  @NonNull
  public final TextView totalCartPrice;

  @NonNull
  public final TextView vatInfo;

  private InflatorCartPriceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheckout,
      @NonNull TextView deliveryInfo, @NonNull TextView totalCartItem,
      @NonNull TextView totalCartPrice, @NonNull TextView vatInfo) {
    this.rootView = rootView;
    this.btnCheckout = btnCheckout;
    this.deliveryInfo = deliveryInfo;
    this.totalCartItem = totalCartItem;
    this.totalCartPrice = totalCartPrice;
    this.vatInfo = vatInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflatorCartPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflatorCartPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the inflated view
    // is what reaches bind.
    View root = inflater.inflate(R.layout.inflator_cart_price, parent, false);
    // Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflatorCartPriceBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, so
    // only one missing view is ever reported even if several are absent.
    missingId: {
      id = R.id.btn_checkout;
      Button btnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckout == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      TextView deliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.total_cart_item;
      TextView totalCartItem = ViewBindings.findChildViewById(rootView, id);
      if (totalCartItem == null) {
        break missingId;
      }

      id = R.id.total_cart_price;
      TextView totalCartPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalCartPrice == null) {
        break missingId;
      }

      id = R.id.vat_info;
      TextView vatInfo = ViewBindings.findChildViewById(rootView, id);
      if (vatInfo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new InflatorCartPriceBinding((LinearLayout) rootView, btnCheckout, deliveryInfo,
          totalCartItem, totalCartPrice, vatInfo);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
