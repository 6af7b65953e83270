/*
 * Holds the status code, message and errors of a delete-account response, where errors may arrive
 * under either the "errors" or the "Error" key.
 */
package com.selravik.kompis.base.user.model

import com.google.gson.annotations.SerializedName

class DeleteAccountResponse {
    @SerializedName("statusCode")
    var statusCode : Int? = null
    @SerializedName("message")
    var message : String? = null

    /**
     * Builds a fresh list on each call, with "errors" entries first and then "Error" entries; it
     * is empty when neither key was present.
     */
    fun getErrors(): ArrayList<Error> {
        val errors = ArrayList<Error>()
        if (mErrors != null)
            errors.addAll(mErrors!!)
        if (mErrorList != null)
            errors.addAll(mErrorList!!)
        return errors
    }

    @SerializedName("Error")
    private var mErrorList: ArrayList<Error>? = null
    @SerializedName("errors")
    private var mErrors: ArrayList<Error>? = null

    override fun toString(): String {
        return "DeleteAuthResponse [mStatusCode=$statusCode]"
    }
}
