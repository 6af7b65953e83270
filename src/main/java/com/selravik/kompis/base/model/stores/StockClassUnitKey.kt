/*
 * Pairs a class unit code with its type, both read from JSON as strings.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data-class equality makes two keys equal only when both strings match.
 */
data class StockClassUnitKey(
    @SerializedName("classUnitCode") val classUnitCode: String,
    @SerializedName("classUnitType") val classUnitType: String
) : Serializable
