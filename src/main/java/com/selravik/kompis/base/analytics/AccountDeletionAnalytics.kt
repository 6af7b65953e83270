/*
 * Sends an account_deletion event through Analytics.firebaseTrack, carrying the caller's phrase
 * under a parameter key whose text matches the event name.
 */
package com.selravik.kompis.base.analytics

import android.os.Bundle

object AccountDeletionAnalytics {
    fun trackDeleteAccount(deleteAccountPhrase: String) {
        val params = Bundle()
        params.putString(DeleteAccount.Parameter.PHRASE, deleteAccountPhrase)
        Analytics.firebaseTrack(DeleteAccount.Event.ACTION_ACCOUNT_DELETION, params)
    }

    private object DeleteAccount {

        object Parameter {
            const val PHRASE = "account_deletion"
        }

        object Event {
            const val ACTION_ACCOUNT_DELETION = "account_deletion"
        }
    }
}
