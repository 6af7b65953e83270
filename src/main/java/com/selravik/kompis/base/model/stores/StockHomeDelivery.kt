/*
 * Holds a range flag and an availability record for home delivery, both read from JSON by Gson.
 */
package com.selravik.kompis.base.model.stores

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Gson matches properties by key name, so their order here does not matter.
 */
data class StockHomeDelivery(
    @SerializedName("range") val range: StockRange,
    @SerializedName("availability") val availability: StockSingleAvailability
) : Serializable
