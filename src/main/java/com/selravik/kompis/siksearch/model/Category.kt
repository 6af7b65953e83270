/*
 * Holds a search result category's key, display name and URL.
 */
package com.selravik.kompis.siksearch.model

data class Category(
 val key: String,
 val name: String,
 val url: String
)
