/*
 * Wraps one day's status together with an update timestamp that Gson keeps as unparsed text.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockProbability(
    @SerializedName("thisDay") val thisDay: StockDay,
    @SerializedName("updateDateTime") val updateDateTime: String
) : Serializable
