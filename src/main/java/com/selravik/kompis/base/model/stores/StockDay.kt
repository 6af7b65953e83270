/*
 * Carries a status colour object and a message type string for one day's stock probability.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockDay(
    @SerializedName("colour") val colour: StockStatusColor,
    @SerializedName("messageType") val messageType: String
) : Serializable
