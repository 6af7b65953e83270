/*
 * Binds campaign_link_item, whose LinearLayout root contains a selectArrow ImageView and a title
 * TextView. Creation always passes through bind: the two inflate overloads produce a root view and
 * forward it. bind then resolves the children in declaration order and fails fast on the first
 * absent one.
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

public final class CampaignLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectArrow;

  @NonNull
  public final TextView title;

  private CampaignLinkItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selectArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.selectArrow = selectArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to size against and nothing
    // to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampaignLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.campaign_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampaignLinkItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_arrow;
      ImageView selectArrow = ViewBindings.findChildViewById(rootView, id);
      if (selectArrow == null) {
        break missingId;
      }

      // The title lookup runs only when selectArrow was found; with both missing, the exception
      // names select_arrow.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast is a precondition on the root passed to bind, checked only after
      // both children were found.
      return new CampaignLinkItemBinding((LinearLayout) rootView, selectArrow, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
