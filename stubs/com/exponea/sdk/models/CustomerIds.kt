// Stand-in for the Exponea SDK's customer ids (the SDK is not served); it keeps no ids.
package com.exponea.sdk.models

class CustomerIds {

    fun withId(key: String, value: String?): CustomerIds = this
}
