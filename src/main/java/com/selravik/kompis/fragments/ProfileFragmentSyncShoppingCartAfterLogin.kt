/*
 * Logs the cart sync outcome: only a non-null true result counts as success, and null or false
 * logs failed; the exception argument is never read.
 */
package com.selravik.kompis.fragments

import com.selravik.kompis.base.util.ServiceCallback

import timber.log.Timber

class ProfileFragmentSyncShoppingCartAfterLogin
    : ServiceCallback<Boolean?>() {
    override fun done(result: Boolean?, e: Exception?) {
        if (result != null && result) {
            Timber.e(" sync cart result: %s", "success")
        } else {
            Timber.e(" sync cart result: %s", "failed")
        }
    }
}
