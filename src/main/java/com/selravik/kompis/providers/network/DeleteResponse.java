/*
 * Result of a delete call: a success flag and a transaction id. The package-private constructor
 * means only code in this network package can create one.
 */
package com.selravik.kompis.providers.network;

public class DeleteResponse {

    private final boolean mSuccessful;

    private final String mTransactionId;


    DeleteResponse(final boolean successful, final String transactionId) {
        mSuccessful = successful;
        mTransactionId = transactionId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    public boolean isSuccessful() {
        return mSuccessful;
    }

}
