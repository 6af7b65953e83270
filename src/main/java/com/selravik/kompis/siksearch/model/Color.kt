/*
 * Holds a color option with its hex value, identifier and name.
 */
package com.selravik.kompis.siksearch.model

data class Color(
 val hex: String,
 val id: String,
 val name: String
)
