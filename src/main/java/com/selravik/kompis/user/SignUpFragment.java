/*
 * Offers two sign-up choices. The account button opens either the native form through the host
 * activity or a configured sign-up page in a custom tab, and the family button records the start
 * of sign-up and hands off to UiUtil2. newInstance stores the origin in the arguments, onAttach
 * reads it back, or defaults it to UNKNOWN, and the click handlers forward it. The host activity
 * must implement AccountInteractionListener. The benefits text and the family section's visibility
 * depend on the member level in the configuration.
 */
package com.selravik.kompis.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.SignUpAnalytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.base.util.UiUtil2;

import timber.log.Timber;

/**
 * This class contains sign up options. An IKEA account can be created either via the app or via a
 * chrome custom tab, depending on the configuration. IKEA Family sign up is handled separately.
 */
public class SignUpFragment extends ContentFragment {

    /**
     * Bundle key written by newInstance and read in onAttach.
     */
    private static final String FRAGMENT_ORIGIN = "FRAGMENT_ORIGIN";

    /**
     * The host activity, set in onAttach and used for the native sign-up form.
     */
    private AccountInteractionListener mInteractionListener;

    /**
     * Null until onAttach runs, and non-null afterwards because of the UNKNOWN fallback.
     */
    private ApiHelper.AccountActivityApi.OriginEnum mFragmentOrigin;

    public SignUpFragment() {
    }

    /**
     * Creates a new instance of SignUpFragment with an origin information.
     *
     * @param fragmentOrigin origin information
     * @return new instance
     */
    public static SignUpFragment newInstance(final ApiHelper.AccountActivityApi.OriginEnum fragmentOrigin) {
        final SignUpFragment fragment = new SignUpFragment();
        final Bundle arguments = new Bundle();
        arguments.putSerializable(FRAGMENT_ORIGIN, fragmentOrigin);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The native path passes the origin to the host. The other path records an analytics event,
     * loads the configured URI, appends a tracking id and opens the result in a custom tab.
     */
    private void handleSignUpClick() {
        if (AppConfigManager.getInstance().isNativeSignUpSupported()) {
            mInteractionListener.showSignUpForm(mFragmentOrigin);
        } else {
            SignUpAnalytics.trackSignUp("IKEA_FAMILY");
            String mSignUpUri = AppConfigManager.getInstance().getSignUpUriForIkeaAccount();
            Timber.i("Sign Up Uri :: %s", mSignUpUri);
            mSignUpUri = UsageTracker.i().appendTrackingIdToSignUpUri(mSignUpUri);
            ChromeCustomTabsHelper.openUrl(getActivity(), mSignUpUri);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sign_up_fragment, container, false);
        // Both buttons share one listener that dispatches on view id.
        view.findViewById(R.id.sign_up_for_account).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.sign_up_for_family).setOnClickListener(mOnClickListener);

        final TextView accountBenefits = view.findViewById(R.id.ikea_account_benefits);

        // Either member level shows the family benefits text. Otherwise the family section is
        // hidden and the non-family text is shown.
        if (AppConfigManager.getInstance().isMemberLight() || AppConfigManager.getInstance().isMemberFull()) {
            accountBenefits.setText(com.selravik.vision.R.string.ikea_account_benefits_family);
        } else {
            view.findViewById(R.id.ikea_family_layout).setVisibility(View.GONE);
            accountBenefits.setText(com.selravik.vision.R.string.ikea_account_benefits_non_family);
        }

        final TextView cardInfo = view.findViewById(R.id.ikea_card_info);
        // Only the light level replaces the card text; other levels keep the layout's default
        // text.
        if (AppConfigManager.getInstance().isMemberLight()) {
            cardInfo.setText(com.selravik.vision.R.string.ikea_card_light_version_info);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign-up view is reported only when the tracker reports a back press.
        if (UsageTracker.i().isBackPressed())
            UsageTracker.i().viewSignUp();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Fails fast with a message naming the host when it does not implement the listener.
        try {
            mInteractionListener = (AccountInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must be a AccountInteractionListener");
        }

        // Read in onAttach, before onCreateView, so the origin is set before any click can happen.
        final Bundle arguments = getArguments();
        if (arguments != null) {
            mFragmentOrigin = (ApiHelper.AccountActivityApi.OriginEnum) arguments.getSerializable(FRAGMENT_ORIGIN);
        }

        // Reached when the fragment was built with the public constructor or the argument is
        // missing.
        if (mFragmentOrigin == null) {
            Timber.e("The origin was not set. Are you sure you used the newInstance()-method?");
            mFragmentOrigin = ApiHelper.AccountActivityApi.OriginEnum.UNKNOWN;
        }
    }

    @Override
    protected CharSequence getTitle() {
        return getString(com.selravik.vision.R.string.sign_up);
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.sign_up_for_account:
                    handleSignUpClick();
                    break;
                case R.id.sign_up_for_family:
                    // Records the start of sign-up with a true flag and the origin before handing
                    // off to UiUtil2.
                    UsageTracker.i().signupInitiated(true, mFragmentOrigin);
                    UiUtil2.handleSignUpForIkeaFamily(getActivity());
                    break;
                default:
                    break;
            }
        }
    };
}
