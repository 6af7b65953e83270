/*
 * Click handler that opens a sign-up screen chosen by app configuration, then starts it through
 * the owning fragment.
 */
package com.selravik.kompis.fragments

import android.content.Intent
import com.selravik.kompis.AccountActivity
import com.selravik.kompis.auth.supersignup.SignUpActivity
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.api.ApiHelper

class LoginAndSignupUiPrevOpenSignUp(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        val intent: Intent
        // When the config flag is true the dedicated SignUpActivity opens; otherwise
        // AccountActivity opens in its SIGN_UP start state.
        if (AppConfigManager.getInstance().isSuperSignUpSupported) {
            intent =
                Intent(profileFragment.context, SignUpActivity::class.java)
        } else {
            intent =
                AccountActivity.getAccountIntent(
                    profileFragment.activity,
                    profileFragment.accountOrigin,
                    ApiHelper.AccountActivityApi.AccountStartState.SIGN_UP
                )
        }
        // Stored on the fragment, then launched from that field.
        profileFragment.intent = intent
        profileFragment.startActivity(profileFragment.intent)
    }
}
