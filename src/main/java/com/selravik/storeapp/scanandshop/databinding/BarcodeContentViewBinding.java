/*
 * Binds the barcode checkout layout, whose ConstraintLayout root holds a barcode image view, a
 * body text and a title text, and exposes those views as fields. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id and throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.storeapp.scanandshop.R;
import com.selravik.storeapp.scanandshop.ui.CheckoutImageView;

public final class BarcodeContentViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckoutImageView barcodeView;

  @NonNull
  public final TextView checkoutBody;

  @NonNull
  public final TextView checkoutTitle;

  private BarcodeContentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckoutImageView barcodeView, @NonNull TextView checkoutBody,
      @NonNull TextView checkoutTitle) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.checkoutBody = checkoutBody;
    this.checkoutTitle = checkoutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked; parent must be non-null in that
    // case, or addView fails.
    View root = inflater.inflate(R.layout.barcode_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeContentViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup stores its id before searching, so leaving the block keeps the missing id. For
    // example, a layout without checkout_body breaks out with id equal to R.id.checkout_body, and
    // the message ends with that resource name.
    missingId: {
      id = R.id.barcodeView;
      CheckoutImageView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.checkout_body;
      TextView checkoutBody = ViewBindings.findChildViewById(rootView, id);
      if (checkoutBody == null) {
        break missingId;
      }

      id = R.id.checkout_title;
      TextView checkoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutTitle == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BarcodeContentViewBinding((ConstraintLayout) rootView, barcodeView, checkoutBody,
          checkoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
