/*
 * Binds layout_cart_empty_view: an icon, a text view, and the LinearLayout root, which is also
 * exposed as shoppingCartEmpty. inflate creates the view and bind checks both children before
 * building the binding.
 */
package com.selravik.kompis.shoppinglist.databinding;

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

import com.selravik.kompis.shoppinglist.R;

public final class LayoutCartEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout shoppingCartEmpty;

  private LayoutCartEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull LinearLayout shoppingCartEmpty) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.shoppingCartEmpty = shoppingCartEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true it is added by hand, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cart_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If emptyIcon is missing, id still holds empty_icon when the block is left, so the exception
    // names that view and empty_text is never checked.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Taken from the root by a cast, because the root is this view. A root of another type
      // throws ClassCastException.
      LinearLayout shoppingCartEmpty = (LinearLayout) rootView;

      return new LayoutCartEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText,
          shoppingCartEmpty);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
