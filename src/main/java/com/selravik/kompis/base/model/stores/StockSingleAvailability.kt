/*
 * Combines a stock quantity with a probability record and an update timestamp kept as a raw
 * string.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When the quantity key is absent, Gson leaves the Int at 0.
 */
data class StockSingleAvailability(
    @SerializedName("probability") val probability: StockProbability,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("updateDateTime") val updateDateTime: String
) : Serializable
