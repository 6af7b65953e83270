/*
 * Binds the products_list layout, whose FrameLayout root holds one required view, the
 * tvTotalProduct TextView. inflate creates the layout and delegates to bind, which looks the view
 * up once and throws if it is absent.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class ProductsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTotalProduct;

  private ProductsListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTotalProduct) {
    this.rootView = rootView;
    this.tvTotalProduct = tvTotalProduct;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsListBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means tv_total_product was not found, and
    // the message below names that resource.
    missingId: {
      id = R.id.tv_total_product;
      TextView tvTotalProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProduct == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a root of another class fails with
      // ClassCastException.
      return new ProductsListBinding((FrameLayout) rootView, tvTotalProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
