package com.selravik.kompis.base.data.model

/**
 * The outcome of a data request: its data, or the exception that stopped it.
 */
sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
