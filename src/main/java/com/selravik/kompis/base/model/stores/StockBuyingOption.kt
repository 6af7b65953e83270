/*
 * Groups the cash-carry and home-delivery options for one availability entry, each read from its
 * own JSON key.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StockBuyingOption(
    @SerializedName("cashCarry")
    val cashCarry: StockCashCarry,
    @SerializedName("homeDelivery")
    val homeDelivery: StockHomeDelivery
) : Serializable
