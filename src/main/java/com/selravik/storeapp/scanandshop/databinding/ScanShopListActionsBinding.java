/*
 * Holds direct references to the two buttons of the scan_shop_list_actions layout, empty bag and
 * remove collected, with no data binding. Both inflate overloads end in bind, which looks up each
 * button by id and throws at once when one is absent.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.storeapp.scanandshop.R;

public final class ScanShopListActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyBag;

  @NonNull
  public final Button removeCollected;

  private ScanShopListActionsBinding(@NonNull LinearLayout rootView, @NonNull Button emptyBag,
      @NonNull Button removeCollected) {
    this.rootView = rootView;
    this.emptyBag = emptyBag;
    this.removeCollected = removeCollected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanShopListActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanShopListActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout root rather than the parent. Passing attachToParent as true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.scan_shop_list_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanShopListActionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On a miss, the break leaves id holding the
    // absent view's id for the error message.
    missingId: {
      id = R.id.empty_bag;
      Button emptyBag = ViewBindings.findChildViewById(rootView, id);
      if (emptyBag == null) {
        break missingId;
      }

      id = R.id.remove_collected;
      Button removeCollected = ViewBindings.findChildViewById(rootView, id);
      if (removeCollected == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout.
      return new ScanShopListActionsBinding((LinearLayout) rootView, emptyBag, removeCollected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the resource name of the first missing button as a NullPointerException instead of
    // returning a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
