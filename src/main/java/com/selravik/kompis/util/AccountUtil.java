package com.selravik.kompis.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.ContentFragment;
import com.selravik.kompis.base.util.ChromeCustomTabsHelper;
import com.selravik.kompis.user.SignUpFormFragment;
import com.selravik.kompis.user.SignUpFragment;

import timber.log.Timber;

/**
 * Utility class related to the user's account.
 */
public final class AccountUtil {
    private AccountUtil() {
        // Prevent instantiation
    }

    /**
     * Returns the correct sign-up fragment depending on whether the user needs a native
     * or non-native sign-up.
     *
     * @param originEnum the sign-up form origin
     * @return the appropriate sign-up fragment to be displayed
     */
    public static ContentFragment getSignUpFragment(final ApiHelper.AccountActivityApi.OriginEnum originEnum) {
        final ContentFragment fragment;
        // When this config flag is true, SignUpFragment is shown and tracked as viewSignUp.
        // Otherwise SignUpFormFragment is shown and tracked as viewNativeSignUp.
        if (AppConfigManager.getInstance().isNativeFamilyCardOrNonNativeSignUp()) {
            fragment = SignUpFragment.newInstance(originEnum);
            UsageTracker.i().viewSignUp();
        } else {
            fragment = SignUpFormFragment.newInstance(originEnum);
            UsageTracker.i().viewNativeSignUp();
        }
        return fragment;
    }

    /**
     * Handles the password recovery process by opening a web page.
     *
     * @param activity             the activity used to open the browser.
     * @param forTempPasswordRecovery  is the password recovery is for temp-pwd recovery
     */
    public static void handlePasswordRecovery(final Context activity, final boolean forTempPasswordRecovery) {
        String uri = AppConfigManager.getInstance().getPasswordRecoveryUri();
        // With no configured URI, the method logs and returns before opening a browser or tracking
        // an exit.
        if (uri == null) {
            Timber.e("Unable to handle password recovery, passwordRecoveryUri is null");
            return;
        }

        // Each flow appends its own tracking id, so temp-password resets and forgotten-password
        // visits are told apart.
        if (forTempPasswordRecovery) {
            uri = UsageTracker.i().appendTrackingIdToResetTempPasswordRecoveryUri(uri);
        } else {
            uri = UsageTracker.i().appendTrackingIdToForgotPasswordUri(uri);
        }
        Timber.d("Password recovery uri: %s", uri);

        // Open the password recovery uri in a browser
        ChromeCustomTabsHelper.openUrl(activity, uri);
        // The exit is tracked with the final URI, including the tracking id, and attributed to the
        // login screen.
        UsageTracker.i().trackExitApp(
                "password_reset",
                uri,
                UsageTracker.ScreenType.LOGIN);
    }

    public static void openAndroidNotificationSettings(Activity context) {
        Intent intent = new Intent();
        // Above N_MR1 the package goes in EXTRA_APP_PACKAGE. Older releases take the "app_package"
        // and "app_uid" extras instead, under the same action. The package name is a fixed string,
        // not read from the context.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.selravik.inter.ma.com");
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", "com.selravik.inter.ma.com");
            intent.putExtra("app_uid", context.getApplicationContext().getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

}
