/*
 * Click handler that simply runs the fragment's authenticateUser.
 */
package com.selravik.kompis.fragments

class LoginAndSignupUiNewAuthenticate(private val profileFragment: ProfileFragment) : Function0<Unit> {
    override fun invoke() {
        profileFragment.authenticateUser()
    }
}
