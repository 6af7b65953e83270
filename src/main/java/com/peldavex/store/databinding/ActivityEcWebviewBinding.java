/*
 * View binding for the web view activity layout, exposing a purchase spinner, a shopping-bag-ready
 * text, the toolbar and a WebView under a RelativeLayout root. inflate builds the layout and hands
 * its root to bind. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first id that is absent. No state is kept beyond the view
 * references set in the constructor.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.ui.IkeaToolBar;
import com.peldavex.store.R;

public final class ActivityEcWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar purchaseSpinner;

  @NonNull
  public final TextView shoppingBagReady;

  @NonNull
  public final IkeaToolBar toolbar;

  @NonNull
  public final WebView webview;

  private ActivityEcWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar purchaseSpinner, @NonNull TextView shoppingBagReady,
      @NonNull IkeaToolBar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.purchaseSpinner = purchaseSpinner;
    this.shoppingBagReady = shoppingBagReady;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent only supplying layout params; when
    // attachToParent is true it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ec_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The order affects only error reporting: if the spinner and the webview are both missing, the
    // message names the spinner, because it is checked first.
    missingId: {
      id = R.id.purchase_spinner;
      ProgressBar purchaseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSpinner == null) {
        break missingId;
      }

      id = R.id.shopping_bag_ready;
      TextView shoppingBagReady = ViewBindings.findChildViewById(rootView, id);
      if (shoppingBagReady == null) {
        break missingId;
      }

      id = R.id.toolbar;
      IkeaToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a RelativeLayout for the cast
      // to hold.
      return new ActivityEcWebviewBinding((RelativeLayout) rootView, purchaseSpinner,
          shoppingBagReady, toolbar, webview);
    }
    // id still holds the last id tried, which is the one whose view was null, so the message names
    // that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
