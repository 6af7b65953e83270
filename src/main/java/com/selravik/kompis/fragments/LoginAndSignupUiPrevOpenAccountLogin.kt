/*
 * Click handler that sends the user to AccountActivity in the LOGIN start state, tagged with the
 * fragment's account origin.
 */
package com.selravik.kompis.fragments

import com.selravik.kompis.AccountActivity
import com.selravik.kompis.base.api.ApiHelper

class LoginAndSignupUiPrevOpenAccountLogin(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // Kept on the fragment's intent field, which startActivity then reads.
        profileFragment.intent =
            AccountActivity.getAccountIntent(
                profileFragment.activity,
                profileFragment.accountOrigin,
                ApiHelper.AccountActivityApi.AccountStartState.LOGIN
            )
        profileFragment.startActivity(profileFragment.intent)
    }
}
