package com.selravik.kompis;

import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;

/**
 * Navigation of the account screens, implemented by their host activity.
 */
public interface AccountActivityCallback {
    void backToWelcomeScreen();

    void onLoginSuccess();

    void showSignUpOptions(OriginEnum originEnum);

    void showResetScreen();
}
