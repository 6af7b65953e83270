/*
 * Click handler that opens AccountActivity in its LOGIN start state for the fragment's account
 * origin.
 */
package com.selravik.kompis.fragments

import com.selravik.kompis.AccountActivity
import com.selravik.kompis.base.api.ApiHelper

class FamilyCardUiPrevOpenAccountLogin(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // Stored on the fragment first, since startActivity below reads it back from that field.
        profileFragment.intent =
            AccountActivity.getAccountIntent(
                profileFragment.activity,
                profileFragment.accountOrigin,
                ApiHelper.AccountActivityApi.AccountStartState.LOGIN
            )
        profileFragment.startActivity(profileFragment.intent)
    }
}
