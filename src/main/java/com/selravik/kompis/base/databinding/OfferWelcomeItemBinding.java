/*
 * Binds the offer_welcome_item layout to typed fields: a LinearLayout row with two image views and
 * five text views for a product's icon, names, type, and new-item image, text and price. Callers
 * inflate it alone or within a parent, or pass an existing view to bind, which resolves each child
 * by ID in declaration order. Binding succeeds only when all seven children exist. Otherwise a
 * NullPointerException naming the first missing ID is thrown and nothing is returned.
 */
package com.selravik.kompis.base.databinding;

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

import com.selravik.kompis.base.R;

public final class OfferWelcomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNameLocal;

  @NonNull
  public final ImageView productNewImageView;

  @NonNull
  public final TextView productNewPriceTextView;

  @NonNull
  public final TextView productNewTextView;

  @NonNull
  public final TextView productType;

  /**
   * Private, so each instance comes from bind with every field already found and non-null.
   */
  private OfferWelcomeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productIcon,
      @NonNull TextView productName, @NonNull TextView productNameLocal,
      @NonNull ImageView productNewImageView, @NonNull TextView productNewPriceTextView,
      @NonNull TextView productNewTextView, @NonNull TextView productType) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productName = productName;
    this.productNameLocal = productNameLocal;
    this.productNewImageView = productNewImageView;
    this.productNewPriceTextView = productNewPriceTextView;
    this.productNewTextView = productNewTextView;
    this.productType = productType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offer_welcome_item, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferWelcomeItemBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in a return, so the statements after it run only when a lookup broke out with
    // id set to the missing child.
    missingId: {
      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // product_name and product_name_local are separate IDs and both must be present; a layout
      // with only one of them fails here or at the previous lookup.
      id = R.id.product_name_local;
      TextView productNameLocal = ViewBindings.findChildViewById(rootView, id);
      if (productNameLocal == null) {
        break missingId;
      }

      id = R.id.product_new_image_view;
      ImageView productNewImageView = ViewBindings.findChildViewById(rootView, id);
      if (productNewImageView == null) {
        break missingId;
      }

      id = R.id.product_new_price_text_view;
      TextView productNewPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_new_text_view;
      TextView productNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNewTextView == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      // The cast requires the given view to be this layout's LinearLayout root; bind on some other
      // view with these children would throw ClassCastException.
      return new OfferWelcomeItemBinding((LinearLayout) rootView, productIcon, productName,
          productNameLocal, productNewImageView, productNewPriceTextView, productNewTextView,
          productType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
