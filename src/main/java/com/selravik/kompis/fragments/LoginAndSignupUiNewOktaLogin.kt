/*
 * Click handler that starts the fragment's browser-based SDK login.
 */
package com.selravik.kompis.fragments

class LoginAndSignupUiNewOktaLogin(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        profileFragment.loginWithOktaSdkBrowser()
    }
}
