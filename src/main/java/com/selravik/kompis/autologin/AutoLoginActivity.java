/*
 * Runs as a step with no screen. onCreate checks that login is enabled, that there is a network
 * and that Smart Lock can be used, then builds a GoogleApiClient that the activity manages. Once
 * connected, it asks for a saved password credential. One credential goes straight to login;
 * several go through a picker whose answer comes back in onActivityResult; anything else cancels.
 * login signs in asynchronously and finishes with the outcome. mIsResolving survives recreation so
 * an open picker is not requested twice, and finishWithResult sets only the first result.
 */
package com.selravik.kompis.autologin;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.NetworkUtil;
import com.selravik.kompis.base.util.ServiceCallback;

import timber.log.Timber;

/**
 * Logs the user in again after the session expired, with the credentials saved in Smart Lock.
 * It has no screen of its own; the caller reads the result: RESULT_OK when logged in,
 * {@link #RESULT_LOGIN_DISABLED} when login is switched off, {@link #RESULT_NOT_TRIED} when there
 * is no network and RESULT_CANCELED when the user has to log in again.
 */
public class AutoLoginActivity extends BaseLocaleActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read once in onCreate: the user id limits which credential may log in, and the shopping bag
     * id is passed on to the login.
     */
    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_CURRENT_SHOPPING_BAG_ID = "EXTRA_CURRENT_SHOPPING_BAG_ID";

    /**
     * Android uses -1 for RESULT_OK and 0 for RESULT_CANCELED, so 1 and 2 do not clash with them.
     */
    static final int RESULT_LOGIN_DISABLED = 1;
    static final int RESULT_NOT_TRIED = 2;

    /**
     * Lets onActivityResult pick out the answer of the account picker from other results.
     */
    private static final int REQUEST_READ_CREDENTIAL = 4242;
    private static final String KEY_RESOLVING = "KEY_RESOLVING";

    private GoogleApiClient mGoogleApiClient;
    private String mUserId;
    private String mShoppingBagId;
    private boolean mIsResolving;
    /**
     * Kept so onDestroy can mark it invalid.
     */
    private ServiceCallback<AuthResponse> mLoginCallback;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra(EXTRA_USER_ID);
        mShoppingBagId = getIntent().getStringExtra(EXTRA_CURRENT_SHOPPING_BAG_ID);
        // Restored before the checks below, so onConnected after a recreation knows whether a
        // picker is already open.
        if (savedInstanceState != null) {
            mIsResolving = savedInstanceState.getBoolean(KEY_RESOLVING);
        }

        // The checks run in order: login switch, network, then Smart Lock and the client builder.
        // The first that fails sets the result.
        if (!AppConfigManager.getInstance().isLoginEnabled()) {
            finishWithResult(RESULT_LOGIN_DISABLED);
            return;
        }
        if (!NetworkUtil.isConnectionAvailable(this)) {
            finishWithResult(RESULT_NOT_TRIED);
            return;
        }
        final GoogleApiClient.Builder builder = GoogleApiUtil.getGoogleApiClient(this);
        // When the flag is set or no builder is returned, the credential request never runs and
        // the caller gets RESULT_CANCELED.
        if (AutoLoginService.isSmartLockDisabled() || builder == null) {
            finishWithResult(RESULT_CANCELED);
            return;
        }
        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle and sends
        // failures to onConnectionFailed.
        mGoogleApiClient = builder
                .addConnectionCallbacks(this)
                .enableAutoManage(this, 0, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        outState.putBoolean(KEY_RESOLVING, mIsResolving);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Only an activity that reached login has a callback to mark.
        if (mLoginCallback != null) {
            mLoginCallback.markInvalid();
        }
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable final Bundle bundle) {
        // A resolution started before a recreation delivers its answer to onActivityResult.
        if (mIsResolving) {
            return;
        }
        final CredentialRequest request = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
        // The request is answered through the result callback, not the return value.
        Auth.CredentialsApi.request(mGoogleApiClient, request).setResultCallback(this::onCredentialRequestResult);
    }

    private void onCredentialRequestResult(final CredentialRequestResult result) {
        final Status status = result.getStatus();
        // Success means exactly one credential was returned, so no picker is needed.
        if (status.isSuccess()) {
            login(result.getCredential());
        } else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
            // Several saved accounts: the user picks one.
            try {
                status.startResolutionForResult(this, REQUEST_READ_CREDENTIAL);
                // Set only after the picker started, so a failed start does not leave the flag on.
                mIsResolving = true;
            } catch (IntentSender.SendIntentException e) {
                Timber.w(e, "Unable to resolve credential request");
                finishWithResult(RESULT_CANCELED);
            }
        } else {
            Timber.d("No saved credential: %s", status);
            finishWithResult(RESULT_CANCELED);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_READ_CREDENTIAL) {
            return;
        }
        // Cleared for every answer of the picker, so a later connection would request again.
        mIsResolving = false;
        if (resultCode == RESULT_OK && data != null) {
            // A missing extra gives a null credential, which login turns into RESULT_CANCELED.
            login(data.getParcelableExtra(Credential.EXTRA_KEY));
        } else {
            // The user declined the saved accounts, so they are not offered again.
            AutoLoginService.setSmartLockDisabled(true);
            finishWithResult(RESULT_CANCELED);
        }
    }

    /**
     * Only the account of the expired session may log in again.
     */
    private void login(final Credential credential) {
        // The credential must have a password, and when the expired session's user id is known,
        // the ids must match ignoring case. An empty user id accepts any credential.
        if (credential == null || TextUtils.isEmpty(credential.getPassword())
                || (!TextUtils.isEmpty(mUserId) && !mUserId.equalsIgnoreCase(credential.getId()))) {
            Timber.d("Saved credential does not fit the expired session");
            finishWithResult(RESULT_CANCELED);
            return;
        }
        mLoginCallback = new ServiceCallback<AuthResponse>() {
            @Override
            protected void done(final AuthResponse result, final Exception error) {
                // Logged in only with no error, a result and an auth success.
                final boolean loggedIn = error == null && result != null && result.isAuthSuccessful();
                Timber.d("Auto login done, logged in: %b", loggedIn);
                finishWithResult(loggedIn ? RESULT_OK : RESULT_CANCELED);
            }
        };
        UserService.getInstance().loginAsync(credential.getId(), credential.getPassword(), true,
                mShoppingBagId, mLoginCallback);
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        // A suspension is only logged and does not finish the activity.
        Timber.d("onConnectionSuspended: %d", cause);
    }

    @Override
    public void onConnectionFailed(@NonNull final ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %s", connectionResult);
        finishWithResult(RESULT_CANCELED);
    }

    private void finishWithResult(final int resultCode) {
        // Several paths can finish, for example a connection failure after a result was already
        // set; the first call wins and later ones are ignored.
        if (isFinishing()) {
            return;
        }
        setResult(resultCode);
        finish();
    }
}
