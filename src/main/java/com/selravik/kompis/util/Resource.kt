package com.selravik.kompis.util

/**
 * Typed wrapper pairing data with its API status and an optional message.
 */
data class Resource<out T>(val status: APIStatus, val data: T?, val message: String?) {

  /**
   * Only error sets a message; success and loading always leave it null.
   */
  companion object {

    fun <T> success(data: T?): Resource<T> {
      return Resource(APIStatus.SUCCESS, data, null)
    }

    fun <T> error(msg: String, data: T?): Resource<T> {
      return Resource(APIStatus.ERROR, data, msg)
    }

    fun <T> loading(data: T?): Resource<T> {
      return Resource(APIStatus.LOADING, data, null)
    }
  }
}
