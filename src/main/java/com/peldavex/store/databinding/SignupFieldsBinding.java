/*
 * Binds the sign-up fields layout. inflate builds the tree from R.layout.signup_fields, and bind
 * finds twenty views by id below the LinearLayout root and hands them to the private constructor.
 * Because bind is the only caller, a returned instance has every field set. A single absent view
 * fails the whole bind with a NullPointerException naming that view's id. The instance keeps only
 * direct references to the found views and the root.
 */
package com.peldavex.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.user.SignUpCheckBoxContainerLayout;
import com.peldavex.store.R;

public final class SignupFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout captchaContainer;

  @NonNull
  public final ImageView captchaimage;

  /**
   * bind assigns whatever view carries R.id.checkbox_container to this type. The layout must use
   * this class there, or the assignment throws ClassCastException.
   */
  @NonNull
  public final SignUpCheckBoxContainerLayout checkboxContainer;

  @NonNull
  public final TextView checkboxErrorMsg;

  @NonNull
  public final Button emailSignUpButton;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextInputEditText signUpEmailEditText;

  @NonNull
  public final TextInputEditText signUpFirstEditText;

  @NonNull
  public final TextInputEditText signUpLastEditText;

  @NonNull
  public final TextInputEditText signUpPhoneEditText;

  /**
   * Each til field and its matching edit text are looked up separately. bind checks only that both
   * ids exist below the root, not that one sits inside the other.
   */
  @NonNull
  public final TextInputLayout tilCaptcha;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilFname;

  @NonNull
  public final TextInputLayout tilLname;

  @NonNull
  public final TextInputLayout tilMobilenumber;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView txtPasswordSuggestion;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtRefreshCaptcha;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already null-checked.
   */
  private SignupFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout captchaContainer, @NonNull ImageView captchaimage,
      @NonNull SignUpCheckBoxContainerLayout checkboxContainer, @NonNull TextView checkboxErrorMsg,
      @NonNull Button emailSignUpButton, @NonNull TextInputEditText etPassword,
      @NonNull ProgressBar progressbar, @NonNull TextInputEditText signUpEmailEditText,
      @NonNull TextInputEditText signUpFirstEditText, @NonNull TextInputEditText signUpLastEditText,
      @NonNull TextInputEditText signUpPhoneEditText, @NonNull TextInputLayout tilCaptcha,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilFname,
      @NonNull TextInputLayout tilLname, @NonNull TextInputLayout tilMobilenumber,
      @NonNull TextInputLayout tilPassword, @NonNull TextView txtPasswordSuggestion,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtRefreshCaptcha) {
    this.rootView = rootView;
    this.captchaContainer = captchaContainer;
    this.captchaimage = captchaimage;
    this.checkboxContainer = checkboxContainer;
    this.checkboxErrorMsg = checkboxErrorMsg;
    this.emailSignUpButton = emailSignUpButton;
    this.etPassword = etPassword;
    this.progressbar = progressbar;
    this.signUpEmailEditText = signUpEmailEditText;
    this.signUpFirstEditText = signUpFirstEditText;
    this.signUpLastEditText = signUpLastEditText;
    this.signUpPhoneEditText = signUpPhoneEditText;
    this.tilCaptcha = tilCaptcha;
    this.tilEmail = tilEmail;
    this.tilFname = tilFname;
    this.tilLname = tilLname;
    this.tilMobilenumber = tilMobilenumber;
    this.tilPassword = tilPassword;
    this.txtPasswordSuggestion = txtPasswordSuggestion;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtRefreshCaptcha = txtRefreshCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static SignupFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the inflater only uses the parent
    // for layout parameters. A true attachToParent then needs a non-null parent, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.signup_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupFieldsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Only the first absent view is reported. For example, if the layout lacks both til_email and
    // txt_privacy_policy, the block breaks at the til_email lookup, the thirteenth, so the message
    // names only til_email. The next missing id shows up only after that one is restored.
    missingId: {
      id = R.id.captcha_container;
      LinearLayout captchaContainer = ViewBindings.findChildViewById(rootView, id);
      if (captchaContainer == null) {
        break missingId;
      }

      id = R.id.captchaimage;
      ImageView captchaimage = ViewBindings.findChildViewById(rootView, id);
      if (captchaimage == null) {
        break missingId;
      }

      id = R.id.checkbox_container;
      // The generic findChildViewById result is cast to the declared type on assignment, so a view
      // of another class under this id throws ClassCastException rather than returning null.
      SignUpCheckBoxContainerLayout checkboxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkboxContainer == null) {
        break missingId;
      }

      id = R.id.checkbox_error_msg;
      TextView checkboxErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkboxErrorMsg == null) {
        break missingId;
      }

      id = R.id.email_sign_up_button;
      Button emailSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignUpButton == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.sign_up_email_edit_text;
      TextInputEditText signUpEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_first_edit_text;
      TextInputEditText signUpFirstEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpFirstEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_last_edit_text;
      TextInputEditText signUpLastEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpLastEditText == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_edit_text;
      TextInputEditText signUpPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneEditText == null) {
        break missingId;
      }

      // The six input layouts are searched after all the edit texts, so a missing edit text is
      // reported before any missing til id.
      id = R.id.til_captcha;
      TextInputLayout tilCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (tilCaptcha == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_fname;
      TextInputLayout tilFname = ViewBindings.findChildViewById(rootView, id);
      if (tilFname == null) {
        break missingId;
      }

      id = R.id.til_lname;
      TextInputLayout tilLname = ViewBindings.findChildViewById(rootView, id);
      if (tilLname == null) {
        break missingId;
      }

      id = R.id.til_mobilenumber;
      TextInputLayout tilMobilenumber = ViewBindings.findChildViewById(rootView, id);
      if (tilMobilenumber == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_suggestion;
      TextView txtPasswordSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordSuggestion == null) {
        break missingId;
      }

      id = R.id.txt_privacy_policy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txt_refresh_captcha;
      TextView txtRefreshCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (txtRefreshCaptcha == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two TextInputEditTexts, would still compile but put the wrong views in those fields.
      return new SignupFieldsBinding((LinearLayout) rootView, captchaContainer, captchaimage,
          checkboxContainer, checkboxErrorMsg, emailSignUpButton, etPassword, progressbar,
          signUpEmailEditText, signUpFirstEditText, signUpLastEditText, signUpPhoneEditText,
          tilCaptcha, tilEmail, tilFname, tilLname, tilMobilenumber, tilPassword,
          txtPasswordSuggestion, txtPrivacyPolicy, txtRefreshCaptcha);
    }
    // getResourceName turns the numeric id left by the failed lookup into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
