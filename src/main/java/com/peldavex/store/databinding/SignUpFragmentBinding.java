/*
 * Binds the sign-up screen layout. inflate builds the tree from R.layout.sign_up_fragment, and
 * bind finds two TextViews, a LinearLayout and two Buttons by id below the RelativeLayout root.
 * Only bind calls the private constructor, so every field of a returned instance is non-null. If
 * any of the five views is absent, bind throws a NullPointerException naming the first id that
 * failed.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldavex.store.R;

public final class SignUpFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ikeaAccountBenefits;

  @NonNull
  public final TextView ikeaCardInfo;

  /**
   * bind assigns the view found under this field's id to LinearLayout, so a view of another type
   * there throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ikeaFamilyLayout;

  @NonNull
  public final Button signUpForAccount;

  @NonNull
  public final Button signUpForFamily;

  private SignUpFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ikeaAccountBenefits, @NonNull TextView ikeaCardInfo,
      @NonNull LinearLayout ikeaFamilyLayout, @NonNull Button signUpForAccount,
      @NonNull Button signUpForFamily) {
    this.rootView = rootView;
    this.ikeaAccountBenefits = ikeaAccountBenefits;
    this.ikeaCardInfo = ikeaCardInfo;
    this.ikeaFamilyLayout = ikeaFamilyLayout;
    this.signUpForAccount = signUpForAccount;
    this.signUpForFamily = signUpForFamily;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from
    // the parent. Adding the root happens in the next step, and only when attachToParent asks for
    // it.
    View root = inflater.inflate(R.layout.sign_up_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in field order. With both buttons absent, the message names sign_up_for_account,
    // the earlier one, and sign_up_for_family is never searched.
    missingId: {
      id = R.id.ikea_account_benefits;
      TextView ikeaAccountBenefits = ViewBindings.findChildViewById(rootView, id);
      if (ikeaAccountBenefits == null) {
        break missingId;
      }

      id = R.id.ikea_card_info;
      TextView ikeaCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (ikeaCardInfo == null) {
        break missingId;
      }

      id = R.id.ikea_family_layout;
      LinearLayout ikeaFamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_for_account;
      Button signUpForAccount = ViewBindings.findChildViewById(rootView, id);
      if (signUpForAccount == null) {
        break missingId;
      }

      id = R.id.sign_up_for_family;
      Button signUpForFamily = ViewBindings.findChildViewById(rootView, id);
      if (signUpForFamily == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new SignUpFragmentBinding((RelativeLayout) rootView, ikeaAccountBenefits, ikeaCardInfo,
          ikeaFamilyLayout, signUpForAccount, signUpForFamily);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
