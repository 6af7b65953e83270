/*
 * Holds a suggested completion text with its accompanying metadata string.
 */
package com.selravik.kompis.siksearch.model

data class Completion(
 val metadata: String,
 val text: String
)
