/*
 * Builds an Auth0 client from remote-config JSON and uses it for browser logout, for token-expiry
 * checks and for saving new credentials as the user held by UserService. Logout builds a new
 * client on each call, so config changes apply at the next call. storeNewTokenUserData writes the
 * expiration time that checkAndRefreshTokenIfNeeded later compares against the clock.
 */
package com.selravik.kompis.base.okta

import android.content.Context
import android.text.TextUtils
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials
import com.google.gson.Gson
import com.selravik.kompis.base.user.model.User
import com.selravik.kompis.base.user.service.UserService
import com.selravik.kompis.base.util.AppRemoteConfig

object OktaUtil {
    fun createAuthInstance(): Auth0 {
        val oktaFeatureConfig: String =
            AppRemoteConfig.getInstance().getOktaConfigJson()
        var oktaConfigModel: OktaConfigModel = OktaConfigModel()
        // An empty config keeps the default model, whose null fields turn into the text "null"
        // through toString() below.
        if (!TextUtils.isEmpty(oktaFeatureConfig)) {
            oktaConfigModel = Gson().fromJson(
                oktaFeatureConfig,
                OktaConfigModel::class.java
            )
        }
        // domainAndroid is passed as both the domain and the configuration domain.
        return Auth0(
            oktaConfigModel.clientIdAndroid.toString(),
            oktaConfigModel.domainAndroid.toString(),
            oktaConfigModel.domainAndroid.toString()
        )
    }

    fun logoutWithOktaSDkBrowser(context: Context, scheme: String) {
        WebAuthProvider.logout(createAuthInstance())
            .withScheme(scheme)
            .start(context, object : Callback<Void?, AuthenticationException> {
                // A failed logout is only logged, and the stored user keeps its credentials and
                // expiry flag.
                override fun onFailure(error: AuthenticationException) {
                    error.printStackTrace()
                }

                override fun onSuccess(ignored: Void?) {
                    UserService.getInstance().getUser().setCredentialsOkta(null)
                    UserService.getInstance().getUser().isOktaUserExpired = true
                }
            })
    }

    /**
     * Returns true when expiry is 15 minutes away or less, or already past. For example, 10
     * minutes left gives 600000 ≤ 900000, so true. It only reports, and any refresh is left to the
     * caller.
     */
    fun checkAndRefreshTokenIfNeeded(): Boolean {
        val currentTime: Long = System.currentTimeMillis()
        val expirationTime: Long = UserService.getInstance().getUser().getExpirationTime()
        // 15 minutes in milliseconds
        val refreshThreshold: Long = 900000L

        // Check if token is within the refresh threshold
        if ((expirationTime - currentTime) <= refreshThreshold) {
            return true
        } else {
            return false
        }
    }

    fun storeNewTokenUserData(credentials :Credentials) {
        // A new User is built, so any field not set below keeps User's defaults rather than the
        // previously stored values.
        val user = User()
        user.setCredentialsOkta(credentials)
        user.setmAccessTokenKey("Bearer " + credentials.accessToken)
        user.setmAccessTokenKeyForCheckout(credentials.accessToken)
        user.setRefreshToken(credentials.refreshToken)
        // Epoch milliseconds, the same scale as System.currentTimeMillis in
        // checkAndRefreshTokenIfNeeded.
        user.setExpirationTime(credentials.expiresAt.time)
        user.setFirstName(credentials.user.givenName)
        user.setLastName(credentials.user.familyName)
        user.setEmail(credentials.user.email)
        // The extra-info entry with the party-UID key, matched case-insensitively, wherever it
        // stands. Without it, mOktaUserId stays unset.
        val entry = credentials.user.getExtraInfo().entries.firstOrNull { it.key.equals("https://accounts.selravik.com/partyUID", true) }
        if (entry != null) {
            val key = entry.key
            if (key.equals("https://accounts.selravik.com/partyUID", true)) {
                user.mOktaUserId = entry.value.toString()
            }
        }
        UserService.getInstance().saveUser(user)
    }
}
