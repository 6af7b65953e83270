/*
 * Binds campaign_view_fragment_layout, a LinearLayout root with seven required children: four
 * TextViews, an ImageView and two LinearLayouts. inflate builds the tree from the resource and
 * hands it to bind, which resolves each child by id in a fixed order. The binding is constructed
 * only if all seven exist. The resulting fields are final and non-null, so callers can fill the
 * texts and icon and add rows to the two link layouts without further lookups or null checks.
 */
package com.peldavex.store.databinding;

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

import com.peldavex.store.R;

public final class CampaignViewFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView campaignDetails;

  @NonNull
  public final TextView campaignHeader;

  @NonNull
  public final TextView campaignHiddenTitle;

  @NonNull
  public final ImageView campaignIcon;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final LinearLayout compaignLinkLayout;

  @NonNull
  public final LinearLayout internalLinksLayout;

  /**
   * Private, so every instance comes from bind and therefore holds only views already found under
   * rootView.
   */
  private CampaignViewFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView campaignDetails, @NonNull TextView campaignHeader,
      @NonNull TextView campaignHiddenTitle, @NonNull ImageView campaignIcon,
      @NonNull TextView campaignTitle, @NonNull LinearLayout compaignLinkLayout,
      @NonNull LinearLayout internalLinksLayout) {
    this.rootView = rootView;
    this.campaignDetails = campaignDetails;
    this.campaignHeader = campaignHeader;
    this.campaignHiddenTitle = campaignHiddenTitle;
    this.campaignIcon = campaignIcon;
    this.campaignTitle = campaignTitle;
    this.compaignLinkLayout = compaignLinkLayout;
    this.internalLinksLayout = internalLinksLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachToParent decides whether it is then added to parent,
    // which must be non-null in that case.
    View root = inflater.inflate(R.layout.campaign_view_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignViewFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow the order of the fields, and the first missing id ends the block, so
    // later children are not searched at all. For example, a root lacking campaign_icon stops
    // after three successful lookups and reports campaign_icon.
    missingId: {
      id = R.id.campaign_details;
      TextView campaignDetails = ViewBindings.findChildViewById(rootView, id);
      if (campaignDetails == null) {
        break missingId;
      }

      id = R.id.campaign_header;
      TextView campaignHeader = ViewBindings.findChildViewById(rootView, id);
      if (campaignHeader == null) {
        break missingId;
      }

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

      id = R.id.campaign_title;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.compaign_link_layout;
      LinearLayout compaignLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (compaignLinkLayout == null) {
        break missingId;
      }

      id = R.id.internal_links_layout;
      LinearLayout internalLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (internalLinksLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast assumes a LinearLayout top
      // element.
      return new CampaignViewFragmentLayoutBinding((LinearLayout) rootView, campaignDetails,
          campaignHeader, campaignHiddenTitle, campaignIcon, campaignTitle, compaignLinkLayout,
          internalLinksLayout);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
