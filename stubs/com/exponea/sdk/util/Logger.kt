// Stand-in for the Exponea SDK's logger (the SDK is not served): writes to android.util.Log.
package com.exponea.sdk.util

import android.util.Log

object Logger {

    enum class Level { VERBOSE }

    fun i(parent: Any, message: String) {
        Log.i(parent.javaClass.simpleName, message)
    }
}
