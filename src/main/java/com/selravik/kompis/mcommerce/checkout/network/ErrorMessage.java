/*
 * Gson-mapped wrapper around a single error text read from the "ErrorMessage" key, with a toString
 * for logging.
 */
package com.selravik.kompis.mcommerce.checkout.network;

import com.google.gson.annotations.SerializedName;

class ErrorMessage {

    @SerializedName("ErrorMessage")
    private String mErrorMessage;

    @Override
    public String toString() {
        return "ErrorMessage{" +
               "mErrorMessage='" + mErrorMessage + '\'' +
               '}';
    }

    String getErrorMessage() {
        return mErrorMessage;
    }

}
