/*
 * One popular search entry with an integer phrase value and its text.
 */
package com.selravik.kompis.siksearch.model

data class PopularSearchData(
    val phrase: Int,
    val text: String
)
