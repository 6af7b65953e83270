/*
 * Gson target for the Okta config JSON: each field reads the key of the same name and stays null
 * when that key is absent, and OktaUtil reads only the two Android fields.
 */
package com.selravik.kompis.base.okta

import com.google.gson.annotations.SerializedName

data class OktaConfigModel(
    @SerializedName("clientId")
    var clientId: String? = null,

    @SerializedName("audience")
    var audience: String? = null,

    @SerializedName("domain")
    var domain: String? = null,

    @SerializedName("clientIdAndroid")
    var clientIdAndroid: String? = null,

    @SerializedName("domainAndroid")
    var domainAndroid: String? = null
)
