/*
 * Holds one Boolean saying whether the item is in range.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When the inRange key is absent, Gson leaves it false.
 */
data class StockRange(
    @SerializedName("inRange") val inRange: Boolean
) : Serializable
