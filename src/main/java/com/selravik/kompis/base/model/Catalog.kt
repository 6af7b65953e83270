/*
 * Holds one category's id, image URL and name, all nullable and defaulting to null, read through
 * getter functions; equality and copy use all three.
 */
package com.selravik.kompis.base.model

import java.io.Serializable

data class Catalog(
    private val categoryId: String? = null,
    private val categoryImageUrl: String? = null,
    private val categoryName: String? = null) : Serializable {

    fun getCategoryId(): String? {
        return categoryId
    }

    fun getCategoryImageUrl(): String? {
        return categoryImageUrl
    }

    fun getCategoryName(): String? {
        return categoryName
    }

}
