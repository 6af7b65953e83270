package com.selravik.kompis.user;

import com.selravik.kompis.base.api.ApiHelper.AccountActivityApi.OriginEnum;

/**
 * What the account fragments ask of their host activity.
 */
public interface AccountInteractionListener {
    void showSignUpForm(OriginEnum originEnum);

    void showProgressBar(boolean show);
}
