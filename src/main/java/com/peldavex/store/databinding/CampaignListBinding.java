/*
 * Binds campaign_list, a LinearLayout root holding one ListView exposed as campaignAllList.
 * inflate creates the tree and delegates to bind. bind can also be used on an existing root, and
 * it either returns a binding whose field is non-null or throws.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class CampaignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView campaignAllList;

  private CampaignListBinding(@NonNull LinearLayout rootView, @NonNull ListView campaignAllList) {
    this.rootView = rootView;
    this.campaignAllList = campaignAllList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets layout attributes on the root be read against
    // the parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.campaign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaign_all_list;
      ListView campaignAllList = ViewBindings.findChildViewById(rootView, id);
      if (campaignAllList == null) {
        break missingId;
      }

      return new CampaignListBinding((LinearLayout) rootView, campaignAllList);
    }
    // Reached only by the break above, when the ListView id is not under the root; the message
    // then ends with <package>:id/campaign_all_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
