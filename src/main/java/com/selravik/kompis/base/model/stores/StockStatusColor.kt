/*
 * Keeps one colour in both decimal and hex form, each as a string read from JSON.
 */
package com.selravik.kompis.base.model.stores

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must parse either string before using it as a colour value.
 */
data class StockStatusColor(
    @SerializedName("rgbDec") val rgbDec: String,
    @SerializedName("rgbHex") val rgbHex: String,
) : Serializable
