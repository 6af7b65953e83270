/*
 * Binds a header section laid out in a RelativeLayout: two header texts, two DashedLine views, a
 * store icon inside its own LinearLayout, and an optional title container. bind checks the six
 * required children in a fixed order and builds the binding, or throws naming the first one it
 * could not find; inflate creates the layout and calls bind.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.view.DashedLine;
import com.peldavex.store.R;

public final class FirstUserExpFixedPartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstHeader;

  @NonNull
  public final DashedLine leftDashLine;

  @NonNull
  public final LinearLayout llStoreIcon;

  @NonNull
  public final DashedLine rightDashLine;

  @NonNull
  public final TextView secondHeader;

  @NonNull
  public final ImageView storeIcon;

  /**
   * The only nullable field; callers must null-check it, because bind accepts its absence.
   */
  @Nullable
  public final LinearLayout titlePart;

  private FirstUserExpFixedPartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstHeader, @NonNull DashedLine leftDashLine,
      @NonNull LinearLayout llStoreIcon, @NonNull DashedLine rightDashLine,
      @NonNull TextView secondHeader, @NonNull ImageView storeIcon,
      @Nullable LinearLayout titlePart) {
    this.rootView = rootView;
    this.firstHeader = firstHeader;
    this.leftDashLine = leftDashLine;
    this.llStoreIcon = llStoreIcon;
    this.rightDashLine = rightDashLine;
    this.secondHeader = secondHeader;
    this.storeIcon = storeIcon;
    this.titlePart = titlePart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstUserExpFixedPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstUserExpFixedPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets it supply layout parameters; the addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.first_user_exp_fixed_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstUserExpFixedPartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in declaration order, so when several views are missing the exception reports
    // whichever comes first, e.g. first_header before store_icon.
    missingId: {
      id = R.id.first_header;
      TextView firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = R.id.left_dash_line;
      DashedLine leftDashLine = ViewBindings.findChildViewById(rootView, id);
      if (leftDashLine == null) {
        break missingId;
      }

      id = R.id.ll_store_icon;
      LinearLayout llStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (llStoreIcon == null) {
        break missingId;
      }

      id = R.id.right_dash_line;
      DashedLine rightDashLine = ViewBindings.findChildViewById(rootView, id);
      if (rightDashLine == null) {
        break missingId;
      }

      id = R.id.second_header;
      TextView secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      // title_part is optional in this layout
      LinearLayout titlePart = ViewBindings.findChildViewById(rootView, R.id.title_part);

      // The root is cast without a check; a root other than a RelativeLayout throws
      // ClassCastException.
      return new FirstUserExpFixedPartBinding((RelativeLayout) rootView, firstHeader, leftDashLine,
          llStoreIcon, rightDashLine, secondHeader, storeIcon, titlePart);
    }
    // Reached only through break, when id holds the resource id of the missing required view;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
