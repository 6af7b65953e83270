/*
 * Builds a view binding for the spr_collected_question layout, whose root is a LinearLayout
 * holding three TextViews. Both inflate overloads inflate the layout and pass the new root to
 * bind. bind looks up each required child by ID and stops at the first one it cannot find. It then
 * throws a NullPointerException naming that ID. Callers reach the views through the public fields,
 * and getRoot gives the container.
 */
package com.selravik.kompis.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selravik.kompis.base.R;

/**
 * Binding for spr_collected_question, the question whether all packages of a product were
 * collected, with its yes and no answers.
 */
public final class SprCollectedQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sprNo;

  @NonNull
  public final TextView sprTitle;

  @NonNull
  public final TextView sprYes;

  private SprCollectedQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView sprNo,
      @NonNull TextView sprTitle, @NonNull TextView sprYes) {
    this.rootView = rootView;
    this.sprNo = sprNo;
    this.sprTitle = sprTitle;
    this.sprYes = sprYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SprCollectedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout parameters of the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprCollectedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the inflated view, not the parent. A
    // true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.spr_collected_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SprCollectedQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // searched. That ID is the one reported below.
    missingId: {
      id = R.id.spr_no;
      TextView sprNo = ViewBindings.findChildViewById(rootView, id);
      if (sprNo == null) {
        break missingId;
      }

      id = R.id.spr_title;
      TextView sprTitle = ViewBindings.findChildViewById(rootView, id);
      if (sprTitle == null) {
        break missingId;
      }

      id = R.id.spr_yes;
      TextView sprYes = ViewBindings.findChildViewById(rootView, id);
      if (sprYes == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new SprCollectedQuestionBinding((LinearLayout) rootView, sprNo, sprTitle, sprYes);
    }
    // getResourceName gives the full name of the first missing view, as package:id/name, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
