/*
 * Wraps a list of popular search entries under the result field.
 */
package com.selravik.kompis.siksearch.model

data class PopularSearchModel(
 val result: List<PopularSearchData>
)
