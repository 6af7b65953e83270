/*
 * Runs the sign-up screen: it shows the form fields that app config makes mandatory, checks them
 * locally, sends an asynchronous sign-up request and handles the outcome. A click runs in order:
 * read views into mSignUpData, check required fields and regex flags, check consent checkboxes,
 * then attemptSignUp. mSignUpData holds the typed values, an in-progress flag and the request ID
 * across recreation, so onResume can reattach to a running request. On success the user is stored
 * with the response's session cookies and the hosting activity is finished. On first view creation
 * a Google credentials client is connected to offer an account hint that prefills email and names.
 */
package com.selravik.kompis.user;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.kompis.UserCredentialsApi;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.LoginAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.config.model.UserInputFields;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.user.model.CaptchaResponse;
import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.user.model.User;
import com.selravik.kompis.base.user.model.UserDetails;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.AppRemoteConfig;
import com.selravik.kompis.base.util.BitmapUtil;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.ConnectionUIUtil;
import com.selravik.kompis.base.util.ConnectivityUtil;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.ImageLoader;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.network.service.ShoppingListSyncService;
import com.selravik.kompis.user.data.SignUpData;
import com.selravik.kompis.util.LinkTouchMovementMethod;
import com.selravik.kompis.util.NamePresentationUtil;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Sign up form fragment. Sends an asynchronous sign up request for a new user.
 */
public class SignUpFormFragment extends ContentFragment implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Matched case-insensitively against each configured field name in initInputFields to decide
     * which layout to show or hide.
     */
    private static final String FIELD_EMAIL = "email";
    private static final String FIELD_MOBILE_NUMBER = "mobileNumber";
    private static final String FIELD_FIRST_NAME = "firstName";
    private static final String FIELD_LAST_NAME = "lastName";
    private static final String FIELD_PASSWORD = "password";
    private static final String FIELD_CAPTCHA = "captcha";
    /**
     * Bundle keys used by onSaveInstanceState and read back by restoreFromSavedInstanceState; the
     * two sides must use the same key.
     */
    private static final String CHECKBOX_STATE_KEY = "CHECKBOX_STATE";
    private static final String SIGN_UP_ERROR_VIEW_SHOWN = "sign_up_error_view";
    /**
     * Input layouts whose visibility comes from config; a GONE layout is treated as valid by
     * isFieldValid and is skipped by the regex checks.
     */
    private TextInputLayout mEmailView;
    private TextInputLayout mFirstNameView;
    private TextInputLayout mLastNameView;
    private TextInputLayout mPasswordView;
    private TextInputLayout mCaptchaView;
    private TextInputLayout mMobileNumberView;
    private LinearLayout mCaptchaContainer;
    private TextView mTxtPasswordSuggestion;
    private TextView mTxtRefreshCaptcha;
    private ImageView mCaptchaImage;
    private TextView mTextViewPrivacyPolicy;
    /**
     * Its text is chosen by getErrorMessage each time hideCheckBoxErrorView runs, and its shown
     * state is saved across recreation.
     */
    private TextView mCheckBoxErrorView;
    /**
     * Overlay shown while a sign-up request is running; onViewCreated makes it clickable and
     * focusable so it covers the form.
     */
    private View mProgressView;

    /**
     * The hosting activity cast in onAttach; after a successful sign-up it receives the email and
     * password to save.
     */
    private UserCredentialsApi mUserCredentialsApi;
    /**
     * Form values plus the in-progress flag and request ID; saved as a Parcelable and replaced by
     * the saved copy when the view is recreated.
     */
    private SignUpData mSignUpData = new SignUpData();
    /**
     * Latest captcha from the service; its ID goes out with the typed solution, and it is saved
     * under CAPTCHA_IMAGE_URL so a recreated view can show it again without a new fetch.
     */
    private CaptchaChallenge mCaptchaChallenge;
    private ProgressBar mCaptchaProgressBar;
    private static final String SIGN_UP_DATA = "sign_up_data";
    private static final String CAPTCHA_IMAGE_URL = "captcha_image_url";
    private static final String FRAGMENT_ORIGIN_ARGUMENT_KEY = "ORIGIN";

    /**
     * Read from the arguments in onCreate and passed to the usage tracker for both the initiate
     * and failure events; stays null when no arguments were set.
     */
    private ApiHelper.AccountActivityApi.OriginEnum mFragmentOrigin;

    private SignUpCheckBoxContainerLayout mCheckBoxContainer;

    /**
     * Puts the origin in the fragment arguments rather than a field so it survives recreation by
     * the framework, where only the no-argument constructor runs.
     */
    public static SignUpFormFragment newInstance(ApiHelper.AccountActivityApi.OriginEnum origin) {
        SignUpFormFragment signUpFormFragment = new SignUpFormFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(FRAGMENT_ORIGIN_ARGUMENT_KEY, origin);
        signUpFormFragment.setArguments(bundle);
        return signUpFormFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mFragmentOrigin = (ApiHelper.AccountActivityApi.OriginEnum) bundle.getSerializable(FRAGMENT_ORIGIN_ARGUMENT_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(com.selravik.inter.ma.com.R.layout.signup_form, container, false);
        FragmentActivity activity = getActivity();
        // Only on first creation, so a recreated view neither rebuilds the client nor shows the
        // account hint picker again; with no activity nothing is connected.
        if (savedInstanceState == null && activity != null) {
            // Build and connect the Google credentials API client on first creation
            GoogleApiClient.Builder apiBuilder = GoogleApiUtil.getGoogleApiClient(activity);

            // GoogleApiUtil may return no builder, in which case no client exists and the hint
            // dialog never appears.
            if (apiBuilder != null) {
                Timber.d("View created for the first time, connect to CREDENTIALS_API");
                // Registering this fragment as connection callback makes onConnected open the hint
                // picker once the connection succeeds.
                mCredentialsApiClient = apiBuilder
                        .addConnectionCallbacks(this)
                        .addApi(Auth.CREDENTIALS_API)
                        .build();
                mCredentialsApiClient.connect();
            }
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        mProgressView = rootView.findViewById(com.selravik.inter.ma.com.R.id.progress_bar_container);
        // Even a null listener makes the view clickable, so while visible the overlay takes the
        // touches meant for the form beneath it.
        mProgressView.setOnClickListener(null);
        mProgressView.setFocusable(true);

        mFirstNameView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_fname);
        mLastNameView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_lname);
        mEmailView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_email);
        mPasswordView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_password);
        mMobileNumberView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_mobilenumber);
        mCaptchaView = rootView.findViewById(com.selravik.inter.ma.com.R.id.til_captcha);
        mCaptchaContainer = rootView.findViewById(com.selravik.inter.ma.com.R.id.captcha_container);
        mCaptchaImage = rootView.findViewById(com.selravik.inter.ma.com.R.id.captchaimage);
        mTxtPasswordSuggestion = rootView.findViewById(com.selravik.inter.ma.com.R.id.txt_password_suggestion);

        mCaptchaProgressBar = rootView.findViewById(com.selravik.inter.ma.com.R.id.progressbar);
        mCheckBoxErrorView = rootView.findViewById(com.selravik.inter.ma.com.R.id.checkbox_error_msg);
        mCheckBoxContainer = rootView.findViewById(com.selravik.inter.ma.com.R.id.checkbox_container);
        mEmailEditText = rootView.findViewById(com.selravik.inter.ma.com.R.id.sign_up_email_edit_text);
        mPasswordEditText = rootView.findViewById(com.selravik.inter.ma.com.R.id.et_password);

        // Clears a field's error once it loses focus; the captcha layout gets no such listener, so
        // its error stays until the next submit.
        setFocusChangeListenerOnEditTextView(mFirstNameView);
        setFocusChangeListenerOnEditTextView(mLastNameView);
        setFocusChangeListenerOnEditTextView(mEmailView);
        setFocusChangeListenerOnEditTextView(mPasswordView);
        setFocusChangeListenerOnEditTextView(mMobileNumberView);

        rootView.findViewById(com.selravik.inter.ma.com.R.id.email_sign_up_button).setOnClickListener(mOnClickListener);

        mTxtRefreshCaptcha = rootView.findViewById(com.selravik.inter.ma.com.R.id.txt_refresh_captcha);
        mTextViewPrivacyPolicy = rootView.findViewById(com.selravik.inter.ma.com.R.id.txt_privacy_policy);

        // Must run before initInputFields, which reads mCaptchaChallenge to choose between showing
        // the restored captcha and fetching a new one.
        restoreFromSavedInstanceState(savedInstanceState);
        initInputFields();
        // Runs after initInputFields, whose showPrivacyPolicy made the privacy text visible; with
        // checkboxes supported that text is hidden again.
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            mCheckBoxContainer.setVisibility(View.VISIBLE);
            mTextViewPrivacyPolicy.setVisibility(View.GONE);
        }
        // The watchers need the regex tags set by initInputFields and are added after the restored
        // text is set, so restoring does not fire them.
        setEmailListener();
        setPasswordEditListener();
    }

    private TextInputEditText mEmailEditText;
    private TextInputEditText mPasswordEditText;

    /**
     * Set only by the text watchers and false until the user edits; the click handler checks them
     * only when the matching layout is visible and has a regex tag.
     */
    private boolean isEmailValid;
    private boolean isPasswordValid;

    /**
     * Takes the regex from the tag set in initInputFields and adds a watcher only when the
     * password layout is visible and the regex is non-empty; otherwise no live check exists.
     */
    private void setPasswordEditListener() {
        String regex = "";
        if (mPasswordView.getTag()!=null && !mPasswordView.getTag().toString().isEmpty()) {
            regex = mPasswordView.getTag().toString();
        }
        if (mPasswordView.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(regex)) {
            // Compiled once when the listener is added; a malformed regex from config throws
            // PatternSyntaxException here.
            Pattern pattern = Pattern.compile(regex);
            mPasswordEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str = editable.toString();
                    // matches() needs the whole text to fit, so with a regex of "[a-z]+" the text
                    // "abc" passes while "abc1" fails and sets the error.
                    if (pattern.matcher(str).matches())  {
                        isPasswordValid = true;
                        removeTextInputLayoutError(mPasswordView);
                    } else {
                        isPasswordValid = false;
                        mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                    }
                }
            });
        }
    }

    /**
     * Same scheme as the password watcher: regex from the email layout's tag, attached only when
     * the layout is visible and the regex non-empty, updating isEmailValid on each edit.
     */
    private void setEmailListener() {
        String regex = "";
        if (mEmailView.getTag()!=null && !mEmailView.getTag().toString().isEmpty()) {
            regex = mEmailView.getTag().toString();
        }
        if (mEmailView.getVisibility()==View.VISIBLE && !TextUtils.isEmpty(regex)) {
            Pattern pattern = Pattern.compile(regex);
            mEmailEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String str = editable.toString();
                    // The whole address must match; a matching prefix alone leaves isEmailValid
                    // false and the error shown.
                    if (pattern.matcher(str).matches()) {
                        isEmailValid = true;
                        removeTextInputLayoutError(mEmailView);
                    } else {
                        isEmailValid = false;
                        mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                    }
                }
            });
        }
    }

    private void restoreFromSavedInstanceState(Bundle savedInstanceState) {
        // On first creation there is nothing to restore, and the default SignUpData stays in
        // place.
        if (savedInstanceState == null) {
            return;
        }
        // Replaces the default instance with the saved copy, which onSaveInstanceState filled from
        // the views just before saving.
        mSignUpData = savedInstanceState.getParcelable(SIGN_UP_DATA);
        if (mSignUpData != null) {
            setTextSafely(mEmailView, mSignUpData.getUserEmail());
            setTextSafely(mFirstNameView, mSignUpData.getFirstName());
            setTextSafely(mLastNameView, mSignUpData.getLastName());
            setTextSafely(mPasswordView, mSignUpData.getPassword());
            setTextSafely(mMobileNumberView, mSignUpData.getMobileNumber());
            setTextSafely(mCaptchaView, mSignUpData.getCaptcha());
        }
        // Absent when no challenge had been loaded, leaving null so initInputFields fetches a new
        // captcha.
        mCaptchaChallenge = (CaptchaChallenge) savedInstanceState.getSerializable(CAPTCHA_IMAGE_URL);
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            boolean[] checkBoxList = savedInstanceState.getBooleanArray(CHECKBOX_STATE_KEY);
            if (checkBoxList != null) {
                mCheckBoxContainer.setCheckBoxValues(checkBoxList);
            }
            // getBoolean yields false when the key is missing, so the error view is hidden unless
            // it was shown when state was saved.
            boolean isErrorViewShown = savedInstanceState.getBoolean(SIGN_UP_ERROR_VIEW_SHOWN);
            this.hideCheckBoxErrorView(!isErrorViewShown);
        }
    }

    /**
     * Skips layouts without an EditText instead of failing.
     */
    private void setTextSafely(TextInputLayout textInputLayout, String text) {
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * Clears the error on focus loss only, so an error set while the field has focus stays until
     * the user moves away.
     */
    private void setFocusChangeListenerOnEditTextView(final TextInputLayout inputLayoutView) {
        EditText editText = inputLayoutView.getEditText();
        if (editText != null) {
            editText.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    removeTextInputLayoutError(inputLayoutView);
                }
            });
        }
    }

    /**
     * The host must implement UserCredentialsApi; the rethrown exception names the missing
     * interface so a wrong host fails at attach time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mUserCredentialsApi = (UserCredentialsApi) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must be a " + UserCredentialsApi.class.getName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with markInvalid in onStop, so the captcha callback is marked valid only while
        // the fragment is started.
        mServiceCallback.markValid();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void onResume() {
        super.onResume();
        // Reattaches only when a request was running at recreation and an ID was stored; an ID of
        // 0 counts as no request.
        if (mSignUpData.isSignUpInProgress() && mSignUpData.getSignUpRequestID() != 0) {
            attachToExistingSignUpRequest();
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.sign_up);
    }

    @Override
    public void onStop() {
        super.onStop();
        mServiceCallback.markInvalid();
        // Stops a pending captcha image load so it does not complete into a stopped view.
        ImageLoader.cancelRequest(getActivity(), mCaptchaImage);
    }

    /**
     * Shows the captcha spinner; handleCaptchaChallenge or the failure branch of mServiceCallback
     * hides it again.
     */
    private void getCaptcha() {
        mCaptchaProgressBar.setVisibility(View.VISIBLE);
        UserService.getInstance().getCaptcha(mServiceCallback);
    }

    // Attempts to sign up the account specified by the sign up form.
    private void attemptSignUp() {
        // Checked before anything changes, so offline only a toast appears and no progress or
        // in-progress flag is set.
        if (!ConnectivityUtil.isConnectionAvailable(getActivity())) {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
            return;
        }
        // Store values at the time of the sign up attempt.
        UserDetails userDetails = new UserDetails();
        // Reads mSignUpData, which the click handler filled through getFieldDataAndResetErrors
        // just before this call.
        userDetails.setFirstName(mSignUpData.getFirstName());
        userDetails.setLastName(mSignUpData.getLastName());
        userDetails.setEmailid(mSignUpData.getUserEmail());
        userDetails.setPassword(mSignUpData.getPassword());
        userDetails.setMobileNumber(mSignUpData.getMobileNumber());
        // Set true here with no check; any checkbox gating happens earlier in the click handler.
        userDetails.setPrivacyPolicyChecked(true);
        showProgressBar(true);
        // With the request ID stored below, this flag lets onResume reattach if the view is
        // recreated before the response arrives.
        mSignUpData.setSignUpInProgress(true);
        CaptchaResponse captchaResponse = null;
        // A captcha response is built only when the captcha is shown; a missing challenge sends an
        // empty ID and a missing EditText an empty solution.
        if (mCaptchaContainer.getVisibility() == View.VISIBLE) {
            captchaResponse = new CaptchaResponse();
            captchaResponse.setCaptchaId(mCaptchaChallenge != null ? mCaptchaChallenge.getCaptchaId() : "");
            EditText captchaEditText = mCaptchaView.getEditText();
            captchaResponse.setCaptchaSolution(captchaEditText != null ? captchaEditText.getText().toString() : "");
        }
        // The ID returned by signupAsync is what attachToExistingSignUpRequest later uses to
        // rejoin the same request.
        mSignUpData.setSignUpRequestID(UserService.getInstance()
                .signupAsync(userDetails, captchaResponse, mSignUpServiceCallback, AppConfigManager.getInstance().getLanguageCode(), AppConfigManager.getInstance().getRetailCode()));
    }

    /**
     * Copies the restored view text back into mSignUpData so that saveUser uses current values,
     * shows the overlay again, and routes the running request's result to mSignUpServiceCallback.
     */
    private void attachToExistingSignUpRequest() {
        getFieldDataAndResetErrors();
        showProgressBar(true);
        mSignUpData.setSignUpInProgress(true);
        mServiceCallback.markValid();
        UserService.getInstance().attachSignUpRequest(mSignUpData.getSignUpRequestID(), mSignUpServiceCallback);
    }

    private void showProgressBar(final boolean show) {
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showSignUpResponseError(SignUpResponse response, Exception ex) {
        // Without an activity getString cannot resolve resources, so no error is shown.
        if (getActivity() == null) {
            return;
        }
        // No structured errors falls back to a message built from the exception.
        if (response == null || response.getErrors().isEmpty()) {
            showError(ex);
            return;
        }
        // Handles every error in the list in turn, so a response with several errors can set
        // several field errors or open several popups.
        for (com.selravik.kompis.base.user.model.Error error : response.getErrors()) {
            if (error == null || error.getErrorCode() == null) {
                continue;
            } else if (error.getErrorCode().equals("10020")) {
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.signup_useralreadyloggedin_error));
            } else if (error.getErrorCode().equals("10090")) {
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.signup_all_mandatory_fields_error));
            } else if (error.getErrorCode().equals("10030")) {
                mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_exist_error));
            } else if (error.getErrorCode().equals("10010") && error.getErrorMessage() != null) {
                if (error.getErrorMessage().matches("ws_createNormalUser\\.firstName\\.error\\..*$") || error.getErrorMessage().matches("firstName\\.error\\..*$")) {
                    mFirstNameView.setError(getString(com.selravik.vision.R.string.signup_firstname_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.lastName\\.error\\..*$") || error.getErrorMessage().matches("lastName\\.error\\..*$")) {
                    mLastNameView.setError(getString(com.selravik.vision.R.string.signup_lastname_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.email1\\.error\\..*$") || error.getErrorMessage().matches("email\\.error\\..*$")) {
                    mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.logonPassword\\.error\\..*$") || error.getErrorMessage().matches("password\\.error\\..*$")) {
                    mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.captcha\\.error\\..*$") || error.getErrorMessage().matches("captcha\\.error\\..*$")) {
                    mCaptchaView.setError(getString(com.selravik.vision.R.string.signup_captcha_error));
                } else if (error.getErrorMessage().matches("ws_createNormalUser\\.phone2\\.error\\..*$") || error.getErrorMessage().matches("phone\\.error\\..*$")) {
                    mMobileNumberView.setError(getString(com.selravik.vision.R.string.signup_phone_error));
                } else {
                    // A 10010 message that fits no pattern is only logged and shows nothing to the
                    // user.
                    Timber.e("Unhandled error message: %s", error.getErrorMessage());
                }
            } else if (error.getErrorCode().matches("100.*$")) {
                //backend error codes for service unavailable error
                showSignUpErrorPopUp(getString(com.selravik.vision.R.string.service_unavailable));
            } else if (error.getErrorCode().equals("3101")) {
                mCaptchaView.setError(getString(com.selravik.vision.R.string.signup_captcha_error));
            } else {
                //show general error message for uncategorized errors
                showError(ex);
            }
        }
    }

    /**
     * Shows a dialog with an OK button and empty second button text; the title string doubles as
     * the fragment tag.
     */
    private void showSignUpErrorPopUp(final String errorMessage) {
        IkeaDialogFragment.newInstance(getString(com.selravik.kompis.auth.R.string.ok), "",
                getString(com.selravik.vision.R.string.signup_error_title), errorMessage).showPopup(getFragmentManager(),
                getString(com.selravik.vision.R.string.signup_error_title));
    }

    /**
     * Passes a fixed code and the exception to UiUtil2.getErrorMsg to build the popup text;
     * nothing is shown without an activity.
     */
    private void showError(Exception e) {
        if (getActivity() != null) {
            final String errorMessage = UiUtil2.getErrorMsg("500", e, getActivity());
            showSignUpErrorPopUp(errorMessage);
        }
    }

    /**
     * Stops at the first failure in the order first name, last name, email, password, so only one
     * error shows per click; mobile number and captcha are not checked here.
     */
    private boolean isAllFieldValid() {
        if (!isFieldValid(mFirstNameView)) {
            mFirstNameView.setError(getString(com.selravik.vision.R.string.signup_firstname_error));
            return false;
        }
        if (!isFieldValid(mLastNameView)) {
            mLastNameView.setError(getString(com.selravik.vision.R.string.signup_lastname_error));
            return false;
        }
        if (!isFieldValid(mEmailView)) {
            mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
            return false;
        }
        if (!isFieldValid(mPasswordView)) {
            mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
            return false;
        }
        return true;
    }

    /**
     * A hidden field always passes, e.g. GONE with empty text gives true while VISIBLE with empty
     * text gives false; a layout without an EditText makes requireNonNull throw, which is logged
     * and gives false.
     */
    private boolean isFieldValid(TextInputLayout field) {
        try {
            String fieldText = Objects.requireNonNull(field.getEditText()).getText().toString();
            return field.getVisibility() != View.VISIBLE || !TextUtils.isEmpty(fieldText);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return false;
    }

    /**
     * Reads fields before clearing errors, so each submit starts with no stale errors and
     * validation sees the current text.
     */
    private void getFieldDataAndResetErrors() {
        readInputData();
        removeTextInputLayoutError(mFirstNameView);
        removeTextInputLayoutError(mLastNameView);
        removeTextInputLayoutError(mEmailView);
        removeTextInputLayoutError(mPasswordView);
        removeTextInputLayoutError(mCaptchaView);
        removeTextInputLayoutError(mMobileNumberView);
    }

    /**
     * Also called from onSaveInstanceState, so the saved state matches what is on screen.
     */
    private void readInputData() {
        mSignUpData.setFirstName(readDataSafely(mFirstNameView));
        mSignUpData.setLastName(readDataSafely(mLastNameView));
        mSignUpData.setUserEmail(readDataSafely(mEmailView));
        mSignUpData.setPassword(readDataSafely(mPasswordView));
        mSignUpData.setMobileNumber(readDataSafely(mMobileNumberView));
        mSignUpData.setCaptcha(readDataSafely(mCaptchaView));
    }

    /**
     * Returns null, not an empty string, for a layout without an EditText.
     */
    private String readDataSafely(final TextInputLayout inputLayout) {
        EditText editText = inputLayout.getEditText();
        return editText != null ? editText.getText().toString() : null;
    }

    @SuppressWarnings("ConstantConditions")
    private void initInputFields() {
        List<UserInputFields> userInputFieldList = AppConfigManager.getInstance().getSignUpFields();
        if (userInputFieldList == null) {
            return;
        }
        for (UserInputFields field : userInputFieldList) {
            String fieldName = field.getFieldName();
            if (fieldName == null) {
                continue;
            }
            if (fieldName.equalsIgnoreCase(FIELD_FIRST_NAME)) {
                mFirstNameView.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_LAST_NAME)) {
                mLastNameView.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_EMAIL)) {
                mEmailView.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
                // The tag carries the config regex that setEmailListener and the click handler
                // read later.
                mEmailView.setTag(field.getmFieldRegex());
            } else if (fieldName.equalsIgnoreCase(FIELD_MOBILE_NUMBER)) {
                mMobileNumberView.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
            } else if (fieldName.equalsIgnoreCase(FIELD_PASSWORD)) {
                mPasswordView.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
                // The password hint shares the password field's visibility and takes its text from
                // the config field info.
                mTxtPasswordSuggestion.setVisibility(field.isMandatory() ? View.VISIBLE : View.GONE);
                mTxtPasswordSuggestion.setText(field.getFieldInfo());
                mPasswordView.setTag(field.getmFieldRegex());
            } else if (fieldName.equalsIgnoreCase(FIELD_CAPTCHA) && field.isMandatory()) {
                mCaptchaContainer.setVisibility(View.VISIBLE);
                // A restored challenge is shown again instead of fetching a new one, which would
                // replace the captcha the user may already have solved.
                if (mCaptchaChallenge == null) {
                    initCaptcha();
                } else {
                    mCaptchaProgressBar.setVisibility(View.VISIBLE);
                    handleCaptchaChallenge();
                }
                initRefreshCaptchaUI();
            }
        }
        showPrivacyPolicy();
    }

    /**
     * With the NWP config flag set, the challenge's URL field holds base64 image data decoded
     * locally; otherwise it is loaded as a remote image through ImageLoader with the Glide
     * listener.
     */
    private void handleCaptchaChallenge() {
        if (mCaptchaChallenge == null) {
            Timber.e("Captcha challenge was null");
            return;
        }
        if (AppConfigManager.getInstance().isNwpSupported()) {
            setBase64BitmapToImageView(mCaptchaChallenge.getCaptchaURL());
        } else {
            // Cancels any earlier load first so an older captcha image cannot overwrite a newer
            // one.
            ImageLoader.cancelRequest(getActivity(), mCaptchaImage);

            if (mCaptchaChallenge.getCaptchaURL() != null) {
                ImageLoader.loadImageAsyncCallback(getActivity(), mCaptchaImage,
                        mCaptchaChallenge.getCaptchaURL(), mGlideCallbackListener);
            }
        }
    }

    /**
     * Offline only a toast appears and the current captcha image stays.
     */
    private void initCaptcha() {
        if (ConnectivityUtil.isConnectionAvailable(getActivity())) {
            getCaptcha();
        } else {
            ConnectionUIUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * The "try another" span calls initCaptcha; LinkTouchMovementMethod is set so touches on the
     * span reach its click handler.
     */
    private void initRefreshCaptchaUI() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SpannableString spannableString = UiUtil2.makeSpannableString(activity,
                getString(com.selravik.vision.R.string.captcha_cannot_read), getString(com.selravik.vision.R.string.try_another), view -> initCaptcha());

        mTxtRefreshCaptcha.setText(spannableString);
        mTxtRefreshCaptcha.setMovementMethod(new LinkTouchMovementMethod());
    }

    /**
     * The privacy-policy part of the text is a clickable span that calls openPrivacyPolicy.
     */
    private void showPrivacyPolicy() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SpannableString spannableString = UiUtil2.makeSpannableString(activity,
                getString(com.selravik.vision.R.string.agree_to_privacy_policy), getString(com.selravik.vision.R.string.ikea_privacy_policy),
                view -> openPrivacyPolicy());
        mTextViewPrivacyPolicy.setVisibility(View.VISIBLE);
        mTextViewPrivacyPolicy.setText(spannableString);
        mTextViewPrivacyPolicy.setMovementMethod(new LinkTouchMovementMethod());
    }

    private void openPrivacyPolicy() {
        // Looked up by the fixed "PrivacyPolicy" key; an empty or missing URL makes the tap do
        // nothing.
        String privacyPolicyUrl = AppConfigManager.getInstance().getInformationUrl("PrivacyPolicy");
        if (!TextUtils.isEmpty(privacyPolicyUrl)) {
            ChromeCustomTabsHelper.openUrl(getActivity(), privacyPolicyUrl);
        }
    }

    /**
     * Builds the stored user from the form data and from the session cookies and context in the
     * response. The activity is finished with RESULT_OK, the shopping list sync started and the
     * toast shown only when saveUser does not throw; on IOException the form stays open, an error
     * is shown and false is returned.
     */
    private boolean saveUser(final SignUpResponse response) {

        // Names and email come from mSignUpData; the session values come from the response's
        // cookie headers and session context.
        User user = new User();
        user.setEmail(mSignUpData.getUserEmail());
        user.setFirstName(mSignUpData.getFirstName());
        user.setLastName(mSignUpData.getLastName());
        user.setMobileNumber(mSignUpData.getMobileNumber());
        // Two cookie sets are kept: one for the session and one for checkout.
        user.setSessionKey(response.getResponseHeaders().getCookies());
        user.setSessionKeyForCheckout(response.getResponseHeaders().getCookiesForCheckout());
        user.setSessionContext(response.getSessionContext());

        try {
            // Must succeed before the activity is finished, so a failed save leaves the user on
            // the form with an error.
            UserService.getInstance().saveUser(user);

            //Finish the hosting activity
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();

            // finish() only schedules closing, so the sync and the toast below still run after it.
            ShoppingListSyncService.getInstance().startLoginSyncService(false);
            UiUtil2.showCustomToast(
                    String.format(getString(com.selravik.vision.R.string.generic_thank_you_for_signing_up_message),
                            mSignUpData.getFirstName()),
                    getActivity());
            return true;
        } catch (IOException e) {
            Timber.e(e, "Save user data failed");
            showProgressBar(false);
            showError(e);
            return false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies current view text first, so the saved bundle holds edits made since the last
        // submit.
        readInputData();
        outState.putParcelable(SIGN_UP_DATA, mSignUpData);
        if (mCaptchaChallenge != null) {
            outState.putSerializable(CAPTCHA_IMAGE_URL, mCaptchaChallenge);
        }
        if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
            outState.putBooleanArray(CHECKBOX_STATE_KEY, mCheckBoxContainer.getCheckBoxValues());
            // isShown is true only when the view and all its ancestors are visible.
            outState.putBoolean(SIGN_UP_ERROR_VIEW_SHOWN, mCheckBoxErrorView.isShown());
        }
    }

    /**
     * Validation runs in stages, each returning on failure: required fields, then regex flags,
     * then the consent checkboxes when supported. Only after all pass is the initiate event
     * tracked and attemptSignUp called.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (view.getId() == com.selravik.inter.ma.com.R.id.email_sign_up_button) {
                // Hides the keyboard first so the error popups and overlay are not covered.
                if (getActivity().getCurrentFocus() != null) {
                    UiUtil2.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
                }
                getFieldDataAndResetErrors();
                if (!isAllFieldValid()) {
                    return;
                } else {
                    // Same conditions under which setEmailListener added its watcher, so a user
                    // who never edited a regex-checked email gets the error here, since the flag
                    // is still false.
                    if (!isEmailValid && (mEmailView.getVisibility()==View.VISIBLE) && mEmailView.getTag()!=null && !TextUtils.isEmpty(mEmailView.getTag().toString())) {
                        mEmailView.setError(getString(com.selravik.vision.R.string.signup_email_error));
                        return;
                    }
                    if (!isPasswordValid && (mPasswordView.getVisibility()==View.VISIBLE) && mPasswordView.getTag()!=null && !TextUtils.isEmpty(mPasswordView.getTag().toString())) {
                        mPasswordView.setError(getString(com.selravik.vision.R.string.signup_password_error));
                        return;
                    }
                }
                if (AppConfigManager.getInstance().isSignUpCheckBoxSupported()) {
                    // With unchecked boxes only the checkbox error shows and nothing is sent.
                    if (!mCheckBoxContainer.isAllCheckBoxChecked()) {
                        hideCheckBoxErrorView(false);
                    } else {
                        hideCheckBoxErrorView(true);
                        UsageTracker.i().nativeSignUpInitiate(mFragmentOrigin);
                        attemptSignUp();
                    }
                } else {
                    // Without checkbox support the error view is hidden and the request goes out
                    // without a consent check.
                    hideCheckBoxErrorView(true);
                    UsageTracker.i().nativeSignUpInitiate(mFragmentOrigin);
                    attemptSignUp();
                }
            } else {
                Timber.e("The click listener was used in an incorrect way.");
            }
        }
    };

    /**
     * setErrorEnabled(false) also drops the space held for the message; a later setError with text
     * turns it back on.
     */
    private void removeTextInputLayoutError(final TextInputLayout textInputLayout) {
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
    }

    /**
     * Result of getCaptcha; returns early without an activity, since the views may no longer be
     * attached.
     */
    private final ServiceCallback<CaptchaChallenge> mServiceCallback = new ServiceCallback<CaptchaChallenge>() {
        @Override
        public void done(final CaptchaChallenge result, final Exception e) {
            if (getActivity() == null) {
                return;
            }
            if (result != null) {
                mCaptchaChallenge = result;
                if (mCaptchaView != null && mCaptchaView.getEditText() != null) {
                    // Clears the old answer because it belongs to the previous image.
                    mCaptchaView.getEditText().setText("");
                }
                handleCaptchaChallenge();
            } else {
                // On failure the spinner stops and a placeholder replaces the image, leaving any
                // stale challenge in mCaptchaChallenge.
                Timber.w(e, "Captcha request failed");
                mCaptchaProgressBar.setVisibility(View.INVISIBLE);
                mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
            }
        }
    };

    /**
     * Result of signupAsync or attachSignUpRequest. Success needs an activity, a result and no
     * exception; any other mix takes the error branch.
     */
    private final ServiceCallback<SignUpResponse> mSignUpServiceCallback = new ServiceCallback<SignUpResponse>() {
        @Override
        public void done(final SignUpResponse result, final Exception e) {
            // Cleared first so a later onResume does not reattach to a finished request.
            mSignUpData.setSignUpInProgress(false);
            if (getActivity() != null && result != null && e == null) {
                // Clears the bag ID and guest session before the new user is stored.
                reset();
                Timber.d("User Sign up:ed successfully");
                // Stops here when saving failed; saveUser has already hidden the overlay and shown
                // the error.
                if (!saveUser(result)) {
                    return;
                }

                LoginAnalytics.signupType("email address");
                // Uses the values still held in mSignUpData, which reset leaves untouched.
                mUserCredentialsApi.saveCredential(mSignUpData.getUserEmail(), mSignUpData.getPassword());

                // Cart sync runs only when online and checkout is enabled; on success without it
                // the overlay stays visible while the activity finishes.
                if (NetworkUtil.isConnectionAvailable(getContext()) && AppRemoteConfig.getInstance().isCheckoutFeatureSupport()) {
                    try {
                        ShoppingCartManager.getInstance().syncShoppingCart(new ServiceCallback<Boolean>() {
                            @Override
                            protected void done(Boolean isSuccess, Exception ex) {
                                if (isSuccess != null && isSuccess) {
                                    Timber.e(" sync cart result: %s", "success");
                                } else {
                                    Timber.e(" sync cart result: %s", "failed");
                                }
                                showProgressBar(false);
                            }
                        });

                    } catch (Exception ex) {
                        showProgressBar(false);
                        Timber.e("Some Exception Occured while merging online and local cart!");
                    }
                }
            } else {
                showProgressBar(false);
                // When the captcha is shown a new one is fetched, and the callback clears the old
                // answer.
                if (mCaptchaContainer.getVisibility() == View.VISIBLE) {
                    initCaptcha();
                }
                showSignUpResponseError(result, e);
                // Only the first error's code is reported to tracking; no usable code reports an
                // empty string.
                String backEndErrorCode = "";
                if (result != null && !result.getErrors().isEmpty()
                        && result.getErrors().get(0) != null && result.getErrors().get(0).getErrorCode() != null) {
                    backEndErrorCode = result.getErrors().get(0).getErrorCode();
                }
                if (getActivity() != null) {
                    Timber.w("Native sign up failed with error code: %s", backEndErrorCode);
                    UsageTracker.i().nativeSignUpFailures(mFragmentOrigin, backEndErrorCode);
                }
            }
        }
    };

    /**
     * Disconnects and drops the client so a later view creation starts without a stale client.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCredentialsApiClient != null) {
            mCredentialsApiClient.disconnect();
            mCredentialsApiClient = null;
        }
    }

    /**
     * Matched in onActivityResult to pick out the hint picker's result.
     */
    private static final int REQUEST_CODE_USER_HINT = 2378;

    /**
     * Static, so once disabled the hint is suppressed for every instance in the process; nothing
     * shown here sets it back.
     */
    private static boolean sIsGoogleAccountHintDisabled;

    private final RequestListener<Drawable> mGlideCallbackListener = new RequestListener<Drawable>() {
        @Override
        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target,
                                       final DataSource dataSource, final boolean isFirstResource) {
            // Returning false lets Glide put the loaded drawable into the target as usual.
            mCaptchaProgressBar.setVisibility(View.INVISIBLE);
            return false;
        }

        @Override
        public boolean onLoadFailed(final GlideException exception, final Object model,
                                    final Target<Drawable> target, boolean isFirstResource) {
            mCaptchaProgressBar.setVisibility(View.INVISIBLE);
            //If loading the captcha fails display a placeholder image
            mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
            String captchaUri = "";
            if (null != mCaptchaChallenge && mCaptchaChallenge.getCaptchaURL() != null) {
                captchaUri = mCaptchaChallenge.getCaptchaURL();
            }
            Timber.w(exception, "Glide failed to load uri %s", captchaUri);
            return false;
        }
    };

    public static void disableGoogleAccountHint() {
        sIsGoogleAccountHintDisabled = true;
    }

    /**
     * Offers Google accounts in a picker with a cancel button; starting it from the fragment sends
     * the result to this fragment's onActivityResult under REQUEST_CODE_USER_HINT.
     */
    private void showAccountHintDialog() {
        if (sIsGoogleAccountHintDisabled) {
            return;
        }
        Timber.d("showAccountHintDialog");
        GoogleApiClient googleApiClient = mCredentialsApiClient;
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(
                        new CredentialPickerConfig.Builder()
                                .setShowCancelButton(true)
                                .build())
                .setAccountTypes(new String[]{"https://accounts.google.com"})
                .build();
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE_USER_HINT,
                    null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Timber.w(e, "Could not start hint picker Intent");
        }
    }

    private GoogleApiClient mCredentialsApiClient;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.d("onActivityResult, requestCode: %d, resultCode: %d", requestCode, resultCode);
        // Other request codes are ignored here beyond the superclass call.
        if (requestCode == REQUEST_CODE_USER_HINT) {
            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                // The credential ID fills the email field, and the display name is split into
                // first and last names by NamePresentationUtil.
                String id = credential.getId();
                String name = credential.getName();
                Timber.d("Result, id: %s, name: %s", id, name);

                if (mEmailView != null) {
                    EditText editText = mEmailView.getEditText();
                    if (editText != null) {
                        editText.setText(id);
                    }
                }

                if (mFirstNameView != null) {
                    // Index 0 is taken as first name and index 1 as last name.
                    String[] parts = NamePresentationUtil.getFirstAndLastNames(name);
                    String firstName = parts[0];
                    String lastName = parts[1];

                    if (mLastNameView != null) {
                        EditText editText = mLastNameView.getEditText();
                        if (editText != null) {
                            editText.setText(lastName);
                        }
                    }

                    EditText editText = mFirstNameView.getEditText();
                    if (editText != null) {
                        editText.setText(firstName);
                    }
                }
            } else {
                Timber.d("Hint Read: NOT OK, resultCode: %d", resultCode);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.d("onConnected");
        showAccountHintDialog();
    }

    @Override
    public void onConnectionSuspended(int reasonCode) {
        Timber.w("onConnectionSuspended, reason: %d", reasonCode);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Timber.w("onConnectionFailed: %s", connectionResult);
    }

    /**
     * true hides the view and false shows it; the text is refreshed on every call so it matches
     * the current checkbox mode.
     */
    private void hideCheckBoxErrorView(final boolean hideView) {
        mCheckBoxErrorView.setText(getErrorMessage());
        mCheckBoxErrorView.setVisibility(hideView ? View.GONE : View.VISIBLE);
        mCheckBoxErrorView.requestFocus(View.FOCUS_DOWN);
    }

    private String getErrorMessage() {
        // With the select-all checkbox enabled the terms message is used, otherwise the privacy
        // message.
        return mCheckBoxContainer.isSelectAllCheckBoxEnabled() ?
                getString(com.selravik.vision.R.string.terms_and_condition_validation_error) :
                getString(com.selravik.vision.R.string.privacy_error_message);
    }

    private void setBase64BitmapToImageView(final String base64CaptchaData) {
        // The spinner is hidden at once because the decoding below runs without waiting.
        mCaptchaProgressBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(base64CaptchaData)) {
            // Empty data or data that does not decode to a bitmap gives the placeholder instead.
            Bitmap bitmap = BitmapUtil.getBitmapFromBase64(base64CaptchaData);
            if (bitmap != null) {
                mCaptchaImage.setImageBitmap(bitmap);
            } else {
                mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
            }
        } else {
            mCaptchaImage.setImageResource(com.selravik.vision.R.drawable.no_image_med);
        }
    }

    /**
     * Clears the bag ID and guest session held by UserService; called right before the new user is
     * saved.
     */
    private void reset() {
        UserService.getInstance().resetBagId();
        UserService.getInstance().resetGuestSession();

    }
}
