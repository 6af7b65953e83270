/*
 * Holds one product as an immutable data class whose equality, hashCode, copy and toString use all
 * twelve constructor properties.
 */
package com.selravik.kompis.siksearch.model

/**
 * Only itemMeasureReferenceText may be null; every other property must be supplied.
 */
data class Product(
    val colors: List<Color>,
    val currencyCode: String,
    val id: String,
    val itemMeasureReferenceText: String?,
    val itemNoGlobal: String,
    val lastChance: Boolean,
    val mainImageUrl: String,
    val name: String,
    val onlineSellable: Boolean,
    val pipUrl: String,
    val priceNumeral: Double,
    val typeName: String
)
