/*
 * Binds the build_information_layout view tree, exposing its two TextViews, enviroment and
 * server_url, under a LinearLayout root. Callers either inflate a fresh tree or pass an existing
 * one to bind. In both cases bind looks up each child in turn and builds the binding only once all
 * are present.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class BuildInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enviroment;

  @NonNull
  public final TextView serverUrl;

  private BuildInformationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView enviroment, @NonNull TextView serverUrl) {
    this.rootView = rootView;
    this.enviroment = enviroment;
    this.serverUrl = serverUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuildInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the returned root has no parent, and the caller decides where to
    // add it.
    View root = inflater.inflate(R.layout.build_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuildInformationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enviroment;
      TextView enviroment = ViewBindings.findChildViewById(rootView, id);
      if (enviroment == null) {
        break missingId;
      }

      // Lookups run in field order, so if both children are missing the error names enviroment,
      // the first one checked.
      id = R.id.server_url;
      TextView serverUrl = ViewBindings.findChildViewById(rootView, id);
      if (serverUrl == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other view type
      // throws ClassCastException here, after both lookups succeeded.
      return new BuildInformationLayoutBinding((LinearLayout) rootView, enviroment, serverUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
