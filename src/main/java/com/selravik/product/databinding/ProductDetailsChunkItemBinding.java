/*
 * Binds the product_details_chunk_item layout, whose root must be a LinearLayout, to three
 * required text children for a title, details and a link. Both inflate forms produce a root and
 * pass it to bind. bind checks the children in the order details, link, title and throws naming
 * the first one that is absent.
 */
package com.selravik.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.product.R;

public final class ProductDetailsChunkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView title;

  private ProductDetailsChunkItemBinding(@NonNull LinearLayout rootView, @NonNull TextView details,
      @NonNull TextView link, @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.link = link;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsChunkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailsChunkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so bind receives the layout root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.product_details_chunk_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailsChunkItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks here to the throw, with id still set to that child's id.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's outer element is a LinearLayout.
      return new ProductDetailsChunkItemBinding((LinearLayout) rootView, details, link, title);
    }
    // Only the first missing id is reported; later lookups never run once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
