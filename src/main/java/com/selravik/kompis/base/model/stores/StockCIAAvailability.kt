/*
 * Describes one item's availability, keyed by class unit and item key, with boolean flags for
 * cash-carry and home delivery plus the detailed buying options.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StockCIAAvailability(
    @SerializedName("availableForCashCarry")
    val availableForCashCarry: Boolean,
    @SerializedName("buyingOption")
    val buyingOption: StockBuyingOption,
    @SerializedName("classUnitKey")
    val classUnitKey: StockClassUnitKey,
    @SerializedName("itemKey")
    val itemKey: StockItemKey,
    @SerializedName("availableForHomeDelivery")
    val availableForHomeDelivery: Boolean
) : Serializable
