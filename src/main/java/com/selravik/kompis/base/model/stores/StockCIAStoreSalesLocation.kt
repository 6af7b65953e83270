/*
 * Holds one store sales location that Gson builds from JSON, with each property filled from the
 * key named in its annotation.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * recommendationRank is a String, so sorting by it compares text, where "10" comes before "9".
 */
data class StockCIAStoreSalesLocation(
    @SerializedName("aisleAndBin") val aisleAndBin: StockCIAAisleAndBin,
    @SerializedName("id") val id: String,
    @SerializedName("recommendationRank") val recommendationRank: String,
    @SerializedName("type") val type: String
) : Serializable
