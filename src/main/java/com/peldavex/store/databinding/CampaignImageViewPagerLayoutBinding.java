/*
 * Holds the views of campaign_image_view_pager_layout: a FrameLayout root with a title TextView
 * and an ImageView. The static inflate overloads create the tree from the layout resource and
 * delegate to bind. bind resolves both children by id, throws if one is absent, and otherwise
 * returns a binding whose fields stay fixed for its lifetime.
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

public final class CampaignImageViewPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignImage;

  private CampaignImageViewPagerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignImage) {
    this.rootView = rootView;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignImage = campaignImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets default layout parameters and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_image_view_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignImageViewPagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaign_hidden_title;
      // findChildViewById searches the root's descendants but not the root itself, so the views
      // may sit at any depth below it.
      TextView campaignHiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignHiddenTitle == null) {
        break missingId;
      }

      id = R.id.campaign_image;
      ImageView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      return new CampaignImageViewPagerLayoutBinding((FrameLayout) rootView, campaignHiddenTitle,
          campaignImage);
    }
    // getResourceName turns the stored id into a readable name, for instance
    // <package>:id/campaign_image when the image lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
