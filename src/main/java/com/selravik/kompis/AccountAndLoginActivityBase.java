/*
 * Shared base for activities that host account or login fragments. onCreate builds a Google API
 * client for the credentials API, and saveCredential stores login details through it. When a save
 * needs user input, a resolution is launched and its result comes back in onActivityResult.
 * mIsResolving, which survives recreation, stops a second resolution from starting while one is
 * open. The store-picker result is also checked here: a new country with login enabled offers a
 * login dialog, and a change in right-to-left support recreates the activity.
 */
package com.selravik.kompis;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.selravik.kompis.autologin.AutoLoginService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.googleplaycompability.GoogleApiUtil;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.IkeaDialogFragment;
import com.selravik.kompis.base.util.IkeaDialogListenerAdapter;
import com.selravik.kompis.base.util.LocaleUtil;
import com.selravik.vision.R;

import timber.log.Timber;

/**
 * Used for hosting the login or account fragment.
 */
public abstract class AccountAndLoginActivityBase extends BaseActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        UserCredentialsApi {
    /**
     * Bundle key that carries mIsResolving across recreation, so a resolution already on screen is
     * not started again.
     */
    private static final String KEY_RESOLVING_CREDENTIALS = "KEY_RESOLVING_CREDENTIALS";
    /**
     * Request code for the credential-save resolution started in resolveResult.
     */
    private static final int REQUEST_SAVE_CREDENTIAL = 2341;
    /**
     * Request code whose result triggers the country and layout-direction checks in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_STORE_PICKER = 3000;
    /**
     * Used to check if RTL support has changed after a new country was picked. If it has
     * changed, the activity is recreated to update the UI direction.
     */
    private boolean mIsRtl = false;
    /**
     * The country name at creation or after the last picker result, compared with the new one to
     * detect a change.
     */
    private String mCurrentCountryName;

    /**
     * The client for the Google credentials API.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * True from the start of a save resolution until its result arrives.
     */
    private boolean mIsResolving;

    @Override
    protected void onCreate(final Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        mCurrentCountryName = AppConfigManager.getInstance().getCountryName();
        mIsRtl = LocaleUtil.isLanguageRTLSupported();
        // The builder may be null, which leaves mGoogleApiClient null; logout and saveCredential
        // both check for that. enableAutoManage ties connecting and disconnecting to this
        // activity's lifecycle and sends failures to onConnectionFailed.
        GoogleApiClient.Builder builder = GoogleApiUtil.getGoogleApiClient(this);
        if (builder != null) {
            mGoogleApiClient = builder
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }

        if (saveInstanceState != null) {
            mIsResolving = saveInstanceState.getBoolean(KEY_RESOLVING_CREDENTIALS);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: %d, %d", requestCode, resultCode);
        // Whatever the outcome, the resolution is over, so the flag is cleared and a later failed
        // save can resolve again.
        if (requestCode == REQUEST_SAVE_CREDENTIAL) {
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("Credential Save: OK");
                UsageTracker.i().smartLockEvent(false, true);
            } else {
                Timber.w("Credential Save: Failed");
                UsageTracker.i().smartLockEvent(false, false);
            }
            mIsResolving = false;
        } else if (requestCode == REQUEST_CODE_STORE_PICKER) {
            Timber.d("REQUEST_CODE_STORE_PICKER, result: %s", resultCode);
            // The new country is read from AppConfigManager, not from the result intent.
            // resultCode is not checked, so a cancelled pick simply finds the same country.
            String newCountry = AppConfigManager.getInstance().getCountryName();
            Timber.d("new country: %s, previous country: %s", newCountry, mCurrentCountryName);
            boolean isLoginEnabled = AppConfigManager.getInstance().isLoginEnabled();
            // For example, a change from country A to B with login enabled shows the login dialog.
            // An empty name, or the same name in a different case, shows nothing.
            if (!TextUtils.isEmpty(newCountry) && !newCountry.equalsIgnoreCase(mCurrentCountryName)
                    && isLoginEnabled) {
                showLoginInfoPop();
            }
            mCurrentCountryName = newCountry;
            // Compared before mIsRtl is overwritten. Recreating applies the new layout direction,
            // for example after a switch from a left-to-right to a right-to-left language.
            final boolean isLanguageRTLChanged = mIsRtl != LocaleUtil.isLanguageRTLSupported();
            mIsRtl = LocaleUtil.isLanguageRTLSupported();
            Timber.i("Check if RTL support has changed: %b", isLanguageRTLChanged);
            if (isLanguageRTLChanged) {
                Timber.i("RTL support has changed, recreate activity: %s", this);
                recreate();
            }
        }
    }

    private void showLoginInfoPop() {
        IkeaDialogFragment dialogF = IkeaDialogFragment.newInstance(getString(R.string.sign_up_log_in),
                getString(R.string.continue_without_an_account),
                getString(R.string.locale_successfully_changed),
                "");

        dialogF.setIkeaClickListener(new IkeaDialogListenerAdapter() {
            @Override
            public void onPrimaryBtnClick(final Activity activity) {
                // Opens AccountActivity on the login screen with FINISH_WHEN_SUCCESS_REQUEST_CODE;
                // AccountActivity finishes on an OK result for that code.
                Intent intent = ApiHelper.AccountActivityApi.getAccountActivityIntent(AccountAndLoginActivityBase.this,
                        OriginEnum.UNKNOWN,
                        AccountStartState.LOGIN);
                AccountAndLoginActivityBase.this.startActivityForResult(intent, AccountActivity.FINISH_WHEN_SUCCESS_REQUEST_CODE);
            }
        });

        dialogF.setRetainInstance(true);
        dialogF.showPopup(getSupportFragmentManager(), null);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putBoolean(KEY_RESOLVING_CREDENTIALS, mIsResolving);
        super.onSaveInstanceState(outState);
    }

    public void logout() {
        Timber.d("logout, disable auto log in");
        // Turns off automatic sign-in with saved credentials, and only while connected, so the
        // user is not signed straight back in; the app logout below runs either way.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            Auth.CredentialsApi.disableAutoSignIn(mGoogleApiClient);
        }
        UserService.getInstance().logout();
    }

    @Override
    public void saveCredential(final String id, final String password) {
        Timber.log(-1, "Save credential, user id: %s", id);
        // Returns after only logging when the client is missing or disconnected, or when the
        // credential feature is turned off.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            Timber.w("Unable to save credentials, Google API not connected");
            return;
        }

        if (AutoLoginService.isSmartLockDisabled()) {
            Timber.d("Smart lock disabled, credential not saved");
            return;
        }

        Credential credential = new Credential.Builder(id)
                .setPassword(password)
                .build();

        // A success is tracked. A failure goes to resolveResult, which may ask the user to confirm
        // the save.
        Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(
                status -> {
                    if (status.isSuccess()) {
                        Timber.d("Credential saved");
                        UsageTracker.i().smartLockEvent(false, true);
                    } else {
                        Timber.log(-1, "Attempt to save credential failed: %s, %s", status.getStatusMessage(), status.getStatusCode());
                        resolveResult(status);
                    }
                }
        );
    }

    private void resolveResult(final Status status) {
        // Guards against stacking a second resolution while one is still open.
        if (mIsResolving) {
            Timber.w("resolveResult: already resolving");
            return;
        }

        Timber.d("Resolving: %s", status);
        // A resolution starts a system prompt whose outcome returns to onActivityResult under
        // REQUEST_SAVE_CREDENTIAL. The flag is set only after the launch succeeds, so it stays
        // false if sending throws.
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(this, REQUEST_SAVE_CREDENTIAL);
                mIsResolving = true;
            } catch (IntentSender.SendIntentException e) {
                Timber.w(e, "Failed to send resolution.");
            }
        } else {
            Timber.w("Failed to resolve result");
            UsageTracker.i().smartLockEvent(true, false);
        }
    }

    /**
     * These connection callbacks only log; saveCredential and logout check isConnected themselves
     * instead of tracking the state here.
     */
    @Override
    public void onConnected(final Bundle bundle) {
        Timber.d("onConnected");
    }

    @Override
    public void onConnectionSuspended(final int cause) {
        Timber.d("onConnectionSuspended: %d", cause);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult connectionResult) {
        Timber.d("onConnectionFailed: %s", connectionResult);
    }

    protected void updateContentFragment(final Fragment fragment) {
        // Defaults to a non-root screen, which is added to the back stack.
        updateContentFragment(fragment, false);
    }

    protected void updateContentFragment(final Fragment fragment, final boolean isRoot) {
        Timber.d("updateContentFragment: %s", fragment);

        try {

            // Fragments are tagged with their simple class name, so a visible fragment of the same
            // class makes this a no-op. For example, a second showSignUpForm call while the form
            // is shown pushes nothing.
            Fragment currentFragment = getCurrentVisibleFragment(fragment.getClass().getSimpleName());
            if (currentFragment != null) {
                return;
            }
            boolean isPopup = !isRoot;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // All screens share one container. Only non-root screens get a back-stack entry, so
            // back pops them and the back-stack listener updates the toolbar icon.
            transaction.replace(com.exponea.sdk.R.id.content, fragment, fragment.getClass().getSimpleName());
            if (isPopup) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (Exception e) {
            // Any failure, such as committing after the state has been saved, is logged and the
            // current screen stays.
            Timber.e(e, "Updating Content Fragment failed");
        }
    }

    protected Fragment getCurrentVisibleFragment(final String tag) {
        Fragment contentFragment = getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has the tag or it is not visible, for example when it is
        // hidden or detached.
        return contentFragment != null && contentFragment.isVisible()
                ? contentFragment : null;
    }
}
