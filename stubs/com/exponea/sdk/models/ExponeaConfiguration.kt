// Stand-in for the Exponea SDK's configuration (the SDK is not served); the stand-in SDK reads none of it.
package com.exponea.sdk.models

class ExponeaConfiguration(
    projectToken: String,
    authorization: String?,
    baseURL: String,
    automaticSessionTracking: Boolean,
    automaticPushNotification: Boolean,
    tokenTrackFrequency: TokenFrequency,
    allowDefaultCustomerProperties: Boolean
) {

    enum class TokenFrequency { ON_TOKEN_CHANGE }
}
