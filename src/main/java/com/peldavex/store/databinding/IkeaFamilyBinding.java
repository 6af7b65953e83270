/*
 * View binding for a scrolling form layout whose ScrollView root is exposed both as the root and
 * as activityRoot. The layout also holds an EditText, two text views, a TextInputLayout with its
 * TextInputEditText, and three buttons. bind finds the required children in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.peldavex.store.R;

public final class IkeaFamilyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final ScrollView activityRoot;

  @NonNull
  public final EditText fakeFocus;

  @NonNull
  public final TextView ikeaCardNote;

  @NonNull
  public final TextView ikeaFamilyCardHeader;

  @NonNull
  public final TextInputLayout ikeaFamilyLay;

  @NonNull
  public final TextInputEditText ikeaFamilyNumber;

  @NonNull
  public final Button ikeaOkButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signUpButton;

  private IkeaFamilyBinding(@NonNull ScrollView rootView, @NonNull ScrollView activityRoot,
      @NonNull EditText fakeFocus, @NonNull TextView ikeaCardNote,
      @NonNull TextView ikeaFamilyCardHeader, @NonNull TextInputLayout ikeaFamilyLay,
      @NonNull TextInputEditText ikeaFamilyNumber, @NonNull Button ikeaOkButton,
      @NonNull Button loginButton, @NonNull Button signUpButton) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fakeFocus = fakeFocus;
    this.ikeaCardNote = ikeaCardNote;
    this.ikeaFamilyCardHeader = ikeaFamilyCardHeader;
    this.ikeaFamilyLay = ikeaFamilyLay;
    this.ikeaFamilyNumber = ikeaFamilyNumber;
    this.ikeaOkButton = ikeaOkButton;
    this.loginButton = loginButton;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IkeaFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IkeaFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps the inflated root as the view passed to bind; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ikea_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IkeaFamilyBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was not found.
    missingId: {
      // The root itself is this view, so it has no lookup and no missing check; a root that is not
      // a ScrollView throws ClassCastException here.
      ScrollView activityRoot = (ScrollView) rootView;
      id = R.id.fake_focus;
      EditText fakeFocus = ViewBindings.findChildViewById(rootView, id);
      if (fakeFocus == null) {
        break missingId;
      }

      id = R.id.ikea_card_note;
      TextView ikeaCardNote = ViewBindings.findChildViewById(rootView, id);
      if (ikeaCardNote == null) {
        break missingId;
      }

      id = R.id.ikea_family_card_header;
      TextView ikeaFamilyCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyCardHeader == null) {
        break missingId;
      }

      id = R.id.ikea_family_lay;
      // findChildViewById returns the type of the assignment target, so a view of another class
      // under this id throws ClassCastException instead of giving null.
      TextInputLayout ikeaFamilyLay = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyLay == null) {
        break missingId;
      }

      id = R.id.ikea_family_number;
      TextInputEditText ikeaFamilyNumber = ViewBindings.findChildViewById(rootView, id);
      if (ikeaFamilyNumber == null) {
        break missingId;
      }

      id = R.id.ikea_ok_button;
      Button ikeaOkButton = ViewBindings.findChildViewById(rootView, id);
      if (ikeaOkButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView and activityRoot receive the same
      // view.
      return new IkeaFamilyBinding((ScrollView) rootView, activityRoot, fakeFocus, ikeaCardNote,
          ikeaFamilyCardHeader, ikeaFamilyLay, ikeaFamilyNumber, ikeaOkButton, loginButton,
          signUpButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // exception is thrown on every path that reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
