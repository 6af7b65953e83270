/*
 * Checks the e-mail and password fields locally, then sends one login request at a time through
 * UserService and reports the outcome. While the request runs, the host's progress bar is shown.
 * The pending callback is held in a field that blocks a second request and lets onDestroyView mark
 * it invalid. On success, a host that implements the matching interfaces receives the credentials
 * to save and is told that the login succeeded; on failure a generic error view is shown.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.inter.ma.com.R;
import com.selravik.kompis.AccountActivityCallback;
import com.selravik.kompis.UserCredentialsApi;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;

import timber.log.Timber;

/**
 * Log in with e-mail and password. The host activity is told about the login and asked for the
 * password reset and sign-up screens; it also saves the credentials for Smart Lock.
 */
public class LoginFragment extends ContentFragment {

    /**
     * Argument keys written by newInstance; the origin is read back through getOrigin, and the
     * e-mail prefills the form.
     */
    private static final String ARG_ORIGIN = "ARG_ORIGIN";
    private static final String ARG_EMAIL = "ARG_EMAIL";

    private TextInputLayout mEmailLayout;
    private TextInputEditText mEmailView;
    private TextInputLayout mPasswordLayout;
    private TextInputEditText mPasswordView;
    private TextView mErrorView;
    /**
     * Non-null only while a login request is pending.
     */
    private ServiceCallback<AuthResponse> mLoginCallback;

    public static LoginFragment newInstance(final OriginEnum origin, final String email) {
        final LoginFragment fragment = new LoginFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_ORIGIN, origin);
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.login_form, container, false);
        mEmailLayout = view.findViewById(R.id.login_email_layout);
        mEmailView = view.findViewById(R.id.login_email);
        mPasswordLayout = view.findViewById(R.id.login_password_layout);
        mPasswordView = view.findViewById(R.id.login_password);
        mErrorView = view.findViewById(R.id.login_error);

        final String email = requireArguments().getString(ARG_EMAIL);
        // The field is prefilled only on first creation, so text restored after a recreation isn't
        // overwritten.
        if (savedInstanceState == null && !TextUtils.isEmpty(email)) {
            mEmailView.setText(email);
        }

        view.findViewById(R.id.login_button).setOnClickListener(v -> login());
        // Each link calls the host only if it implements AccountActivityCallback; in another host
        // the link does nothing.
        view.findViewById(R.id.login_forgot_password).setOnClickListener(v -> {
            if (getActivity() instanceof AccountActivityCallback) {
                ((AccountActivityCallback) getActivity()).showResetScreen();
            }
        });
        view.findViewById(R.id.login_sign_up).setOnClickListener(v -> {
            if (getActivity() instanceof AccountActivityCallback) {
                ((AccountActivityCallback) getActivity()).showSignUpOptions(getOrigin());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // A request still pending is marked invalid and the progress bar it showed is hidden,
        // because this view is going away.
        if (mLoginCallback != null) {
            mLoginCallback.markInvalid();
            mLoginCallback = null;
            showProgress(false);
        }
        super.onDestroyView();
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.log_in);
    }

    private OriginEnum getOrigin() {
        // A missing origin is passed on as UNKNOWN.
        final OriginEnum origin = (OriginEnum) requireArguments().getSerializable(ARG_ORIGIN);
        return origin != null ? origin : OriginEnum.UNKNOWN;
    }

    private static String getText(final TextInputEditText editText) {
        final Editable text = editText.getText();
        // Used for the e-mail only; surrounding spaces are trimmed.
        return text == null ? "" : text.toString().trim();
    }

    private void login() {
        final String email = getText(mEmailView);
        // The password is taken as typed, without trimming, so leading and trailing spaces count.
        final String password = mPasswordView.getText() == null ? "" : mPasswordView.getText().toString();
        mErrorView.setVisibility(View.GONE);
        mEmailLayout.setError(Patterns.EMAIL_ADDRESS.matcher(email).matches() ? null : getString(R.string.signup_email_error));
        mPasswordLayout.setError(TextUtils.isEmpty(password) ? getString(R.string.invalid_password_msg) : null);
        // Both field errors are set before this check, so both show at once. A pending callback
        // also returns here, which keeps a double tap from sending two requests.
        if (mEmailLayout.getError() != null || mPasswordLayout.getError() != null || mLoginCallback != null) {
            return;
        }

        UiUtil2.hideKeyBoard(requireContext(), mPasswordView);
        showProgress(true);
        mLoginCallback = new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(final AuthResponse result, final Exception error) {
                // Cleared first, so a new login can start after either outcome.
                mLoginCallback = null;
                showProgress(false);
                // A transport error, a null result and a refused login all show the same error
                // view.
                if (error != null || result == null || !result.isAuthSuccessful()) {
                    Timber.w(error, "Login failed");
                    mErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                final Context host = getActivity();
                // The password the user typed goes to the host together with the e-mail, and only
                // after a successful login.
                if (host instanceof UserCredentialsApi) {
                    ((UserCredentialsApi) host).saveCredential(email, password);
                }
                if (host instanceof AccountActivityCallback) {
                    ((AccountActivityCallback) host).onLoginSuccess();
                }
            }
        };
        UserService.getInstance().loginAsync(email, password, false, null, mLoginCallback);
    }

    private void showProgress(final boolean show) {
        if (getActivity() instanceof AccountInteractionListener) {
            ((AccountInteractionListener) getActivity()).showProgressBar(show);
        }
    }
}
