/*
 * Keeps direct references to the three text views of product_stock_details_view. inflate builds
 * the layout and passes its root to bind. bind searches for each child by id in a fixed order. It
 * either returns a binding over all three or throws, naming the first id it could not find. The
 * root must be a LinearLayout, because bind casts it to one.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

/**
 * Binding for product_stock_details_view, the lines under the stock status of the product page:
 * the restock or stock note, the "see location" link and the closing remark.
 */
public final class ProductStockDetailsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stockLastLine;

  @NonNull
  public final TextView stockSeeLocation;

  @NonNull
  public final TextView stockViewInStockInfo;

  private ProductStockDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stockLastLine, @NonNull TextView stockSeeLocation,
      @NonNull TextView stockViewInStockInfo) {
    this.rootView = rootView;
    this.stockLastLine = stockLastLine;
    this.stockSeeLocation = stockSeeLocation;
    this.stockViewInStockInfo = stockViewInStockInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStockDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is left to addView below, so bind
    // always receives the layout root. When attachToParent is true, parent has to be present.
    View root = inflater.inflate(R.layout.product_stock_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStockDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id first, so leaving the block by a break keeps the id of the
    // first missing view. For example, a layout without stock_see_location produces a message
    // naming that id.
    missingId: {
      id = R.id.stock_last_line;
      TextView stockLastLine = ViewBindings.findChildViewById(rootView, id);
      if (stockLastLine == null) {
        break missingId;
      }

      id = R.id.stock_see_location;
      TextView stockSeeLocation = ViewBindings.findChildViewById(rootView, id);
      if (stockSeeLocation == null) {
        break missingId;
      }

      id = R.id.stock_view_in_stock_info;
      TextView stockViewInStockInfo = ViewBindings.findChildViewById(rootView, id);
      if (stockViewInStockInfo == null) {
        break missingId;
      }

      // Only reached when all three lookups found a view, so every public field is non-null.
      return new ProductStockDetailsViewBinding((LinearLayout) rootView, stockLastLine,
          stockSeeLocation, stockViewInStockInfo);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
