/*
 * Data class grouping four nullable strings: itemnos, apiname, expand and store.
 */
package com.selravik.kompis.base.model.stores

data class StoreCIARequestModel(
    val itemnos: String?,
    val apiname: String?,
    val expand: String?,
    val store: String?
)
