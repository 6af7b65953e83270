/*
 * Wraps a list of instant-search result items under the result field.
 */
package com.selravik.kompis.siksearch.model

data class InstantSearchModel(
 val result: List<InstantSearchData>
)
