/*
 * Lists store sales locations for one item, identified with the same class unit and item key types
 * that the availability entries use.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StockCIASalesLocation(
    @SerializedName("classUnitKey")
    val classUnitKey: StockClassUnitKey,
    @SerializedName("itemKey")
    val itemKey: StockItemKey,
    @SerializedName("salesLocations")
    val salesLocations: List<StockCIAStoreSalesLocation>
) : Serializable
