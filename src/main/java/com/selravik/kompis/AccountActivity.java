/*
 * Hosts the account screens in one activity. onCreate reads the origin and start state from the
 * launching intent. validateStartState then rewrites that state from a deep link and the app
 * config, and setupViews puts the matching fragment into the content container as the root.
 * Fragments report back through AccountActivityCallback and AccountInteractionListener to show
 * sign-up or reset screens or to finish after a login. The toolbar's up icon follows the back
 * stack, and results from activities started with either request code can close this activity.
 */
package com.selravik.kompis;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.auth.supersignup.SuperSignUpFragment;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.LoginAnalytics;
import com.selravik.kompis.base.analytics.SignUpAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.AccountStartState;
import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.familyCard.IkeaFamilyFragment;
import com.selravik.kompis.fragments.InformationFragment;
import com.selravik.kompis.fragments.ProfileFragment;
import com.selravik.kompis.setting.CountrySettingFragment;
import com.selravik.kompis.user.AccountInteractionListener;
import com.selravik.kompis.user.FamilyBaseFragment;
import com.selravik.kompis.user.LoginFragment;
import com.selravik.kompis.user.ResetPasswordFragment;
import com.selravik.kompis.user.SignUpFormFragment;
import com.selravik.kompis.util.AccountUtil;
import com.selravik.kompis.welcomescreen.WelcomeActivity;

import timber.log.Timber;

/**
 * A wrapper activity for handling the account UI.
 */
public final class AccountActivity extends AccountAndLoginActivityBase
        implements AccountActivityCallback, AccountInteractionListener {
    /**
     * Request code for which a cancelled result closes this activity, an OK result leaves it open
     * and any other result goes to the base class.
     */
    private static final int FIRST_TIME_EXPERIENCE_REQUEST_CODE = 2134;
    /**
     * Public so AccountAndLoginActivityBase can open the login screen with it. An OK result for
     * this code finishes this activity, and onLoginSuccess returns OK, so a successful login
     * closes both screens.
     */
    public static final int FINISH_WHEN_SUCCESS_REQUEST_CODE = 1001;
    /**
     * A VIEW intent whose URI ends with this path segment opens the family screen, whatever start
     * state the extra asks for.
     */
    private static final String DEEP_LINK_LAST_SEGMENT_KEY = "family";
    private Toolbar toolbar;

    /**
     * Delegates to ApiHelper.AccountActivityApi, the same builder the base class uses to open the
     * login screen after a country change.
     */
    public static Intent getAccountIntent(final Context context, final OriginEnum originId, final AccountStartState startState) {
        return ApiHelper.AccountActivityApi.getAccountActivityIntent(context, originId, startState);
    }

    /**
     * Overlay toggled by showProgressBar, which null-checks it in case the layout lacks it.
     */
    private View mProgressView;

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A VIEW intent comes from a deep link, so there is no calling screen to go back
                // to and up leads to the welcome screen instead.
                if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    backToWelcomeScreen();
                } else {
                    // Hides the keyboard first so it does not stay open over the previous fragment
                    // or screen.
                    View v = this.getCurrentFocus();
                    if (v != null) {
                        UiUtil2.hideKeyBoard(getApplicationContext(), v);
                    }
                    // Pops the top back-stack fragment if there is one; otherwise the activity
                    // closes.
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void backToWelcomeScreen() {
        // Finishes this activity so that back from the welcome screen does not return here.
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);

        // Setup toolbar as an actionbar
        toolbar = (Toolbar) findViewById(com.selravik.kompis.ar.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mProgressView = findViewById(R.id.progress_container);
        // Sets the icon once for the empty back stack; the listener below keeps it in step after
        // each push or pop.
        updateToolbarHomeIcon();

        getSupportFragmentManager().addOnBackStackChangedListener(
                this::updateToolbarHomeIcon
        );

        OriginEnum originEnum = OriginEnum.UNKNOWN;
        // On recreation the fragment manager restores the shown fragments itself. The intent is
        // read and setupViews run only on a fresh start, because running them again would replace
        // the restored fragments and back stack.
        if (savedInstanceState == null) {
            // Just get the originEnum, no need for the stateEnum if we have a savedInstance,
            // since we won't use it.
            originEnum = (OriginEnum) getIntent().getSerializableExtra("EXTRA_ORIGIN_ENUM_VALUE");
        }

        if (savedInstanceState == null) {
            setupViews(getIntent(), originEnum);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls, such as the deep-link check in
        // onOptionsItemSelected, see it; the fragments are not rebuilt here.
        setIntent(intent);
    }

    private void setupViews(final Intent intent, final OriginEnum originEnum) {
        AccountStartState state =
                (AccountStartState) intent.getSerializableExtra("EXTRA_ACCOUNT_START_STATE");

        String email = intent.getStringExtra("EXTRA_USER_EMAIL");
        Timber.d("setupViews, state: %s", state);

        // The extra may be null or not allowed by config, so it is mapped first; every case below
        // passes isRoot true, so the first screen never gets a back-stack entry.
        AccountStartState startState = validateStartState(state);
        switch (startState) {
            case INFORMATION:
                toolbar.setVisibility(View.VISIBLE);
                UsageTracker.i().viewInformation();
                updateContentFragment(new InformationFragment(), true);
                break;
            case FAMILY:
                toolbar.setVisibility(View.VISIBLE);
                updateContentFragment(FamilyBaseFragment.newInstance(true), true);
                break;
            case SIGN_UP:
                toolbar.setVisibility(View.VISIBLE);
                // Uses the combined sign-up flow when the config supports it. Otherwise it uses
                // AccountUtil's fragment with origin FROM_ACCOUNT, whatever origin the intent
                // carried.
                updateContentFragment(AppConfigManager.getInstance().isSuperSignUpSupported()
                        ? new SuperSignUpFragment() : AccountUtil.getSignUpFragment(OriginEnum.FROM_ACCOUNT), true);
                break;
            case LOGIN:
                toolbar.setVisibility(View.VISIBLE);
                // Only the login screen uses the intent's origin and email.
                updateContentFragment(LoginFragment.newInstance(originEnum, email), true);
                break;
            case OKTA:
                // The profile and family card fragments are shown with the toolbar hidden.
                toolbar.setVisibility(View.GONE);
                updateContentFragment(new ProfileFragment(), true);
                break;
            case FAMILY_CARD:
                toolbar.setVisibility(View.GONE);
                updateContentFragment(new IkeaFamilyFragment(), true);
                break;
            case SETTINGS:
            default:
                toolbar.setVisibility(View.VISIBLE);
                UsageTracker.i().viewSettings();
                updateContentFragment(new CountrySettingFragment(), true);
                break;
        }
    }

    /**
     * Validate start state according to product config
     *
     * @return the start state to use according to product config
     */
    private AccountStartState validateStartState(final AccountStartState state) {
        AccountStartState result = state;

        Intent intent = getIntent();
        // A deep link takes precedence over the extra, so a VIEW intent whose URI ends in family
        // returns FAMILY even if the extra asked for LOGIN.
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = getIntent().getData();
            if (data != null && DEEP_LINK_LAST_SEGMENT_KEY.equals(data.getLastPathSegment())) {
                UsageTracker.i().trackFamilyDeepLink(data);
                return AccountStartState.FAMILY;
            }
        }

        // No start state in the intent falls back to the settings screen.
        if (result == null) {
            return AccountStartState.SETTINGS;
        }

        switch (result) {
            case FAMILY:
            case SIGN_UP:
            case FAMILY_CARD:
            case INFORMATION:
                return result;

            case LOGIN:
                // LOGIN is kept only when login is enabled in config, and OKTA below follows the
                // same rule; with login disabled, both become SETTINGS.
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    result = AccountStartState.LOGIN;
                } else {
                    result = AccountStartState.SETTINGS;
                }
                break;

            case OKTA:
                return AppConfigManager.getInstance().isLoginEnabled() ? AccountStartState.OKTA : AccountStartState.SETTINGS;

            case SETTINGS:
            default:
                return AccountStartState.SETTINGS;
        }

        return result;
    }

    private void updateToolbarHomeIcon() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A back arrow means up will pop a fragment, and a cross means up will close the
            // activity from the root screen.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_back);
            } else {
                actionBar.setHomeAsUpIndicator(com.selravik.vision.R.drawable.ic_cross_vector);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Timber.d("Result from request %d with resultCode %d", requestCode, resultCode);
        // For this code only a cancel finishes the activity; the base class handles the
        // credential-save and store-picker codes.
        if (requestCode == FIRST_TIME_EXPERIENCE_REQUEST_CODE) {
            switch (resultCode) {
                case RESULT_OK:
                    // Do nothing
                    break;
                case RESULT_CANCELED:
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else if (requestCode == FINISH_WHEN_SUCCESS_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgressBar(final boolean show) {
        // Null-checked because the progress view may not exist in the layout.
        if (mProgressView != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoginSuccess() {
        LoginAnalytics.trackLogin("Email");
        // Returns OK to the caller before closing, which is what lets a caller that used
        // FINISH_WHEN_SUCCESS_REQUEST_CODE close too.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSignUpOptions(final OriginEnum originEnum) {
        // Passes isRoot false, so this screen and the form below are pushed on the back stack and
        // back returns to the previous screen.
        updateContentFragment(AccountUtil.getSignUpFragment(originEnum));
    }

    @Override
    public void showSignUpForm(final OriginEnum originEnum) {
        SignUpAnalytics.trackSignUp("Email");
        updateContentFragment(SignUpFormFragment.newInstance(originEnum));
    }

    @Override
    public void showResetScreen() {
        // Passed isRoot true, so unlike the sign-up screens it gets no back-stack entry.
        updateContentFragment(ResetPasswordFragment.newInstance(), true);
    }
}
