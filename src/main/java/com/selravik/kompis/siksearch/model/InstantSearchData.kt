/*
 * One instant-search result, and a non-null product makes InstantSearchAdapter show a product row.
 */
package com.selravik.kompis.siksearch.model

data class InstantSearchData(
    val category: Category? = null,
    val completion: Completion? = null,
    val label: String,
    val metadata: String,
    val product: Product? = null
)
