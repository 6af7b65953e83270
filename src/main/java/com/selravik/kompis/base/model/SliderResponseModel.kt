/*
 * Wraps slider entries with mutable update-time, country and language fields defaulting to 0 and
 * null.
 */
package com.selravik.kompis.base.model

import java.io.Serializable

data class SliderResponseModel(
    val data: List<SliderResponseData>,
    //slider specific params
    var mLastUpdatedTime: Long = 0,
    var mCountryCode: String? = null,
    var mLanguageCode: String? = null
): Serializable
