/*
 * Records a forgotten-password event in usage tracking, then starts AccountUtil's recovery flow
 * from the fragment's activity.
 */
package com.selravik.kompis.fragments

import com.selravik.kompis.base.analytics.UsageTracker
import com.selravik.kompis.util.AccountUtil

class LoginAndSignupUiPrevPasswordRecovery(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        UsageTracker.i().forgotPassword()
        AccountUtil.handlePasswordRecovery(profileFragment.activity, false)
    }
}
