/*
 * Binds the map_web_view layout to typed fields: a FrameLayout holding a web view, a progress
 * spinner, a static image, and a reload container with its image and text. inflate builds the tree
 * and hands it to bind, which looks up all six children by ID in a fixed order. The binding is
 * constructed only when every one is present. The first absent child stops binding with a
 * NullPointerException that names its resource, so callers never see a partly filled binding.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class MapWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout storeMapReloadContainer;

  @NonNull
  public final ImageView storeMapReloadImage;

  @NonNull
  public final TextView storeMapReloadText;

  @NonNull
  public final ProgressBar storeMapSpinner;

  /**
   * Looked up by ID like the other children; a view with this ID that is not a WebView fails at
   * the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final WebView storeMapWebview;

  @NonNull
  public final ImageView storeStaticImage;

  private MapWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout storeMapReloadContainer, @NonNull ImageView storeMapReloadImage,
      @NonNull TextView storeMapReloadText, @NonNull ProgressBar storeMapSpinner,
      @NonNull WebView storeMapWebview, @NonNull ImageView storeStaticImage) {
    this.rootView = rootView;
    this.storeMapReloadContainer = storeMapReloadContainer;
    this.storeMapReloadImage = storeMapReloadImage;
    this.storeMapReloadText = storeMapReloadText;
    this.storeMapSpinner = storeMapSpinner;
    this.storeMapWebview = storeMapWebview;
    this.storeStaticImage = storeStaticImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflated root receives layout parameters from it; with null it
    // gets none, as in the single-argument overload.
    View root = inflater.inflate(R.layout.map_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When several IDs are absent, the one reported is the earliest in this sequence, starting
      // with the reload container.
      id = R.id.store_map_reload_container;
      LinearLayout storeMapReloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadContainer == null) {
        break missingId;
      }

      id = R.id.store_map_reload_image;
      ImageView storeMapReloadImage = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadImage == null) {
        break missingId;
      }

      id = R.id.store_map_reload_text;
      TextView storeMapReloadText = ViewBindings.findChildViewById(rootView, id);
      if (storeMapReloadText == null) {
        break missingId;
      }

      id = R.id.store_map_spinner;
      ProgressBar storeMapSpinner = ViewBindings.findChildViewById(rootView, id);
      if (storeMapSpinner == null) {
        break missingId;
      }

      id = R.id.store_map_webview;
      WebView storeMapWebview = ViewBindings.findChildViewById(rootView, id);
      if (storeMapWebview == null) {
        break missingId;
      }

      id = R.id.store_static_image;
      ImageView storeStaticImage = ViewBindings.findChildViewById(rootView, id);
      if (storeStaticImage == null) {
        break missingId;
      }

      // References are passed in the constructor's parameter order; swapping two of one type, such
      // as the two ImageViews, would still compile but bind the wrong views.
      return new MapWebViewBinding((FrameLayout) rootView, storeMapReloadContainer,
          storeMapReloadImage, storeMapReloadText, storeMapSpinner, storeMapWebview,
          storeStaticImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
