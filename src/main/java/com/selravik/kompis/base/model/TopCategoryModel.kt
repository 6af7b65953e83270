/*
 * Pairs a fixed catalog list with mutable update time, country and language fields, which default
 * to zero and null.
 */
package com.selravik.kompis.base.model

import java.io.Serializable

data class TopCategoryModel(
    val catalogList: List<Catalog>,
    var mLastUpdatedTime: Long = 0,
    var mCountryCode: String? = null,
    var mLanguageCode: String? = null
) : Serializable
