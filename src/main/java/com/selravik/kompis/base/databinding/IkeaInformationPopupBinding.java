/*
 * Wraps the ikea_information_popup layout so callers reach its eight child views through typed
 * final fields: title, subtitle, description, link title, image, two buttons and an outer
 * LinearLayout. Either inflate overload builds the view tree and passes it to bind. bind resolves
 * each child by ID in a fixed order and constructs the binding only when all are found. The root
 * is kept as a plain View, so bind casts no root type.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

public final class IkeaInformationPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout customPopupOuterLayout;

  @NonNull
  public final ImageView infoPopImage;

  @NonNull
  public final Button infoPopupBtn;

  @NonNull
  public final TextView infoPopupDesc;

  @NonNull
  public final TextView infoPopupLinkTitle;

  @NonNull
  public final Button infoPopupOtherBtn;

  @NonNull
  public final TextView infoPopupSubTitle;

  @NonNull
  public final TextView infoPopupTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found in the root's
   * hierarchy.
   */
  private IkeaInformationPopupBinding(@NonNull View rootView,
      @NonNull LinearLayout customPopupOuterLayout, @NonNull ImageView infoPopImage,
      @NonNull Button infoPopupBtn, @NonNull TextView infoPopupDesc,
      @NonNull TextView infoPopupLinkTitle, @NonNull Button infoPopupOtherBtn,
      @NonNull TextView infoPopupSubTitle, @NonNull TextView infoPopupTitle) {
    this.rootView = rootView;
    this.customPopupOuterLayout = customPopupOuterLayout;
    this.infoPopImage = infoPopImage;
    this.infoPopupBtn = infoPopupBtn;
    this.infoPopupDesc = infoPopupDesc;
    this.infoPopupLinkTitle = infoPopupLinkTitle;
    this.infoPopupOtherBtn = infoPopupOtherBtn;
    this.infoPopupSubTitle = infoPopupSubTitle;
    this.infoPopupTitle = infoPopupTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaInformationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaInformationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachToRoot stays false, so the inflater
    // returns the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.ikea_information_popup, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaInformationPopupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the child that was not
    // found.
    int id;
    // Every lookup breaks out of this labeled block on null, and the block ends in a return, so
    // code after it is reached only on failure.
    missingId: {
      id = R.id.custom_popup_outer_layout;
      LinearLayout customPopupOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (customPopupOuterLayout == null) {
        break missingId;
      }

      id = R.id.info_pop_image;
      ImageView infoPopImage = ViewBindings.findChildViewById(rootView, id);
      if (infoPopImage == null) {
        break missingId;
      }

      id = R.id.info_popup_btn;
      Button infoPopupBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupBtn == null) {
        break missingId;
      }

      id = R.id.info_popup_desc;
      TextView infoPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupDesc == null) {
        break missingId;
      }

      id = R.id.info_popup_link_title;
      TextView infoPopupLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupLinkTitle == null) {
        break missingId;
      }

      id = R.id.info_popup_other_btn;
      Button infoPopupOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupOtherBtn == null) {
        break missingId;
      }

      id = R.id.info_popup_sub_title;
      TextView infoPopupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupSubTitle == null) {
        break missingId;
      }

      id = R.id.info_popup_title;
      TextView infoPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoPopupTitle == null) {
        break missingId;
      }

      return new IkeaInformationPopupBinding(rootView, customPopupOuterLayout, infoPopImage,
          infoPopupBtn, infoPopupDesc, infoPopupLinkTitle, infoPopupOtherBtn, infoPopupSubTitle,
          infoPopupTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; a
    // missing info_popup_title, for instance, is reported by that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
