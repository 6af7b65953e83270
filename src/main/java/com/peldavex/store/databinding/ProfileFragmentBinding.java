/*
 * Declares the typed view fields of the profile_fragment layout on top of ViewDataBinding,
 * covering the login and sign-up cards, the family card section, the settings entries and the
 * welcome header. The class is abstract: every inflate and bind overload goes through
 * ViewDataBinding, which supplies the concrete subclass that fills the fields through the
 * protected constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent, and the deprecated ones let the caller supply its own.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldavex.store.R;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOkta;

  @NonNull
  public final Button btnSignupOkta;

  @NonNull
  public final CardView cardViewFamily;

  @NonNull
  public final CardView cardViewLoginSignup;

  @NonNull
  public final CardView cardViewSettings;

  @NonNull
  public final CardView cvOktaLogin;

  @NonNull
  public final ImageView familyCard;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final TextView ikeaFamily;

  @NonNull
  public final Button ikeaFamilyCardButton;

  @NonNull
  public final TextView information;

  @NonNull
  public final LinearLayout llWelcomeUser;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginHeading;

  @NonNull
  public final TextView profileHeading;

  @NonNull
  public final TextView settings;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView signUpText;

  @NonNull
  public final LinearLayout signupFamily;

  @NonNull
  public final TextView tvBookAppointment;

  @NonNull
  public final TextView tvIkeaFamily;

  @NonNull
  public final TextView tvOktaHeader;

  @NonNull
  public final TextView tvTrackYourOrder;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View viewBookAppointment;

  @NonNull
  public final View viewFamilyCard;

  @NonNull
  public final View viewTrackYourOrder;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. The view
   * arguments are stored in the order given, and many of them share a type, so a subclass that
   * swaps two of them would still compile but would put the wrong view in a field.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLoginOkta, Button btnSignupOkta, CardView cardViewFamily,
      CardView cardViewLoginSignup, CardView cardViewSettings, CardView cvOktaLogin,
      ImageView familyCard, TextView forgotPassword, TextView ikeaFamily,
      Button ikeaFamilyCardButton, TextView information, LinearLayout llWelcomeUser,
      Button loginButton, TextView loginHeading, TextView profileHeading, TextView settings,
      Button signUpButton, TextView signUpText, LinearLayout signupFamily,
      TextView tvBookAppointment, TextView tvIkeaFamily, TextView tvOktaHeader,
      TextView tvTrackYourOrder, TextView tvUserName, TextView tvWelcome, View viewBookAppointment,
      View viewFamilyCard, View viewTrackYourOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOkta = btnLoginOkta;
    this.btnSignupOkta = btnSignupOkta;
    this.cardViewFamily = cardViewFamily;
    this.cardViewLoginSignup = cardViewLoginSignup;
    this.cardViewSettings = cardViewSettings;
    this.cvOktaLogin = cvOktaLogin;
    this.familyCard = familyCard;
    this.forgotPassword = forgotPassword;
    this.ikeaFamily = ikeaFamily;
    this.ikeaFamilyCardButton = ikeaFamilyCardButton;
    this.information = information;
    this.llWelcomeUser = llWelcomeUser;
    this.loginButton = loginButton;
    this.loginHeading = loginHeading;
    this.profileHeading = profileHeading;
    this.settings = settings;
    this.signUpButton = signUpButton;
    this.signUpText = signUpText;
    this.signupFamily = signupFamily;
    this.tvBookAppointment = tvBookAppointment;
    this.tvIkeaFamily = tvIkeaFamily;
    this.tvOktaHeader = tvOktaHeader;
    this.tvTrackYourOrder = tvTrackYourOrder;
    this.tvUserName = tvUserName;
    this.tvWelcome = tvWelcome;
    this.viewBookAppointment = viewBookAppointment;
    this.viewFamilyCard = viewFamilyCard;
    this.viewTrackYourOrder = viewTrackYourOrder;
  }

  /**
   * Passes the default component, so the result matches what the deprecated overload returns when
   * it is given that component.
   */
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding ViewDataBinding
    // creates for it; root and attachToRoot mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  /**
   * Unlike the inflate methods, bind is not marked NonNull, because the overload it forwards to is
   * Nullable.
   */
  public static ProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this view and layout id; the cast narrows its
    // general return type to this class.
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
