/*
 * Holds typed references to the views of the fragment_nearest_store layout, including a nested
 * fixed-part binding. Both inflate overloads go through bind. bind looks up each id under the root
 * in a fixed order, then either builds the binding or throws a NullPointerException naming the
 * first required id it could not find. Three views are optional and can be null, so any code that
 * uses gpsOffExplaination, mainimg or rlBottom must check them first.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class FragmentNearestStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseAnotherStore;

  @NonNull
  public final FirstUserExpFixedPartBinding fixedPart;

  /**
   * This is null when the inflated layout variant has no gps_off_explaination, and the same holds
   * for mainimg and rlBottom.
   */
  @Nullable
  public final TextView gpsOffExplaination;

  @NonNull
  public final LinearLayout gpsOffLayout;

  @NonNull
  public final LinearLayout gpsOnLayout;

  @Nullable
  public final ImageView mainimg;

  @Nullable
  public final RelativeLayout rlBottom;

  @NonNull
  public final Button selectAStore;

  @NonNull
  public final Button selectThisStore;

  @NonNull
  public final ProgressBar storeProgress;

  private FragmentNearestStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseAnotherStore, @NonNull FirstUserExpFixedPartBinding fixedPart,
      @Nullable TextView gpsOffExplaination, @NonNull LinearLayout gpsOffLayout,
      @NonNull LinearLayout gpsOnLayout, @Nullable ImageView mainimg,
      @Nullable RelativeLayout rlBottom, @NonNull Button selectAStore,
      @NonNull Button selectThisStore, @NonNull ProgressBar storeProgress) {
    this.rootView = rootView;
    this.chooseAnotherStore = chooseAnotherStore;
    this.fixedPart = fixedPart;
    this.gpsOffExplaination = gpsOffExplaination;
    this.gpsOffLayout = gpsOffLayout;
    this.gpsOnLayout = gpsOnLayout;
    this.mainimg = mainimg;
    this.rlBottom = rlBottom;
    this.selectAStore = selectAStore;
    this.selectThisStore = selectThisStore;
    this.storeProgress = storeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearestStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearestStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root view, and it is added to parent
    // only on request. Passing attachToParent true with a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_nearest_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearestStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up. A break out of this block therefore leaves id
    // on the missing view, and the code after the block turns that id into the error message.
    missingId: {
      id = R.id.choose_another_store;
      TextView chooseAnotherStore = ViewBindings.findChildViewById(rootView, id);
      if (chooseAnotherStore == null) {
        break missingId;
      }

      id = R.id.fixed_part;
      View fixedPart = ViewBindings.findChildViewById(rootView, id);
      if (fixedPart == null) {
        break missingId;
      }
      // The fixed_part view is the root of a nested layout, so it is wrapped in its own binding
      // object instead of being stored as a plain View.
      FirstUserExpFixedPartBinding binding_fixedPart = FirstUserExpFixedPartBinding.bind(fixedPart);

      // Optional view, may be absent in some layout variants
      id = R.id.gps_off_explaination;
      // There is no null check here: a missing view is stored as null and the lookup carries on.
      TextView gpsOffExplaination = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gps_off_layout;
      LinearLayout gpsOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsOffLayout == null) {
        break missingId;
      }

      id = R.id.gps_on_layout;
      LinearLayout gpsOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (gpsOnLayout == null) {
        break missingId;
      }

      // Optional views, may be absent in some layout variants
      id = R.id.mainimg;
      ImageView mainimg = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.select_a_store;
      Button selectAStore = ViewBindings.findChildViewById(rootView, id);
      if (selectAStore == null) {
        break missingId;
      }

      id = R.id.select_this_store;
      Button selectThisStore = ViewBindings.findChildViewById(rootView, id);
      if (selectThisStore == null) {
        break missingId;
      }

      id = R.id.store_progress;
      ProgressBar storeProgress = ViewBindings.findChildViewById(rootView, id);
      if (storeProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; binding a root of any other type fails
      // with ClassCastException.
      return new FragmentNearestStoreBinding((RelativeLayout) rootView, chooseAnotherStore,
          binding_fixedPart, gpsOffExplaination, gpsOffLayout, gpsOnLayout, mainimg, rlBottom,
          selectAStore, selectThisStore, storeProgress);
    }
    // getResourceName gives the full resource name, for example
    // "com.peldavex.store:id/store_progress".
    String missingId = rootView.getResources().getResourceName(id);
    // If both gps_off_layout and select_a_store are missing, only gps_off_layout is named, because
    // the lookup stops at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
