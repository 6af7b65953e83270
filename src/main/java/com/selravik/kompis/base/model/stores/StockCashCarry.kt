/*
 * Groups an availability record, a range flag and a unit-of-measure string read from JSON by Gson.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Uses the same nested availability and range types as StockHomeDelivery, plus a unit.
 */
data class StockCashCarry(
    @SerializedName("availability") val availability: StockSingleAvailability,
    @SerializedName("range") val range: StockRange,
    @SerializedName("unitOfMeasure") val unitOfMeasure: String
) : Serializable
