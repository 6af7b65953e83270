/*
 * Identifies an item by its number and type, both strings; data-class equality compares both.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StockItemKey(
    @SerializedName("itemNo") val itemNo: String,
    @SerializedName("itemType") val itemType: String
) : Serializable
