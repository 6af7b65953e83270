/*
 * Binds campaign_item_view, a FrameLayout root with a hidden title TextView and an icon ImageView,
 * so callers can set them through fields instead of repeated lookups. inflate produces and
 * optionally attaches the tree, then bind validates the children and builds the immutable binding.
 * bind can also be called directly on a view inflated elsewhere.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class CampaignItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignIcon;

  private CampaignItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignIcon) {
    this.rootView = rootView;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignIcon = campaignIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_item_view, parent, false);
    // Attaching happens only after inflation with attachToRoot false, so the view passed to bind
    // is always the layout's own top view, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the failure path after the block can report which
    // child was absent.
    missingId: {
      id = R.id.campaign_hidden_title;
      TextView campaignHiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignHiddenTitle == null) {
        break missingId;
      }

      id = R.id.campaign_icon;
      ImageView campaignIcon = ViewBindings.findChildViewById(rootView, id);
      if (campaignIcon == null) {
        break missingId;
      }

      return new CampaignItemViewBinding((FrameLayout) rootView, campaignHiddenTitle, campaignIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
