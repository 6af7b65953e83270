/*
 * Gson maps each annotated JSON key onto this response, which carries a list of per-item
 * availabilities beside a list of per-item sales locations.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StockAvailabilityCIAResponse(
    @SerializedName("availabilities")
    val availabilities: List<StockCIAAvailability>,
    @SerializedName("timestamp")
    val timestamp: String,
    @SerializedName("traceId")
    val traceId: String,
    @SerializedName("salesLocations")
    val salesLocations: List<StockCIASalesLocation>
) : Serializable
